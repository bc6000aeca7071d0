package com.cynovio.common.session;

import android.content.Context;

/**
 * Each b() call builds a new SessionPreferences with nothing cached, but all instances read the
 * same preferences file.
 */
public final class SessionPreferencesFactory implements a.a.b_2 {
    private final javax.a.a_2<Context> contextProvider;

    @Override
    public Object b() {
        return this.createSessionPreferences();
    }

    public SessionPreferences createSessionPreferences() {
        return new SessionPreferences(contextProvider.b());
    }

    public static a.a.b_2<SessionPreferences> create(javax.a.a_2<Context> contextProvider) {
        return new SessionPreferencesFactory(contextProvider);
    }

    public SessionPreferencesFactory(javax.a.a_2<Context> contextProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider fails on its
        // first use.
        assert contextProvider != null;

        this.contextProvider = contextProvider;
    }
}
