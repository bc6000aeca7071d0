package com.cynovio.ihavesmthforyou.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bornfight.ihavesmthforyou.R
import com.cynovio.common.di.app.FirebaseComponentImpl
import com.cynovio.common.firebase.NotificationChannel
import com.cynovio.common.firebase.ProcessOpenNotificationService
import com.cynovio.common.session.SessionPreferences
import com.cynovio.ihavesmthforyou.App
import com.cynovio.ihavesmthforyou.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows each incoming push as a notification on the app's channel. Tapping and dismissing it go
 * through ProcessOpenNotificationService.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var session: SessionPreferences

    override fun onCreate() {
        super.onCreate()
        // Requires the application to be App; any other type throws ClassCastException here.
        FirebaseComponentImpl.builder()
            .appProvider((application as App).component)
            .build()
            .inject(this)
    }

    /**
     * The new token has not reached the server yet, so the next screen registers it again.
     */
    override fun onNewToken(token: String) {
        session.setFirebaseSent(false)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // The notification's id doubles as the request code, so each notification keeps its own
        // open and dismiss intents.
        val notificationId = data["id"]?.hashCode() ?: 0
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val openApp = PendingIntent.getActivity(this, notificationId, Intent(this, MainActivity::class.java), flags)
        val open = ProcessOpenNotificationService.createOpenIntent(this, openApp, data)
        val dismiss = ProcessOpenNotificationService.createDismissIntent(this, data)

        val notification = NotificationCompat.Builder(this, NotificationChannel.ID)
            .setSmallIcon(R.drawable.ic_bornfight_logo)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getService(this, notificationId, open, flags))
            .setDeleteIntent(PendingIntent.getService(this, notificationId, dismiss, flags))
            .build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
    }
}
