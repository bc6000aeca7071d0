/*
 * Dagger factory for CribPresenter: create() stores a members injector and three providers, and
 * get() builds the presenter from constructor arguments taken from the providers, then runs the
 * members injector on it.
 */
package com.cynovio.ihavesmthforyou.crib;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new CribPresenter from the providers' current values on every get().
 */
public final class CribPresenterFactory implements Factory<CribPresenter> {
    /**
     * Runs after construction, for any members the presenter receives outside its constructor.
     */
    private final MembersInjector<CribPresenter> membersInjector;
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    private final Provider<SessionPreferences> sessionProvider;
    private final Provider<ApiService> apiInterfaceProvider;

    /**
     * Stores the four dependencies without checks; a null one only fails when get() is called.
     */
    public CribPresenterFactory(MembersInjector<CribPresenter> membersInjector,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<SessionPreferences> sessionProvider,
            Provider<ApiService> apiInterfaceProvider) {
        this.membersInjector = membersInjector;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.sessionProvider = sessionProvider;
        this.apiInterfaceProvider = apiInterfaceProvider;
    }

    @Override
    public CribPresenter get() {
        // Providers are read in constructor order, disposables, session, API service;
        // MembersInjectors.injectMembers then applies the injector to the new instance and returns
        // that same instance.
        return MembersInjectors.injectMembers(membersInjector, new CribPresenter(
                compositeDisposableProvider.get(), sessionProvider.get(), apiInterfaceProvider.get()));
    }

    public static Factory<CribPresenter> create(MembersInjector<CribPresenter> membersInjector,
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<SessionPreferences> sessionProvider,
            Provider<ApiService> apiInterfaceProvider) {
        return new CribPresenterFactory(membersInjector, compositeDisposableProvider, sessionProvider, apiInterfaceProvider);
    }
}
