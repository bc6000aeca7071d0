/*
 * Produces the ApiService by taking a Retrofit from its provider and passing it to
 * RetrofitModule.createApi. The service is built over whichever Retrofit that provider hands back.
 */
package com.cynovio.common.di;

import com.cynovio.common.data.retrofit.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiInterfaceFactory implements Factory<ApiService> {
    private final RetrofitModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiInterfaceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts only run when Java assertions are enabled; otherwise a null argument is
        // stored and first fails inside get().
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // Null from createApi becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.createApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(RetrofitModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiInterfaceFactory(module, retrofitProvider);
    }
}
