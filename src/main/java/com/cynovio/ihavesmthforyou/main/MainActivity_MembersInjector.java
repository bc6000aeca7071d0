package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.inject.PresenterMembersInjector;
import com.cynovio.common.session.SessionPreferences;

/**
 * Fills MainActivity's injected members: session preferences, the API service, and the presenter.
 */
public final class MainActivity_MembersInjector implements a.a_2<MainActivity> {
    private final javax.a.a_2<SessionPreferences> sessionPrefProvider;
    private final javax.a.a_2<ApiService> apiInterfaceProvider;
    private final javax.a.a_2<MainContract.Presenter<MainContract.View2>> presenterProvider;

    public MainActivity_MembersInjector(javax.a.a_2<SessionPreferences> sessionPrefProvider,
            javax.a.a_2<ApiService> apiInterfaceProvider,
            javax.a.a_2<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        // These asserts only check when assertions are enabled; otherwise null providers are
        // stored as is.
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
        assert apiInterfaceProvider != null;
        this.apiInterfaceProvider = apiInterfaceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<MainActivity> create(javax.a.a_2<SessionPreferences> sessionPrefProvider,
            javax.a.a_2<ApiService> apiInterfaceProvider,
            javax.a.a_2<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        return new MainActivity_MembersInjector(sessionPrefProvider, apiInterfaceProvider, presenterProvider);
    }

    @Override
    public void a(MainActivity instance) {
        // A null activity fails at once rather than partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base members are set first, then the presenter. onCreate reads both right after
        // inject returns.
        PresenterMembersInjector.create(instance, this.sessionPrefProvider);
        PresenterMembersInjector.injectApiService(instance, this.apiInterfaceProvider);
        instance.presenter = this.presenterProvider.b();
    }
}
