/*
 * Robolectric tests of MainActivity and AlertSentActivity without StubbedApiApp, so each outcome
 * depends on what the test writes into the session first. They check the splash overlay, the
 * greeting, when onboarding is started, the animated background, that ResourceIds matches R, and
 * the alert-sent screen's button. Started activities are read with getNextStartedActivity, which
 * also removes each one from the queue.
 */
package com.cynovio.ihavesmthforyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.ihavesmthforyou.alertsent.AlertSentActivity;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.main.SessionFlag;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.ihavesmthforyou.onboarding.OnboardingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppScreens {

    @Test
    public void firstStartKeepsTheSplashOverlayAndOpensNothingElse() {
        // With an empty session the overlay stays visible and no other screen is started.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.Id.splashOverlay).getVisibility());
        assertNotNull(activity.findViewById(ResourceIds.Id.ihsfyBtn));
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedInUserIsGreetedAndOnboardingOpensUntilMarkedShown() {
        // A stored user alone makes the main screen hide the overlay and greet by full name, first
        // name then surname.
        session.setUser(new User(1L, "Ana", "Horvat", "Blue Harbour", "+385911234567", "ana@example.com", ""));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(View.GONE, activity.findViewById(ResourceIds.Id.splashOverlay).getVisibility());
        assertEquals("Ana Horvat", ((TextView) activity.findViewById(ResourceIds.Id.userName)).getText().toString());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The background starts to move once the first layout pass has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Any animation set on the dashed circle shows that the background has started.
        assertNotNull(activity.findViewById(ResourceIds.Id.dashedCircle).getAnimation());

        // The onboarding icon opens it again at any time.
        activity.findViewById(R.id.onboardingIcon).performClick();
        // The tap starts onboarding again even though it was just started once.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once the onboarding flag is marked shown, a fresh MainActivity starts nothing.
        session.setTipsShown(SessionFlag.onboarding.getValue(), true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pinnedIdsFindTheSameViewsThroughRAndResourceIds() {
        // Each pair holds an R id and its ResourceIds counterpart; every pair must be equal for
        // views found by either id to match.
        int[][] pairs = {
                {R.id.btnTitle, ResourceIds.Id.btnTitle}, {R.id.companyET, ResourceIds.Id.companyET},
                {R.id.companyInput, ResourceIds.Id.companyInput}, {R.id.dashedCircle, ResourceIds.Id.dashedCircle},
                {R.id.emailET, ResourceIds.Id.emailET}, {R.id.emailInput, ResourceIds.Id.emailInput},
                {R.id.ihsfyBtn, ResourceIds.Id.ihsfyBtn}, {R.id.line1, ResourceIds.Id.line1},
                {R.id.line2, ResourceIds.Id.line2}, {R.id.line3, ResourceIds.Id.line3},
                {R.id.nameET, ResourceIds.Id.nameET}, {R.id.nameInput, ResourceIds.Id.nameInput},
                {R.id.nextBtn, ResourceIds.Id.nextBtn}, {R.id.okBtn, ResourceIds.Id.okBtn},
                {R.id.onboardingDescOne, ResourceIds.Id.onboardingDescOne}, {R.id.onboardingDescTwo, ResourceIds.Id.onboardingDescTwo},
                {R.id.onboardingLogo, ResourceIds.Id.onboardingLogo}, {R.id.onboardingTitle, ResourceIds.Id.onboardingTitle},
                {R.id.onboardingViewPager, ResourceIds.Id.onboardingViewPager}, {R.id.pageIndicator, ResourceIds.Id.pageIndicator},
                {R.id.phoneET, ResourceIds.Id.phoneET}, {R.id.phoneInput, ResourceIds.Id.phoneInput},
                {R.id.scrollView, ResourceIds.Id.scrollView}, {R.id.splashOverlay, ResourceIds.Id.splashOverlay},
                {R.id.startBtn, ResourceIds.Id.startBtn}, {R.id.surnameET, ResourceIds.Id.surnameET},
                {R.id.surnameInput, ResourceIds.Id.surnameInput}, {R.id.titleTxt, ResourceIds.Id.titleTxt},
                {R.id.toolbar, ResourceIds.Id.toolbar}, {R.id.toolbarProgressCircle, ResourceIds.Id.toolbarProgressCircle},
                {R.id.userName, ResourceIds.Id.userName}};
        for (int[] pair : pairs) {
            assertEquals(pair[0], pair[1]);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Identity, not equality: both ids must resolve to the same view object in the inflated
        // layout.
        assertTrue(activity.findViewById(R.id.ihsfyBtn) == activity.findViewById(ResourceIds.Id.ihsfyBtn));
    }

    @Test
    public void alertSentScreenClosesWithItsButton() {
        // The activity needs no extras; the intent only names the class.
        AlertSentActivity activity = Robolectric.buildActivity(AlertSentActivity.class, new Intent(app, AlertSentActivity.class)).setup().get();

        assertNotNull(activity.findViewById(ResourceIds.Id.titleTxt));
        // Before the tap the screen is not finishing, so the finish seen after it comes from the
        // ok button.
        assertFalse(activity.isFinishing());
        activity.findViewById(ResourceIds.Id.okBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
