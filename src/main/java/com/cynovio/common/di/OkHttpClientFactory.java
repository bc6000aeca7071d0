/*
 * Builds the OkHttpClient: each get() takes an Interceptor and a Context from their providers and
 * passes both to NetworkModule.provideOkHttpClient. That method constructs a new client on every
 * call, and this factory keeps nothing between calls, so without outside scoping two get() calls
 * return two different clients.
 */
package com.cynovio.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Interceptor> interceptorProvider;

    private final Provider<Context> contextProvider;

    public OkHttpClientFactory(NetworkModule module,
            Provider<Interceptor> interceptorProvider,
            Provider<Context> contextProvider) {
        // Asserts only run with assertions enabled; otherwise nulls are stored and fail in get().
        assert module != null;
        this.module = module;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the interceptor is resolved before the
        // Context; a null client is rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideOkHttpClient(interceptorProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module,
            Provider<Interceptor> interceptorProvider, Provider<Context> contextProvider) {
        return new OkHttpClientFactory(module, interceptorProvider, contextProvider);
    }
}
