/*
 * Hands out one Gson with default settings, created on the first getGson call and reused
 * afterwards.
 */
package com.cynovio.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .create();
        }
        return gson;
    }
}
