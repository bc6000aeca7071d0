/*
 * Supplies Retrofit instances by delegating to RetrofitModule.provideRetrofit with an OkHttpClient
 * and SessionPreferences. Nothing here caches a result. So if the stored base URL changes between
 * two get() calls, the first Retrofit keeps the old URL and the second uses the new one.
 */
package com.cynovio.common.di;

import com.cynovio.common.session.SessionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each get() pulls a client and SessionPreferences from their providers and builds a new Retrofit,
 * so getApiBaseUrl() is read at that moment.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final RetrofitModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<SessionPreferences> sessionPrefProvider;

    public RetrofitFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider,
            Provider<SessionPreferences> sessionPrefProvider) {
        // Assertions only run when enabled; otherwise a null argument is stored and fails inside
        // get().
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
        assert sessionPrefProvider != null;
        this.sessionPrefProvider = sessionPrefProvider;
    }

    @Override
    public Retrofit get() {
        // The client is resolved before the preferences, and a null Retrofit from the module is
        // rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideRetrofit(clientProvider.get(), sessionPrefProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(RetrofitModule module, Provider<OkHttpClient> clientProvider,
            Provider<SessionPreferences> sessionPrefProvider) {
        return new RetrofitFactory(module, clientProvider, sessionPrefProvider);
    }
}
