/*
 * Checks, under Robolectric with the app pointed at the local API server that StubbedApiApp
 * starts, how the app registers its push token and how it shows pushes. The network tests count
 * lines in the server's log before and after an action, because that log is a static buffer that
 * keeps the lines of earlier tests. They wait with idleUntil, because the app's requests answer on
 * other threads. The push tests call MyFirebaseMessagingService directly and inspect the posted
 * notification and its PendingIntents through Robolectric shadows.
 */
package com.cynovio.ihavesmthforyou;

import static com.cynovio.ihavesmthforyou.StubbedApiApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynovio.common.firebase.NotificationChannel;
import com.cynovio.common.firebase.ProcessOpenNotificationService;
import com.cynovio.ihavesmthforyou.firebase.MyFirebaseMessagingService;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.ihavesmthforyou.onboarding.OnboardingActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApiApp.class)
public class PushTest extends AppScreens {

    /**
     * Counts how often the line occurs in the log: the pieces around each match number one more
     * than the matches. For example, "aXbX" split on "X" gives "a", "b" and "", so the result is
     * 2. The limit of -1 keeps that trailing empty piece, which a plain split would drop. The line
     * is used as a regex, so it must hold no special characters.
     */
    private int logged(String line) {
        return StubbedApiApp.serverLog.toString().split(line, -1).length - 1;
    }

    @Test
    public void deviceTokenIsRegisteredOnceAfterSignIn() throws Exception {
        // This is a baseline rather than zero, because the log keeps registrations from earlier
        // tests.
        int registered = logged("POST /firebases 201");
        // Starts the main screen from the invite link, then waits until the session reports a
        // sign-in.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ihsfy://invite/WELCOME1"))).setup();
        idleUntil(() -> session.isLoggedIn());

        // The next screen, onboarding here, registers the token.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        idleUntil(() -> session.isFirebaseSent());
        // The onboarding screen must send exactly one registration.
        assertEquals(registered + 1, logged("POST /firebases 201"));
        // The server writes the platform in brackets and then the registration id, so this checks
        // that the platform was "android" and that the id sent is the stub's instance token.
        assertTrue(StubbedApiApp.serverLog.toString().contains("(android): "
                + com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken()));

        // A second screen must not post again once the session is marked as sent. frames(200) lets
        // 13 steps of 16 ms run on the main looper, giving it time to try.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        StubbedApiApp.frames(200);
        assertEquals(registered + 1, logged("POST /firebases 201"));
    }

    @Test
    public void refusedRegistrationIsTriedAgainByTheNextScreen() throws Exception {
        // The server knows no "Bearer expired" token, so each registration from this session is
        // answered with 401.
        session.setUser(new User(2L, "Marko", "Kovač", "Kovač Studio", "+385987654321", "marko@example.com", ""));
        session.setSessionToken("expired");
        int refused = logged("POST /firebases 401");

        Robolectric.buildActivity(OnboardingActivity.class).setup();
        // Each new screen tries again after a refusal, so two screens give two more 401 lines. The
        // sent flag stays false throughout.
        idleUntil(() -> logged("POST /firebases 401") == refused + 1);
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        idleUntil(() -> logged("POST /firebases 401") == refused + 2);
        assertFalse(session.isFirebaseSent());
    }

    @Test
    public void pushIsShownOnTheChannelAndItsTapAndDismissalGoThroughTheService() {
        // The service is created directly, with no push host involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("id", "42");
        data.put("title", "Lunch?");
        data.put("body", "Marko has something for you");

        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Showing the push must also create the channel it is posted on.
        assertNotNull(manager.getNotificationChannel(NotificationChannel.ID));
        // The first notification posted is taken; the test posts no other.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(NotificationChannel.ID, notification.getChannelId());
        assertEquals("Lunch?", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Marko has something for you", notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent reads the Intent that each PendingIntent wraps without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Intent dismiss = shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals(ProcessOpenNotificationService.class.getName(), open.getComponent().getClassName());
        assertEquals(ProcessOpenNotificationService.class.getName(), dismiss.getComponent().getClassName());
        assertEquals("com.bornfight.ihavesmthforyou.action.OPEN", open.getAction());
        assertEquals("com.bornfight.ihavesmthforyou.action.DISMISS", dismiss.getAction());

        // Opening sends the PendingIntent: the main screen starts.
        Robolectric.buildIntentService(ProcessOpenNotificationService.class, open).create().handleIntent();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Dismissing only reads the notification's id.
        Robolectric.buildIntentService(ProcessOpenNotificationService.class, dismiss).create().handleIntent();
        // The dismiss intent goes to the same service but must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newTokenIsMarkedNotSent() {
        // The flag is set first, so the test proves that onNewToken clears it and the next screen
        // registers again.
        session.setFirebaseSent(true);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onNewToken("fresh");

        assertFalse(session.isFirebaseSent());
    }
}
