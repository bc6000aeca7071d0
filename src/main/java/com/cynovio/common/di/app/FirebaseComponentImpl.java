/*
 * Prepares members injectors for the two notification services from a single AppProvider. The
 * messaging service's injector receives only a SessionPreferences provider, and the
 * open-notification service's injector only an ApiService provider. Both providers re-read the
 * AppProvider on each get and turn a null into a NullPointerException. The builder needs just the
 * AppProvider, and each inject call only delegates to an injector built once in initialize.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.firebase.ProcessOpenNotificationService;
import com.cynovio.common.firebase.ProcessOpenNotificationService_MembersInjector;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.firebase.MyFirebaseMessagingService;
import com.cynovio.ihavesmthforyou.firebase.MyFirebaseMessagingServiceMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseComponentImpl implements FirebaseComponent {
    private Provider<SessionPreferences> configProvider;

    private Provider<ApiService> apiServiceProvider;

    private MembersInjector<MyFirebaseMessagingService> firebaseMessagingInjector;

    private MembersInjector<ProcessOpenNotificationService> notificationInjector;

    private FirebaseComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned just before the injector that receives it, since create takes the
     * field's current value and would otherwise keep a null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.configProvider = new ConfigProvider(builder.appProvider);

        this.firebaseMessagingInjector =
                MyFirebaseMessagingServiceMembersInjector.create(configProvider);

        this.apiServiceProvider = new ApiServiceProvider(builder.appProvider);

        this.notificationInjector =
                ProcessOpenNotificationService_MembersInjector.create(apiServiceProvider);
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
        firebaseMessagingInjector.injectMembers(service);
    }

    @Override
    public void inject(ProcessOpenNotificationService service) {
        notificationInjector.injectMembers(service);
    }

    /**
     * No module is needed here; build fails with IllegalStateException if appProvider was never
     * set, and the setter itself rejects null.
     */
    public static final class Builder {
        private AppProvider appProvider;

        private Builder() {
        }

        public FirebaseComponent build() {
            if (appProvider == null) {
                throw new IllegalStateException(AppProvider.class.getCanonicalName() + " must be set");
            }
            return new FirebaseComponentImpl(this);
        }

        public Builder appProvider(AppProvider appProvider) {
            this.appProvider = Preconditions.checkNotNull(appProvider);
            return this;
        }
    }

    /**
     * No caching: every get calls AppProvider.getConfig again, so the next injection sees whatever
     * the AppProvider returns at that moment.
     */
    private static class ConfigProvider implements Provider<SessionPreferences> {
        private final AppProvider appProvider;

        ConfigProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        @Override
        public SessionPreferences get() {
            return Preconditions.checkNotNull(
                    appProvider.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same wrapper for getApiService; the null check runs on each get, not in build.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppProvider appProvider;

        ApiServiceProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        @Override
        public ApiService get() {
            return Preconditions.checkNotNull(
                    appProvider.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
