/*
 * Response rewriter: after the request completes it replaces the response's Cache-Control header
 * with a two-minute max-age, whatever the server sent.
 */
package com.cynovio.common.di;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

final class CacheControlInterceptor implements Interceptor {

    public static final CacheControlInterceptor INSTANCE = new CacheControlInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Renders as "max-age=120", since 2 minutes is 120 seconds.
        CacheControl cacheControl = new CacheControl.Builder().maxAge(2, TimeUnit.MINUTES).build();
        return response.newBuilder().header("Cache-Control", cacheControl.toString()).build();
    }
}
