/*
 * Declares injection for the two notification services: the messaging service and
 * ProcessOpenNotificationService, one inject overload each.
 */
package com.cynovio.common.di.app;

import com.cynovio.common.firebase.ProcessOpenNotificationService;
import com.cynovio.ihavesmthforyou.firebase.MyFirebaseMessagingService;

public interface FirebaseComponent {
    void inject(MyFirebaseMessagingService firebaseMessagingService);
    void inject(ProcessOpenNotificationService processOpenNotificationService);
}
