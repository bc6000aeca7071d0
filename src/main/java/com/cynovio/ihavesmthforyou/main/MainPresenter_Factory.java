package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

/**
 * Builds MainPresenter instances from three providers and passes each one, with membersInjector,
 * through MembersInjectors.injectMembers.
 */
public final class MainPresenter_Factory implements dagger.internal.Factory<MainPresenter> {
    private final dagger.MembersInjector<MainPresenter> membersInjector;
    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeSubscriptionProvider;
    private final javax.inject.Provider<SessionPreferences> sessionPrefProvider;
    private final javax.inject.Provider<ApiService> apiInterfaceProvider;

    @Override
    public MainPresenter get() {
        return createPresenter();
    }

    public MainPresenter_Factory(dagger.MembersInjector<MainPresenter> membersInjector,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeSubscriptionProvider,
            javax.inject.Provider<SessionPreferences> sessionPrefProvider,
            javax.inject.Provider<ApiService> apiInterfaceProvider) {
        // These asserts only run with assertions enabled, so null providers can get through
        // otherwise.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert compositeSubscriptionProvider != null;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
        assert apiInterfaceProvider != null;
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    public MainPresenter createPresenter() {
        return dagger.internal.MembersInjectors.injectMembers(this.membersInjector, new MainPresenter(this.compositeSubscriptionProvider.get(),
                this.sessionPrefProvider.get(), this.apiInterfaceProvider.get()));
    }

    public static dagger.internal.Factory<MainPresenter> create(dagger.MembersInjector<MainPresenter> membersInjector,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> compositeSubscriptionProvider,
            javax.inject.Provider<SessionPreferences> sessionPrefProvider,
            javax.inject.Provider<ApiService> apiInterfaceProvider) {
        return new MainPresenter_Factory(membersInjector, compositeSubscriptionProvider, sessionPrefProvider, apiInterfaceProvider);
    }
}
