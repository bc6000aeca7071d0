/*
 * Robolectric tests of OnboardingActivity: paging with the next and start buttons, the page
 * indicator, back navigation, and recording of permission requests. Clicks go through click(),
 * which idles the main looper for 100 ms after each tap. The first test also checks that finishing
 * onboarding stops MainActivity from starting it again.
 */
package com.cynovio.ihavesmthforyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.ihavesmthforyou.onboarding.OnboardingActivity;
import com.cynovio.ihavesmthforyou.onboarding.pages.LogoFragment;
import com.cynovio.ihavesmthforyou.onboarding.pages.TitleFragment;
import com.rd.PageIndicatorView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends AppScreens {

    private static void click(View view) {
        view.performClick();
        // The click listeners debounce until the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void onboardingRunsToItsEndAndTheMainScreenDoesNotOpenItAgain() {
        // A stored user, so the later MainActivity sees a signed-in session and would start
        // onboarding if it were not marked done.
        session.setUser(new User(1L, "Ana", "Horvat", "Blue Harbour", "+385911234567", "ana@example.com", ""));
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Runs pending main-looper work for 100 ms before the pager and its pages are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = activity.findViewById(ResourceIds.Id.onboardingViewPager);
        PageIndicatorView indicator = activity.findViewById(ResourceIds.Id.pageIndicator);
        View next = activity.findViewById(ResourceIds.Id.nextBtn);
        View start = activity.findViewById(ResourceIds.Id.startBtn);

        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.getOnboardingPagerAdapter().getItem(0) instanceof LogoFragment);
        assertTrue(activity.getOnboardingPagerAdapter().getItem(1) instanceof TitleFragment);
        // The pager's first child is taken as page 0's view, which holds the first description
        // text.
        TextView descOne = pager.getChildAt(0).findViewById(ResourceIds.Id.onboardingDescOne);
        assertEquals(app.getString(R.string.we_are_digital_innovation_company), descOne.getText().toString());
        assertEquals(3, indicator.getCount());

        click(next);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, indicator.getSelection());
        click(next);
        assertEquals(2, pager.getCurrentItem());
        // On the last of the three pages next is hidden and start is shown in its place.
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        TextView title = activity.getOnboardingPagerAdapter().getItem(2).getView().findViewById(ResourceIds.Id.onboardingTitle);
        assertEquals(app.getString(R.string.how_it_works), title.getText().toString());

        click(start);
        assertTrue(activity.isFinishing());

        // Tapping start marks onboarding as shown, so a new main screen starts no activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backGoesOnePageBackAndLeavesOnlyFromTheFirstPage() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(ResourceIds.Id.onboardingViewPager);
        // Jumps to the last page without smooth scrolling, so the page change applies at once.
        pager.setCurrentItem(2, false);
        assertEquals(View.GONE, activity.findViewById(ResourceIds.Id.nextBtn).getVisibility());

        // Back moves one page back while above page 0 and brings the next button back; only on
        // page 0 does it finish the activity.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.Id.nextBtn).getVisibility());
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsReachPermisoAndAreRecordedAsAsked() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS};

        // Request code 7 with mixed results: one granted, one denied.
        activity.onRequestPermissionsResult(7, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        android.content.SharedPreferences prefs = app.getSharedPreferences("com.bornfight.ihavesmthforyou_session", 0);
        // Both permissions are marked asked under PERMISSION_ASKED_ plus the permission name,
        // whatever their result, in the session preferences file.
        assertTrue(prefs.getBoolean("PERMISSION_ASKED_" + Manifest.permission.CAMERA, false));
        assertTrue(prefs.getBoolean("PERMISSION_ASKED_" + Manifest.permission.READ_CONTACTS, false));
    }
}
