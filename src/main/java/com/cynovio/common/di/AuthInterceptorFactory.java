/*
 * Builds the auth interceptor: each get() takes SessionPreferences from its provider and hands it
 * to NetworkModule.provideAuthInterceptor, which wraps it in a new AuthInterceptor.
 */
package com.cynovio.common.di;

import com.cynovio.common.session.SessionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    private final Provider<SessionPreferences> sessionPrefProvider;

    public AuthInterceptorFactory(NetworkModule module,
            Provider<SessionPreferences> sessionPrefProvider) {
        // Assertions only run when enabled; without them a null module or provider is kept and
        // fails at get().
        assert module != null;
        this.module = module;
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
    }

    @Override
    public Interceptor get() {
        // The interceptor keeps the SessionPreferences reference and reads the token on every
        // request, so a token stored later is still picked up.
        return Preconditions.checkNotNull(module.provideAuthInterceptor(sessionPrefProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(NetworkModule module,
            Provider<SessionPreferences> sessionPrefProvider) {
        return new AuthInterceptorFactory(module, sessionPrefProvider);
    }
}
