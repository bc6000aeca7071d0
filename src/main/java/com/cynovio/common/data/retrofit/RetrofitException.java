/*
 * Wraps failures from Retrofit calls into one runtime exception tagged with a Kind, built through
 * the Companion factories: fromHttp for a non-successful response, fromIOException for transport
 * failures and fromThrowable for anything else. Callers then ask handleNetworkError whether a
 * NETWORK failure has already been reported to the view.
 */
package com.cynovio.common.data.retrofit;

import com.bornfight.ihavesmthforyou.R;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Retrofit;

public final class RetrofitException extends RuntimeException {
    public static final Companion Companion = new Companion(null);
    private final String url;
    private final Kind kind;

    private final Response<?> response;
    private final Retrofit retrofit;


    public final Response<?> getResponse() {
        return this.response;
    }

    /**
     * Shows the network-error string and returns true only for NETWORK; HTTP and UNEXPECTED return
     * false, so the caller must report those itself.
     */
    public final boolean handleNetworkError(com.cynovio.common.mvp.MvpContract.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        boolean handled;
        if (this.kind == Kind.NETWORK) {
            view.showIntMessage(R.string.network_error);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * message and kind must be non-null, while url, response, cause and retrofit may be null, as
     * the IOException and Throwable factories pass them.
     */
    public RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(kind, "kind");
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }
    public static final class Companion {
        public static RetrofitException fromHttp(String url, Response<?> response, Retrofit retrofit) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(response, "response");
            Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
            // The message is the status code and reason, so 404 with Not Found gives "404 Not
            // Found"; no cause is attached.
            String message = (new StringBuilder()).append(response.code()).append(" ").append(response.message()).toString();
            return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
        }

        public static RetrofitException fromIOException(IOException exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            String message = exception.getMessage();
            // A cause without a message still yields an empty message, because the constructor
            // rejects null.
            if (message == null) {
                message = "";
            }

            return new RetrofitException(message, null, null, Kind.NETWORK, exception, null);
        }

        public static RetrofitException fromThrowable(Throwable exception) {
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            String message = exception.getMessage();
            if (message == null) {
                message = "";
            }

            return new RetrofitException(message, null, null, Kind.UNEXPECTED, exception, null);
        }

        private Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED;

        private Kind() {
        }
    }
}
