/*
 * Dagger members injector for CribFragment: create() wraps two providers, and each injectMembers()
 * call pulls one value from each and writes it into the fragment, the session through setSession
 * and the presenter straight into its public field.
 */
package com.cynovio.ihavesmthforyou.crib;

import com.cynovio.common.session.SessionPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets a CribFragment's session and presenter from the two providers on each injection.
 */
public final class CribFragmentMembersInjector implements MembersInjector<CribFragment> {
    /**
     * Read on every injection and never cached here.
     */
    private final Provider<SessionPreferences> sessionProvider;
    private final Provider<CribContract.Presenter<CribContract.View2>> presenterProvider;

    public CribFragmentMembersInjector(Provider<SessionPreferences> sessionProvider,
            Provider<CribContract.Presenter<CribContract.View2>> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CribFragment> create(Provider<SessionPreferences> sessionProvider,
            Provider<CribContract.Presenter<CribContract.View2>> presenterProvider) {
        return new CribFragmentMembersInjector(sessionProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CribFragment instance) {
        // A null target fails at once with a message, before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setSession(sessionProvider.get());
        instance.presenter = presenterProvider.get();
    }
}
