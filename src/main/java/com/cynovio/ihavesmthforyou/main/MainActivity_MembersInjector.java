package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.inject.PresenterMembersInjector;
import com.cynovio.common.session.SessionPreferences;

/**
 * Fills MainActivity's injected members: session preferences, the API service, and the presenter.
 */
public final class MainActivity_MembersInjector implements dagger.MembersInjector<MainActivity> {
    private final javax.inject.Provider<SessionPreferences> sessionPrefProvider;
    private final javax.inject.Provider<ApiService> apiInterfaceProvider;
    private final javax.inject.Provider<MainContract.Presenter<MainContract.View2>> presenterProvider;

    public MainActivity_MembersInjector(javax.inject.Provider<SessionPreferences> sessionPrefProvider,
            javax.inject.Provider<ApiService> apiInterfaceProvider,
            javax.inject.Provider<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        // These asserts only check when assertions are enabled; otherwise null providers are
        // stored as is.
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
        assert apiInterfaceProvider != null;
        this.apiInterfaceProvider = apiInterfaceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<MainActivity> create(javax.inject.Provider<SessionPreferences> sessionPrefProvider,
            javax.inject.Provider<ApiService> apiInterfaceProvider,
            javax.inject.Provider<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        return new MainActivity_MembersInjector(sessionPrefProvider, apiInterfaceProvider, presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity fails at once rather than partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base members are set first, then the presenter. onCreate reads both right after
        // inject returns.
        PresenterMembersInjector.injectSessionPreferences(instance, this.sessionPrefProvider);
        PresenterMembersInjector.injectApiService(instance, this.apiInterfaceProvider);
        instance.presenter = this.presenterProvider.get();
    }
}
