package com.cynovio.common.data.retrofit;

import com.bornfight.ihavesmthforyou.R;

import java.io.IOException;

import kotlin.c.b.d;
import kotlin.c.b.f;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps a failed call as one of three kinds. Only HTTP instances carry url, response and retrofit;
 * the other kinds leave them null.
 */
public final class RetrofitException extends RuntimeException {
    public static final com.cynovio.common.data.retrofit.RetrofitException.Companion Companion = new com.cynovio.common.data.retrofit.RetrofitException.Companion((d) null);
    private final String url;
    private final Kind kind;

    private final Response<?> response;
    private final Retrofit retrofit;


    public final Response<?> getResponse() {
        return this.response;
    }

    /**
     * Shows the network error text only for NETWORK failures. It returns false for HTTP and
     * UNEXPECTED, so the caller must handle those itself.
     */
    public final boolean handleNetworkError(com.cynovio.common.mvp.MvpContract.View2 view) {
        f.b(view, "view");
        boolean handled;
        if (this.kind == Kind.NETWORK) {
            view.showMessage(R.string.network_error);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        f.b(message, "message");
        f.b(kind, "kind");
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }
    public static final class Companion {
        public final RetrofitException fromHttp(String url, Response<?> response, Retrofit retrofit) {
            f.b(url, "url");
            f.b(response, "response");
            f.b(retrofit, "retrofit");
            // The message is the status code and reason, e.g. "404 Not Found".
            String message = (new StringBuilder()).append(response.code()).append(" ").append(response.message()).toString();
            return new RetrofitException(message, url, response, Kind.HTTP, (Throwable) null, retrofit);
        }

        public final RetrofitException fromIOException(IOException exception) {
            f.b(exception, "exception");
            // A null exception message falls back to an empty string, so a message is always
            // passed to the constructor.
            String message = exception.getMessage();
            if (message == null) {
                message = "";
            }

            return new RetrofitException(message, (String) null, (Response) null, Kind.NETWORK, (Throwable) exception, (Retrofit) null);
        }

        public final RetrofitException fromThrowable(Throwable exception) {
            f.b(exception, "exception");
            String message = exception.getMessage();
            if (message == null) {
                message = "";
            }

            // Unlike the other factories, this keeps the original throwable as the cause under the
            // UNEXPECTED kind.
            return new RetrofitException(message, (String) null, (Response) null, Kind.UNEXPECTED, exception, (Retrofit) null);
        }

        private Companion() {
        }

        public Companion(d marker) {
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
