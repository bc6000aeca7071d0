/*
 * Assembles the OkHttp layer. provideAuthInterceptor wraps SessionPreferences in an
 * AuthInterceptor, and provideOkHttpClient builds a new client around whatever interceptor and
 * Context it is given. AuthInterceptorFactory and OkHttpClientFactory call these two methods.
 */
package com.cynovio.common.di;

import android.content.Context;
import android.os.Build;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

import com.cynovio.common.data.retrofit.TlsSocketFactory;
import com.cynovio.common.session.SessionPreferences;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

public final class NetworkModule {

    public final Interceptor provideAuthInterceptor(SessionPreferences sessionPref) {
        return new AuthInterceptor(sessionPref);
    }

    public final OkHttpClient provideOkHttpClient(Interceptor authInterceptor, Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The interceptor is added as an application interceptor, so it sees each call once rather
        // than once per redirect or retry.
        builder.addInterceptor(authInterceptor);
        Interceptor cacheInterceptor = CacheControlInterceptor.INSTANCE;
        Cache cache = new Cache(new File(context.getCacheDir(), "http-cache"), 10 * 1024 * 1024);
        // Below API 21 the client gets the custom TLS socket factory
        if (Build.VERSION.SDK_INT < 21) {
            try {
                TlsSocketFactory inst = new TlsSocketFactory();
                SSLSocketFactory sslSocketFactory = new TlsSocketFactory();
                // If TlsSocketFactory construction or this call throws, the stack trace is printed
                // and the build continues with OkHttp's default socket factory.
                builder.sslSocketFactory(sslSocketFactory, Platform.get().trustManager(inst));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }
}
