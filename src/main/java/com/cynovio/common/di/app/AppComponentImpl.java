/*
 * Builds, once at construction, a graph of providers and members injectors that fills presenters
 * and the main and profile activities. The AppProvider from the builder is wrapped into
 * SessionPreferences and ApiService providers that reject null, and the ActivityModule supplies
 * the CompositeDisposable provider. Presenter factories combine these three, view factories turn
 * each presenter factory into a contract-typed provider, and each activity injector takes config,
 * ApiService and that provider. The builder must receive both an ActivityModule and an AppProvider
 * before build, and the inject methods only delegate to the injectors prepared in initialize.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.di.ActivityDisposablesFactory;
import com.cynovio.common.di.ActivityModule;
import com.cynovio.common.di.MainViewFactory;
import com.cynovio.common.di.ProfileViewFactory;
import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.common.mvp.inject.PresenterMembersInjector;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.main.MainActivity_MembersInjector;
import com.cynovio.ihavesmthforyou.main.MainContract;
import com.cynovio.ihavesmthforyou.main.MainPresenter;
import com.cynovio.ihavesmthforyou.main.MainPresenter_Factory;
import com.cynovio.ihavesmthforyou.profile.ProfileActivity;
import com.cynovio.ihavesmthforyou.profile.ProfileActivityMembersInjector;
import com.cynovio.ihavesmthforyou.profile.ProfileContract;
import com.cynovio.ihavesmthforyou.profile.ProfilePresenter;
import com.cynovio.ihavesmthforyou.profile.ProfilePresenterFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AppComponentImpl implements AppComponent {
    private Provider<SessionPreferences> configProvider;

    private Provider<ApiService> apiServiceProvider;

    /**
     * Built from the config and ApiService providers alone and used only by
     * inject(BasePresenter2), so it does not depend on the ActivityModule.
     */
    private MembersInjector<BasePresenter2> presenterMembersInjector;

    private Provider<CompositeDisposable> disposablesProvider;

    private Provider<MainPresenter> mainPresenterFactory;

    /**
     * Contract-typed form of mainPresenterFactory, produced with the ActivityModule; the
     * MainActivity injector receives this rather than the concrete factory.
     */
    private Provider<MainContract.Presenter<MainContract.View2>>
            mainPresenterProvider;

    private MembersInjector<MainActivity> mainActivityMembers;

    private Provider<ProfilePresenter> profilePresenterFactory;

    /**
     * Contract-typed form of profilePresenterFactory; the ProfileActivity injector receives this
     * rather than the concrete factory.
     */
    private Provider<ProfileContract.Presenter<ProfileContract.View2>>
            profilePresenterProvider;

    private MembersInjector<ProfileActivity> profileActivityMembers;

    /**
     * Reached only from Builder.build, which has already checked that both inputs are set, so
     * initialize reads them without further null checks.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call receives the current value of the provider fields, so a
     * field must be assigned before any factory that takes it, or that factory would keep a null.
     * Both presenter factories get Dagger's no-op members injector in place of field injection.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.configProvider = new ConfigProvider(builder.appProvider);
        this.apiServiceProvider = new ApiServiceProvider(builder.appProvider);
        this.presenterMembersInjector =
                PresenterMembersInjector.create(configProvider, apiServiceProvider);

        // One disposables provider feeds both the main and the profile presenter factory.
        this.disposablesProvider = ActivityDisposablesFactory.create(builder.activityModule);

        this.mainPresenterFactory =
                MainPresenter_Factory.create(
                        MembersInjectors.noOp(), disposablesProvider, configProvider, apiServiceProvider);

        this.mainPresenterProvider =
                MainViewFactory.create(builder.activityModule, mainPresenterFactory);

        // The activity injector gets the contract-typed presenter provider, alongside the same
        // config and ApiService providers the presenters use.
        this.mainActivityMembers =
                MainActivity_MembersInjector.create(
                        configProvider, apiServiceProvider, mainPresenterProvider);

        this.profilePresenterFactory =
                ProfilePresenterFactory.create(
                        MembersInjectors.noOp(), disposablesProvider, configProvider, apiServiceProvider);

        this.profilePresenterProvider =
                ProfileViewFactory.create(builder.activityModule, profilePresenterFactory);

        this.profileActivityMembers =
                ProfileActivityMembersInjector.create(
                        configProvider, apiServiceProvider, profilePresenterProvider);
    }

    @Override
    public void inject(BasePresenter2 basePresenter) {
        // The same injector serves any BasePresenter2 passed in, whatever its subclass.
        presenterMembersInjector.injectMembers(basePresenter);
    }

    @Override
    public void inject(MainActivity target) {
        mainActivityMembers.injectMembers(target);
    }

    @Override
    public void inject(ProfileActivity target) {
        profileActivityMembers.injectMembers(target);
    }

    /**
     * Collects the two required inputs; each setter rejects null at once with
     * NullPointerException, and build rejects a missing one with IllegalStateException naming its
     * type.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppProvider appProvider;

        private Builder() {
        }

        /**
         * Example: builder().appProvider(p).build() without an activityModule throws
         * IllegalStateException whose message starts with ActivityModule's canonical name.
         */
        public AppComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appProvider == null) {
                throw new IllegalStateException(AppProvider.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appProvider(AppProvider appProvider) {
            this.appProvider = Preconditions.checkNotNull(appProvider);
            return this;
        }
    }

    /**
     * Adapts AppProvider.getConfig to a Provider without caching: every get calls the AppProvider
     * again, and a null result becomes a NullPointerException with the given message.
     */
    private static class ConfigProvider implements Provider<SessionPreferences> {
        private final AppProvider appProvider;

        ConfigProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        public SessionPreferences get() {
            return Preconditions.checkNotNull(
                    appProvider.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for the ApiService; whether the same instance comes back on each call is up to
     * the AppProvider.
     */
    private static class ApiServiceProvider implements Provider<ApiService> {
        private final AppProvider appProvider;

        ApiServiceProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
        }

        public ApiService get() {
            return Preconditions.checkNotNull(
                    appProvider.getApiService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
