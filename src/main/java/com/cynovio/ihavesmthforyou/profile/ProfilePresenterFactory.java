/*
 * Builds ProfilePresenter instances. get and createPresenter each construct a new presenter from
 * the current values of the three providers, then run membersInjector on it through
 * MembersInjectors.injectMembers before returning it.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
    private final MembersInjector<ProfilePresenter> membersInjector;
    private final Provider<CompositeDisposable> compositeSubscriptionProvider;
    private final Provider<SessionPreferences> sessionPrefProvider;
    private final Provider<ApiService> apiInterfaceProvider;

    public ProfilePresenterFactory(
            MembersInjector<ProfilePresenter> buildPresenterMembersInjector,
            Provider<CompositeDisposable> compositeSubscriptionProvider1,
            Provider<SessionPreferences> sessionPrefProvider1,
            Provider<ApiService> apiInterfaceProvider1) {
        // These checks run only with assertions enabled; without them, null arguments are stored
        // unchecked.
        assert buildPresenterMembersInjector != null;
        this.membersInjector = buildPresenterMembersInjector;
        assert compositeSubscriptionProvider1 != null;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider1;
        assert sessionPrefProvider1 != null;
        this.sessionPrefProvider = sessionPrefProvider1;
        assert apiInterfaceProvider1 != null;
        this.apiInterfaceProvider = apiInterfaceProvider1;
    }

    @Override
    public ProfilePresenter get() {
        // No caching: every get returns a new presenter.
        return createPresenter();
    }

    public ProfilePresenter createPresenter() {
        // The providers are read on every call, in the order compositeSubscription, session, API,
        // which matches ProfilePresenter's constructor.
        return MembersInjectors.injectMembers(membersInjector, new ProfilePresenter(
                compositeSubscriptionProvider.get(), sessionPrefProvider.get(), apiInterfaceProvider.get()));
    }

    public static Factory<ProfilePresenter> create(
            MembersInjector<ProfilePresenter> membersInjector,
            Provider<CompositeDisposable> compositeSubscriptionProvider,
            Provider<SessionPreferences> sessionPrefProvider,
            Provider<ApiService> apiInterfaceProvider) {
        // Static shorthand, equal to calling the constructor with the same four arguments.
        return new ProfilePresenterFactory(membersInjector, compositeSubscriptionProvider, sessionPrefProvider, apiInterfaceProvider);
    }
}
