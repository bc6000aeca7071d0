/*
 * Fills the injectable members of a ProfileActivity from three providers. The session and API
 * providers go to PresenterMembersInjector for the inherited members, and presenter is set from
 * presenterProvider.get() on each injectMembers call. create is a static shorthand for the
 * constructor.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.common.mvp.inject.PresenterMembersInjector;
import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileActivityMembersInjector implements MembersInjector<ProfileActivity> {
    private final Provider<SessionPreferences> sessionPrefProvider;
    private final Provider<ApiService> apiInterfaceProvider;
    private final Provider<ProfileContract.Presenter<ProfileContract.View2>> presenterProvider;

    public ProfileActivityMembersInjector(
            Provider<SessionPreferences> sessionPrefProvider1,
            Provider<ApiService> apiInterfaceProvider1,
            Provider<ProfileContract.Presenter<ProfileContract.View2>> presenterProvider1) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored as it is.
        assert sessionPrefProvider1 != null;
        this.sessionPrefProvider = sessionPrefProvider1;
        assert apiInterfaceProvider1 != null;
        this.apiInterfaceProvider = apiInterfaceProvider1;
        assert presenterProvider1 != null;
        this.presenterProvider = presenterProvider1;
    }

    public static MembersInjector<ProfileActivity> create(
            Provider<SessionPreferences> sessionPrefProvider1,
            Provider<ApiService> apiInterfaceProvider1,
            Provider<ProfileContract.Presenter<ProfileContract.View2>> presenterProvider1) {
        return new ProfileActivityMembersInjector(sessionPrefProvider1, apiInterfaceProvider1, presenterProvider1);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        PresenterMembersInjector.injectSessionPreferences(instance, sessionPrefProvider);
        PresenterMembersInjector.injectApiService(instance, apiInterfaceProvider);
        // The presenter comes from a fresh get() call on every injection, so whether two
        // activities share a presenter depends on the provider.
        instance.presenter = presenterProvider.get();
    }
}
