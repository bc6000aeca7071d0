/*
 * Builds the Retrofit stack. provideRetrofit combines the given OkHttpClient, the shared Gson from
 * GsonHolder, the stored API base URL and an error-handling call adapter, and createApi turns a
 * finished Retrofit into an ApiService.
 */
package com.cynovio.common.di;

import com.cynovio.common.data.retrofit.ErrorHandlingCallAdapterFactory;
import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.util.GsonHolder;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitModule {

    /**
     * The base URL is read from getApiBaseUrl() each time this runs, so a changed value only applies
     * to a newly built Retrofit.
     */
    public final Retrofit provideRetrofit(OkHttpClient client,
                                          SessionPreferences sessionPref) {
        Gson gson = GsonHolder.getGson();
        // Only null falls back to the fixed default. Any other string goes to Retrofit as-is, and
        // Retrofit throws IllegalArgumentException for a base URL whose path does not end in "/".
        String baseUrl = sessionPref.getApiBaseUrl();
        return new Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl != null ? baseUrl : "https://api.example/v1/")
            .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.Companion.createFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();
    }

    public final ApiService createApi(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy that turns each annotated ApiService method into
        // an HTTP call.
        return retrofit.create(ApiService.class);
    }
}
