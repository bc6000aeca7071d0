package com.cynovio.common.session;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() call builds a new SessionPreferences with nothing cached, but all instances read the
 * same preferences file.
 */
public final class SessionPreferencesFactory implements Factory<SessionPreferences> {
    private final Provider<Context> contextProvider;

    @Override
    public SessionPreferences get() {
        return this.createSessionPreferences();
    }

    public SessionPreferences createSessionPreferences() {
        return new SessionPreferences(contextProvider.get());
    }

    public static Factory<SessionPreferences> create(Provider<Context> contextProvider) {
        return new SessionPreferencesFactory(contextProvider);
    }

    public SessionPreferencesFactory(Provider<Context> contextProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider fails on its
        // first use.
        assert contextProvider != null;

        this.contextProvider = contextProvider;
    }
}
