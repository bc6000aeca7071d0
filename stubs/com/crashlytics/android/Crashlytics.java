/*
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves. Reported
 * exceptions are logged, not sent.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "reported: " + throwable, throwable);
    }
}
