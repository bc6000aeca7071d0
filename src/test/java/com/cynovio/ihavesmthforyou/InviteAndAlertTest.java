/*
 * Robolectric tests that open MainActivity through invite deep links with StubbedApiApp as the
 * application, and check sign-in, the alert button and the error paths by stored session values,
 * toasts, dialogs, started activities and StubbedApiApp.serverLog. Each test starts with openLink,
 * then waits with idleUntil for the visible outcome before asserting.
 */
package com.cynovio.ihavesmthforyou;

import static com.cynovio.ihavesmthforyou.StubbedApiApp.frames;
import static com.cynovio.ihavesmthforyou.StubbedApiApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.ihavesmthforyou.alertsent.AlertSentActivity;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.ihavesmthforyou.onboarding.OnboardingActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApiApp.class)
public class InviteAndAlertTest extends AppScreens {

    /**
     * Runs the lifecycle up to resume by hand so it can check that a dialog is already showing at
     * resume, before any waiting, and only then makes the activity visible.
     */
    private ActivityController<MainActivity> openLink(String link) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().start().postCreate(null).resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return controller.visible();
    }

    @Test
    public void inviteLinkSignsInStoresTheUserAndOpensOnboarding() throws Exception {
        MainActivity activity = openLink("ihsfy://invite/WELCOME1").get();

        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ana Horvat", session.getUser().getFullName());
        // The stored token is the word Bearer followed by 36 hex digits and dashes, the length of
        // a UUID in its usual form.
        assertTrue(session.getSessionToken().matches("Bearer [0-9a-f-]{36}"));
        assertEquals(View.GONE, activity.findViewById(ResourceIds.Id.splashOverlay).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Once the link is handled it is taken off the activity's intent, so the intent's data is
        // null.
        assertNull(activity.getIntent().getData());
        assertTrue(StubbedApiApp.serverLog.toString().contains("POST /user/check-invite-code 200 signed in: Ana Horvat"));
    }

    @Test
    public void unknownInviteCodeShowsTheServersMessageAndStoresNothing() throws Exception {
        openLink("ihsfy://invite/NOBODY");

        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown invite code.", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the stored token as the empty string and the user signed out.
        assertEquals("", session.getSessionToken());
        assertFalse(session.isLoggedIn());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alertGoesOutAndTheButtonShrinksBackOnReturn() throws Exception {
        ActivityController<MainActivity> controller = openLink("ihsfy://invite/WELCOME2");
        idleUntil(() -> session.isLoggedIn());
        // Consumes the onboarding start that follows sign-in, so the later wait sees only the
        // activity opened by the alert.
        shadowOf(app).getNextStartedActivity();
        MainActivity activity = controller.get();
        frames(100);

        activity.findViewById(R.id.ihsfyBtn).performClick();
        frames(600);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(AlertSentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StubbedApiApp.serverLog.toString().contains("POST /user/notification 200 alert from Marko Kovač"));
        View title = activity.findViewById(ResourceIds.Id.btnTitle);
        // While the button stays grown its title is faded out, alpha 0 within 0.01.
        assertEquals(0f, title.getAlpha(), 0.01f);

        // Pausing and resuming acts as the return from AlertSentActivity; 1000 ms of frames then
        // let the title fade back to full alpha.
        controller.pause().resume();
        frames(1000);
        assertEquals(1f, title.getAlpha(), 0.01f);
    }

    @Test
    public void refusedAlertShrinksTheButtonBackAndShowsTheServersMessage() throws Exception {
        // A user and token the server does not accept are stored directly, so the app counts as
        // signed in locally and the alert request is refused.
        session.setUser(new User(9L, "Iva", "Novak", "Novak & Co", "+38512345678", "iva@example.com", "forged"));
        session.setSessionToken("forged");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).getNextStartedActivity();
        frames(100);

        activity.findViewById(R.id.ihsfyBtn).performClick();
        frames(600);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        frames(1000);

        assertEquals("Sign in first.", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, activity.findViewById(ResourceIds.Id.btnTitle).getAlpha(), 0.01f);
        // After the refusal no further screen has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The app as started with its API on a port where nothing listens. */
    public static class UnreachableApiApp extends App {
        @Override
        public void onCreate() {
            // Port 0 lets the system pick a free port; the socket closes at the end of the try, so
            // nothing listens there when the app connects.
            try (ServerSocket socket = new ServerSocket(0)) {
                // The base URL is committed into the session preferences before super.onCreate()
                // runs, and commit() writes it synchronously.
                getSharedPreferences("com.bornfight.ihavesmthforyou_session", MODE_PRIVATE).edit()
                        .putString("abu", "http://127.0.0.1:" + socket.getLocalPort() + "/").commit();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            super.onCreate();
        }
    }

    @Test
    @Config(application = UnreachableApiApp.class)
    public void unreachableServerShowsTheNetworkError() throws Exception {
        openLink("ihsfy://invite/WELCOME3");

        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
