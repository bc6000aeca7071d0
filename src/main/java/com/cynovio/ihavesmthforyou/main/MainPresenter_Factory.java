/*
 * Provides MainPresenter to dependency injection. No instance is cached: each get() constructs a
 * new presenter, so two calls return two separate objects. The presenter's constructor arguments
 * and its members injector are supplied when the factory is created, and their providers are read
 * at build time.
 */
package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds MainPresenter instances from three providers and passes each one, with membersInjector,
 * through MembersInjectors.injectMembers.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;
    private final Provider<CompositeDisposable> compositeSubscriptionProvider;
    private final Provider<SessionPreferences> sessionPrefProvider;
    private final Provider<ApiService> apiInterfaceProvider;

    /**
     * Delegates to createPresenter, so both entry points build presenters the same way.
     */
    @Override
    public MainPresenter get() {
        return createPresenter();
    }

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector,
            Provider<CompositeDisposable> compositeSubscriptionProvider,
            Provider<SessionPreferences> sessionPrefProvider,
            Provider<ApiService> apiInterfaceProvider) {
        // These asserts take effect only when assertions are enabled; otherwise nulls are accepted
        // here and fail on the first get().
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
        // Providers are read in constructor order (disposables, session preferences, API service),
        // and the injected instance is returned.
        return MembersInjectors.injectMembers(this.membersInjector, new MainPresenter(this.compositeSubscriptionProvider.get(),
                this.sessionPrefProvider.get(), this.apiInterfaceProvider.get()));
    }

    /**
     * Static entry point with the same arguments as the constructor.
     */
    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector,
            Provider<CompositeDisposable> compositeSubscriptionProvider,
            Provider<SessionPreferences> sessionPrefProvider,
            Provider<ApiService> apiInterfaceProvider) {
        return new MainPresenter_Factory(membersInjector, compositeSubscriptionProvider, sessionPrefProvider, apiInterfaceProvider);
    }
}
