/*
 * Handles the intents that notifications send when they are opened or dismissed. createOpenIntent
 * and createDismissIntent build the intents, and onHandleIntent reads them back using the same
 * action and extra keys. The open path fires the wrapped PendingIntent and then calls
 * trackNotification with "opened". The dismiss path calls it with "dismissed". The notification
 * data travels as a Parceler-wrapped HashMap, and its "id" entry identifies the notification.
 */
package com.cynovio.common.firebase

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.crashlytics.android.Crashlytics
import com.cynovio.common.data.retrofit.ApiService
import com.cynovio.common.di.app.FirebaseComponentImpl
import com.cynovio.ihavesmthforyou.App
import org.parceler.Parcels

class ProcessOpenNotificationService : IntentService("ProcessOpenNotificationService") {

    /**
     * Set by the injection in onCreate, which runs before any intent is handled.
     */
    lateinit var apiService: ApiService

    override fun onCreate() {
        super.onCreate()
        // Requires the application to be App, because its component supplies the dependencies.
        FirebaseComponentImpl.builder()
            .appProvider((application as App).component)
            .build()
            .inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        Log.d("OPEN_NOTIF HANDLE", "data")
        // A null intent, or an action other than the two constants, is ignored.
        if (intent != null) {
            val action = intent.action
            if (ACTION_OPEN == action) {
                val pendingIntent =
                    intent.getParcelableExtra<PendingIntent>(EXTRA_PENDINGINTENT)
                // Unwraps with the same HashMap<String, String> type the factory methods wrap, so
                // the data round-trips.
                val map =
                    Parcels.unwrap<HashMap<String, String>>(intent.getParcelableExtra(
                        EXTRA_NOTIF_DATA))
                sendPendingIntent(pendingIntent, map)
                // If the data has no "id" entry, null is passed on.
                trackNotification(map["id"], "opened")
            } else if (ACTION_DISMISS == action) {
                val map = Parcels.unwrap<HashMap<String, String>>(intent.getParcelableExtra(
                    EXTRA_NOTIF_DATA))
                val id = map["id"]
                trackNotification(id, "dismissed")
            }
        }
    }

    private fun sendPendingIntent(pendingIntent: PendingIntent, map: HashMap<String, String>) {
        Log.d("OPEN_NOTIF", "data is $map")
        // A cancelled PendingIntent is printed and reported to Crashlytics instead of crashing the
        // service.
        try {
            pendingIntent.send()
        } catch (ignored: PendingIntent.CanceledException) {
            ignored.printStackTrace()
            Crashlytics.logException(ignored)
        }

    }

    private fun trackNotification(id: String?, status: String) {
        // Notification tracking is currently a no-op.
    }

    companion object {

        /**
         * These strings must match between the factory methods and onHandleIntent, or intents are
         * silently ignored.
         */
        private const val ACTION_OPEN = "com.bornfight.ihavesmthforyou.action.OPEN"
        private const val ACTION_DISMISS = "com.bornfight.ihavesmthforyou.action.DISMISS"
        private const val EXTRA_PENDINGINTENT = "com.bornfight.ihavesmthforyou.extra.PI"
        private const val EXTRA_NOTIF_DATA = "com.bornfight.ihavesmthforyou.extra.NOTIF_DATA"

        fun createOpenIntent(
            context: Context,
            pendingIntent: PendingIntent,
            data: Map<String, String>
        ): Intent {
            val myIntent = Intent(context, ProcessOpenNotificationService::class.java)
            myIntent.action = ACTION_OPEN
            // The cast selects the Parcelable overload of putExtra.
            myIntent.putExtra(EXTRA_PENDINGINTENT, pendingIntent as Parcelable)
            myIntent.putExtra(EXTRA_NOTIF_DATA,
                Parcels.wrap(HashMap(data)))
            return myIntent
        }

        /**
         * No PendingIntent is attached, because a dismissal is only tracked.
         */
        fun createDismissIntent(context: Context, data: Map<String, String>): Intent {
            val myIntent = Intent(context, ProcessOpenNotificationService::class.java)
            myIntent.action = ACTION_DISMISS
            myIntent.putExtra(EXTRA_NOTIF_DATA,
                Parcels.wrap(HashMap(data)))
            return myIntent
        }
    }
}
