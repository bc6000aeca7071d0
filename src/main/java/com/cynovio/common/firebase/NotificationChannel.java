package com.cynovio.common.firebase;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bornfight.ihavesmthforyou.R;

/**
 * The app's one notification channel, on which the messaging service shows incoming pushes.
 */
public final class NotificationChannel {

    public static final String ID = "ihavesmthforyou_notifications";

    private NotificationChannel() {
    }

    public static final class Registrar {

        private Registrar() {
        }

        /**
         * Channels exist from API 26 on; registering the same id again only updates its name.
         */
        public static void register(Context context) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new android.app.NotificationChannel(ID,
                        context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
