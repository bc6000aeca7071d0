/*
 * Stand-in for Firebase's messaging service base class (Firebase needs Google Play services,
 * which no machine here has). The push host starts the service and calls onMessageReceived for a
 * push and onNewToken when the device's token changes.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
