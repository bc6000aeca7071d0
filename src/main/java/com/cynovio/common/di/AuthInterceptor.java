/*
 * OkHttp interceptor that gives each outgoing request a JSON Accept header and, when a session
 * token is stored, adds that token as the Authorization header before passing the request down the
 * chain.
 */
package com.cynovio.common.di;

import java.io.IOException;

import com.cynovio.common.session.SessionPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {

    final SessionPreferences sessionPref;

    AuthInterceptor(SessionPreferences sessionPref) {
        this.sessionPref = sessionPref;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any Accept value already present, and the method and body are copied
        // over unchanged.
        Request.Builder builder = request.newBuilder().header("Accept", "application/json").method(request.method(), request.body());
        // Login requests go out without the session token
        if (sessionPref.getSessionToken() != null && !sessionPref.getSessionToken().isEmpty() && !chain.request().url().encodedPath().contains("login")) {

            // The token is sent as stored, with no scheme prefix. The path test matches "login"
            // anywhere, so /v1/login and /v1/logins both go without it.
            builder.addHeader("Authorization", sessionPref.getSessionToken());
        }
        return chain.proceed(builder.build());
    }
}
