/*
 * Fills the session and apiInterface fields of a BasePresenter2 from two javax.inject Providers,
 * as a Dagger MembersInjector. The constructor, or the create factory that wraps it, keeps both
 * providers. Each injectMembers call asks each provider once and writes the results into the
 * presenter; each static helper fills just one field.
 */
package com.cynovio.common.mvp.inject;

import com.cynovio.common.session.SessionPreferences;
import com.cynovio.common.data.retrofit.ApiService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<BasePresenter2> {
    private final Provider<SessionPreferences> sessionPreferencesProvider;
    private final Provider<ApiService> apiServiceProvider;

    public PresenterMembersInjector(Provider<SessionPreferences> sessionPreferencesProvider, Provider<ApiService> apiServiceProvider) {
        // assert checks run only when the JVM has assertions enabled; otherwise a null provider is
        // kept and fails later at get().
        assert sessionPreferencesProvider != null;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<BasePresenter2> create(Provider<SessionPreferences> sessionPreferencesProvider, Provider<ApiService> apiServiceProvider) {
        return new PresenterMembersInjector(sessionPreferencesProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(BasePresenter2 instance) {
        // A null instance is refused before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.session = sessionPreferencesProvider.get();
        instance.apiInterface = apiServiceProvider.get();
    }

    public static void injectSessionPreferences(BasePresenter2 instance, Provider<SessionPreferences> sessionPreferencesProvider) {
        // No null check here: by Java's assignment order, get() runs first, and only then does the
        // write to a null instance throw.
        instance.session = sessionPreferencesProvider.get();
    }

    public static void injectApiService(BasePresenter2 instance, Provider<ApiService> apiServiceProvider) {
        instance.apiInterface = apiServiceProvider.get();
    }
}
