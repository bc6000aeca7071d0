/*
 * Builds the networking stack lazily and exposes it as an AppProvider. Each provider in the chain
 * Context, SessionPreferences, auth Interceptor, OkHttpClient, Retrofit, ApiService is wrapped in
 * DoubleCheck, so each object is created on its first get and the same instance is returned
 * afterwards for this component. getApiService therefore triggers the whole chain on first use,
 * while getConfig needs only the Context and SessionPreferences. The builder requires a
 * ContextModule and fills in default network and Retrofit modules.
 */
package com.cynovio.common.di.app;

import android.content.Context;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.di.ApiInterfaceFactory;
import com.cynovio.common.di.AuthInterceptorFactory;
import com.cynovio.common.di.ContextFactory;
import com.cynovio.common.di.ContextModule;
import com.cynovio.common.di.NetworkModule;
import com.cynovio.common.di.OkHttpClientFactory;
import com.cynovio.common.di.RetrofitFactory;
import com.cynovio.common.di.RetrofitModule;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.common.session.SessionPreferencesFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkComponentImpl implements AppProvider {
    private Provider<Context> contextProvider;

    private Provider<SessionPreferences> configProvider;

    private Provider<Interceptor> authInterceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiService> apiServiceProvider;

    private NetworkComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows the dependency chain: each factory receives provider fields already
     * assigned, for example OkHttpClientFactory takes the interceptor and Context providers, so
     * reordering would pass null.
     */
    private void initialize(final Builder builder) {

        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.contextModule));

        this.configProvider =
                DoubleCheck.provider(SessionPreferencesFactory.create(contextProvider));

        // The interceptor receives the same DoubleCheck config provider that getConfig uses, so
        // both see one SessionPreferences instance.
        this.authInterceptorProvider =
                DoubleCheck.provider(AuthInterceptorFactory.create(builder.networkModule, configProvider));

        this.okHttpClientProvider =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(
                                builder.networkModule, authInterceptorProvider, contextProvider));

        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(builder.retrofitModule, okHttpClientProvider, configProvider));

        this.apiServiceProvider =
                DoubleCheck.provider(ApiInterfaceFactory.create(builder.retrofitModule, retrofitProvider));
    }

    @Override
    public ApiService getApiService() {
        return apiServiceProvider.get();
    }

    @Override
    public SessionPreferences getConfig() {
        return configProvider.get();
    }

    public static final class Builder {
        private ContextModule contextModule;

        private NetworkModule networkModule;

        private RetrofitModule retrofitModule;

        private Builder() {
        }

        /**
         * Only contextModule has a setter, so the NetworkModule and RetrofitModule are always the
         * defaults created here; a missing ContextModule throws IllegalStateException.
         */
        public AppProvider build() {
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            return new NetworkComponentImpl(this);
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }
    }
}
