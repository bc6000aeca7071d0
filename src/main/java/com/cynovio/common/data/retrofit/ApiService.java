/*
 * Declares the HTTP calls that Retrofit turns into RxJava results: invite checks, profile updates,
 * enabling notifications and registering a push token. It also holds the Gson-mapped shapes for
 * error bodies. ErrorMessage holds a single message. ErrorResponse holds a list of field errors
 * and flattens them into display text with buildMessage, one line per error.
 */
package com.cynovio.common.data.retrofit;

import android.text.TextUtils;

import com.cynovio.ihavesmthforyou.model.InviteCode;
import com.cynovio.ihavesmthforyou.model.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * Completable carries only success or failure, and no response body is read.
     */
    @POST("user/notification")
    Completable enableNotifications();

    @POST("user/check-invite-code")
    Single<User> checkInviteCode(@Body InviteCode inviteCode);

    /**
     * FormUrlEncoded is required for the Field parameters, and each one becomes a form key such as
     * first_name in the PUT body.
     */
    @FormUrlEncoded
    @PUT("user/update")
    Single<User>  updateUser(@Field("first_name") String firstName,
                                          @Field("last_name") String lastName,
                                          @Field("email") String email,
                                          @Field("company") String company,
                                          @Field("phone") String phone);

    /**
     * Returns the raw ResponseBody rather than a mapped model, so callers get no parsed result.
     */
    @FormUrlEncoded
    @POST("firebases")
    Single<ResponseBody> registerFirebase(@Field("registration_id") String firebaseId,
                                               @Field("platform") String platform);

    public static final class ErrorMessage {
        @SerializedName("message")
        @Expose
        private String message = "";

        public final String getMessage() {
            return message;
        }
    }

    public static final class ErrorResponse {
        @SerializedName("errors")
        @Expose
        private List<ErrorResponse.FieldError> errors = new ArrayList<>();

        public final boolean hasErrors() {
            return !this.errors.isEmpty();
        }

        /**
         * Uses an error's messages list, joined with a comma and space, when that list is
         * non-empty, and otherwise falls back to its single message; every error ends with a
         * newline. Example: one error with messages a and b, then one with message c, yields "a,
         * b" and "c" on separate lines with a trailing newline. An empty list yields an empty
         * string.
         */
        public final String buildMessage() {
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<ErrorResponse.FieldError> iterator = this.errors.iterator();

            while(iterator.hasNext()) {
                ErrorResponse.FieldError error = iterator.next();
                List messages = error.getMessages();
                if (messages != null && !messages.isEmpty()) {
                    stringBuilder.append(TextUtils.join(", ", error.getMessages()));
                    stringBuilder.append("\n");
                    continue;
                }

                stringBuilder.append(error.getMessageText());
                stringBuilder.append("\n");
            }

            String resultMessage = stringBuilder.toString();
            Intrinsics.checkExpressionValueIsNotNull(resultMessage, "stringBuilder.toString()");
            return resultMessage;
        }

        /**
         * A null list is rejected by the Intrinsics check, which throws before the field changes.
         */
        public final void setErrors(List<ErrorResponse.FieldError> errors) {
            Intrinsics.checkParameterIsNotNull(errors, "errors");
            this.errors = errors;
        }

        public final class FieldError {

            @SerializedName("messages")
            private List<String> messages;
            @SerializedName("message")
            private String message;

            public final List<String> getMessages() {
                return this.messages;
            }

            public final String getMessageText() {
                return this.message;
            }
        }
    }
}
