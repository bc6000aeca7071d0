package com.cynovio.common.session;

import android.content.Context;

/**
 * Each get() call builds a new SessionPreferences with nothing cached, but all instances read the
 * same preferences file.
 */
public final class SessionPreferencesFactory implements dagger.internal.Factory<SessionPreferences> {
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public SessionPreferences get() {
        return this.createSessionPreferences();
    }

    public SessionPreferences createSessionPreferences() {
        return new SessionPreferences(contextProvider.get());
    }

    public static dagger.internal.Factory<SessionPreferences> create(javax.inject.Provider<Context> contextProvider) {
        return new SessionPreferencesFactory(contextProvider);
    }

    public SessionPreferencesFactory(javax.inject.Provider<Context> contextProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider fails on its
        // first use.
        assert contextProvider != null;

        this.contextProvider = contextProvider;
    }
}
