/*
 * Persists the signed-in session in a private SharedPreferences file: the token, the user profile
 * as Gson JSON, a push-token flag, asked permissions and shown tips. Setters use apply(), which
 * updates the in-memory values at once and writes to disk in the background. A getter called right
 * after a setter therefore sees the new value.
 */
package com.cynovio.common.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynovio.ihavesmthforyou.model.User;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SessionPreferences implements SessionStore {
    private final SharedPreferences preferences;

    /**
     * The invite-code sign-in stores the session token: that is what logs the user in.
     */
    public boolean isLoggedIn() {
        return this.preferences.contains("session_token");
    }

    public long getUserId() {
        // Defaults to 0 when no id is stored.
        return this.preferences.getLong("user_id", 0L);
    }

    public String getSessionToken() {
        // Returns the stored value with its Bearer prefix, or an empty string when none is stored.
        String token = this.preferences.getString("session_token", "");
        Intrinsics.checkExpressionValueIsNotNull(token, "mSharedPreferences.getString(\"session_token\", \"\")");
        return token;
    }

    public void setSessionToken(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");

        // Adds the Bearer prefix here, so passing abc stores "Bearer abc"; pass the bare token, or
        // the prefix is doubled.
        this.preferences.edit().putString("session_token", "Bearer " + value)
                .apply();

    }

    public boolean isFirebaseSent() {
        return this.preferences.getBoolean("firebase_sent", false);
    }

    public void setFirebaseSent(boolean sent) {
        this.preferences.edit().putBoolean("firebase_sent", sent).apply();
    }

    public User getUser() {
        User user;
        // Without stored JSON this returns a new empty User rather than null.
        if(this.preferences.contains("user_gson")) {
            User parsed = (new Gson()).fromJson(this.preferences.getString("user_gson", "{}"), User.class);
            Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson<User>(mS\u2026 \"{}\"), User::class.java)");
            user = parsed;
        } else {
            user = new User();
        }
        return user;
    }

    public void setUser(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        // Overwrites the whole stored user; there is no partial update.
        this.preferences.edit().putString("user_gson", (new Gson()).toJson(user)).apply();
    }

    public final String getApiBaseUrl() {
        return this.preferences.getString("abu", null);
    }

    public void setPermissionAsked(String permission) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        // Uses one key per permission, so CAMERA gives PERMISSION_ASKED_CAMERA; this method only
        // ever sets the flag to true.
        this.preferences.edit().putBoolean("PERMISSION_ASKED_" + permission, true).apply();
    }

    public boolean isTipsShown(String tipSet) {
        Intrinsics.checkParameterIsNotNull(tipSet, "tipSet");
        // The key is the tip set name plus _tips_shown, so home gives home_tips_shown; unseen sets
        // read false.
        return this.preferences.getBoolean(tipSet + "_tips_shown", false);
    }

    public void setTipsShown(String tipSet, boolean set) {
        Intrinsics.checkParameterIsNotNull(tipSet, "tipSet");
        this.preferences.edit().putBoolean(tipSet + "_tips_shown", set).apply();
    }

    public SessionPreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Every session key lives in this named file, so renaming it drops all stored sessions.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.bornfight.ihavesmthforyou_session", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026n\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }
}
