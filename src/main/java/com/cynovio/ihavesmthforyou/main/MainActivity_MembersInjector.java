/*
 * Fills a MainActivity's injected members. Session preferences and the API service go through
 * PresenterMembersInjector's shared helpers, while the presenter field is assigned directly from
 * its provider. Providers are kept and read on every injection, so each call receives whatever the
 * providers yield at that time.
 */
package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.inject.PresenterMembersInjector;
import com.cynovio.common.session.SessionPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<SessionPreferences> sessionPrefProvider;
    private final Provider<ApiService> apiInterfaceProvider;
    private final Provider<MainContract.Presenter<MainContract.View2>> presenterProvider;

    public MainActivity_MembersInjector(Provider<SessionPreferences> sessionPrefProvider,
            Provider<ApiService> apiInterfaceProvider,
            Provider<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and fails later, inside injectMembers.
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
        assert apiInterfaceProvider != null;
        this.apiInterfaceProvider = apiInterfaceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<SessionPreferences> sessionPrefProvider,
            Provider<ApiService> apiInterfaceProvider,
            Provider<MainContract.Presenter<MainContract.View2>> presenterProvider) {
        return new MainActivity_MembersInjector(sessionPrefProvider, apiInterfaceProvider, presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Rejects a null target before any member is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectSessionPreferences(instance, this.sessionPrefProvider);
        PresenterMembersInjector.injectApiService(instance, this.apiInterfaceProvider);
        // The presenter is set last, after the shared session and API members.
        instance.presenter = this.presenterProvider.get();
    }
}
