/*
 * Stand-in for Firebase's push message (Firebase needs Google Play services, which no machine here
 * has): the push host builds it from the message's data map.
 */
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
