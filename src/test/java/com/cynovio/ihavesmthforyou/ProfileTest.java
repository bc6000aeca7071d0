/*
 * Robolectric tests of ProfileActivity with StubbedApiApp. Each test signs in with an invite code
 * through openProfile, which then opens the profile by tapping the user's name; the tests edit
 * fields through the helpers and check field errors, the edit item's title, toasts, the stored
 * user and serverLog. The menu item toggles between Edit and Done, and Done sends the update only
 * when every field passes.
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
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.ihavesmthforyou.main.MainActivity;
import com.cynovio.ihavesmthforyou.profile.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApiApp.class)
public class ProfileTest extends AppScreens {

    /** Signs in through an invite link, then taps the user's name on the main screen. */
    private ProfileActivity openProfile(String code) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ihsfy://invite/" + code))).setup().get();
        idleUntil(() -> session.isLoggedIn());
        // Consumes the onboarding start that follows sign-in, so the next started activity is the
        // one the name tap opens.
        shadowOf(app).getNextStartedActivity();
        main.findViewById(R.id.userName).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The profile is built from the exact intent the main screen sent, with any extras it
        // carries.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        frames(100);
        return profile;
    }

    private static String text(ProfileActivity activity, int id) {
        // String.valueOf turns a null Editable into the text null rather than throwing.
        return String.valueOf(((TextInputEditText) activity.findViewById(id)).getText());
    }

    /**
     * setText fires the field's text watchers just as typing would, so the live validation runs.
     */
    private static void type(ProfileActivity activity, int id, String text) {
        ((TextInputEditText) activity.findViewById(id)).setText(text);
    }

    private static MenuItem editItem(ProfileActivity activity) {
        // Looked up afresh each time, as the item's title changes between Edit and Done.
        return shadowOf(activity).getOptionsMenu().findItem(R.id.action_edit);
    }

    @Test
    public void profileIsEditedValidatedAndSaved() throws Exception {
        ProfileActivity activity = openProfile("WELCOME3");
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(app.getString(R.string.my_profile), actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Iva", text(activity, ResourceIds.Id.nameET));
        assertEquals("Novak & Co", text(activity, ResourceIds.Id.companyET));
        assertEquals("iva.novak@example.com", text(activity, ResourceIds.Id.emailET));
        // Fields are read-only until Edit is chosen; phone is the one checked here.
        assertFalse(activity.findViewById(ResourceIds.Id.phoneET).isEnabled());
        assertEquals("Edit", editItem(activity).getTitle().toString());

        activity.onOptionsItemSelected(editItem(activity));
        assertTrue(activity.findViewById(ResourceIds.Id.phoneET).isEnabled());
        assertTrue(activity.findViewById(ResourceIds.Id.nameET).hasFocus());
        assertEquals("Done", editItem(activity).getTitle().toString());

        // All five are checked at once; nothing goes out while one is wrong.
        int logged = StubbedApiApp.serverLog.size();
        // A blank name, an untouched surname and a malformed phone and email give three errors and
        // one null.
        type(activity, ResourceIds.Id.nameET, " ");
        type(activity, ResourceIds.Id.phoneET, "call me");
        type(activity, ResourceIds.Id.emailET, "iva.novak");
        activity.onOptionsItemSelected(editItem(activity));
        assertEquals(app.getString(R.string.this_field_is_mandatory), ((TextInputLayout) activity.findViewById(ResourceIds.Id.nameInput)).getError());
        assertNull(((TextInputLayout) activity.findViewById(ResourceIds.Id.surnameInput)).getError());
        assertEquals(app.getString(R.string.the_phone_you_entered_is_incorrect), ((TextInputLayout) activity.findViewById(ResourceIds.Id.phoneInput)).getError());
        assertEquals(app.getString(R.string.the_email_you_entered_is_incorrect), ((TextInputLayout) activity.findViewById(ResourceIds.Id.emailInput)).getError());
        // No request went out: the server log did not grow.
        assertEquals(logged, StubbedApiApp.serverLog.size());

        type(activity, ResourceIds.Id.nameET, "Ivana");
        type(activity, ResourceIds.Id.phoneET, "+385 1 234 5678");
        type(activity, ResourceIds.Id.emailET, "ivana@example.com");
        ((TextInputEditText) activity.findViewById(ResourceIds.Id.emailET)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.profile_data_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("Ivana", text(activity, ResourceIds.Id.nameET));
        // A successful save turns editing off again.
        assertFalse(activity.findViewById(ResourceIds.Id.nameET).isEnabled());
        assertEquals("Edit", editItem(activity).getTitle().toString());
        assertEquals("Ivana Novak", session.getUser().getFullName());
        assertEquals("ivana@example.com", session.getUser().getEmail());
        // The user signed in with WELCOME3 has id 3 on the server.
        assertTrue(StubbedApiApp.serverLog.toString().contains("PUT /user/update 200 fields updated for id 3"));

        // The up arrow goes back to the main screen.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().add(0, android.R.id.home, 0, "up"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldErrorsTheServerReportsAreShownAndTheFieldsStayEditable() throws Exception {
        ProfileActivity activity = openProfile("WELCOME2");
        activity.onOptionsItemSelected(editItem(activity));

        // Calling the presenter directly skips the screen's own checks, so the server's field
        // errors come back.
        activity.presenter.updateProfile("", "Kovač", "marko@", "Kovač Studio", "+385987654321");
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        // Server messages are joined with a newline after each one, and the toast shows them
        // together.
        assertEquals("first_name is required.\nemail is not a valid address.\n", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(ResourceIds.Id.nameET).isEnabled());
        // The stored user keeps the old first name after the refused update.
        assertEquals("Marko", session.getUser().getName());
    }

    @Test
    public void aFieldThatWasValidShowsItsErrorAsSoonAsItTurnsInvalid() throws Exception {
        ProfileActivity activity = openProfile("WELCOME1");
        activity.onOptionsItemSelected(editItem(activity));
        TextInputLayout email = activity.findViewById(ResourceIds.Id.emailInput);

        // The email was valid when editing began, so the first invalid value shows an error at
        // once.
        type(activity, ResourceIds.Id.emailET, "ana@example");
        assertEquals(app.getString(R.string.the_email_you_entered_is_incorrect), email.getError());
        type(activity, ResourceIds.Id.emailET, "ana@example.hr");
        assertNull(email.getError());
        // An emptied field starts over: no error until it has been valid again.
        type(activity, ResourceIds.Id.emailET, "");
        type(activity, ResourceIds.Id.emailET, "ana@");
        assertNull(email.getError());
    }
}
