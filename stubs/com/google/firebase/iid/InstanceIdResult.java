/*
 * Stand-in for Firebase's instance id result (Firebase needs Google Play services, which no
 * machine here has): it carries the device's push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
