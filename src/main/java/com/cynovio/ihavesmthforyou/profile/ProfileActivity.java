/*
 * Profile screen that shows the user's name, surname, company, phone and email in five text
 * fields, lets the user edit them, and sends the edited values to its presenter. onCreate collects
 * the fields, wires up the validators and the keyboard done action, and starts in read mode.
 * onResume attaches the view, and the presenter answers by calling showProfile. The edit menu item
 * switches between two states held in editing: the first press enables the fields, and the second
 * press validates all five and calls sendProfileData. Edit mode ends only when showProfile runs,
 * either on attach or after a successful update.
 */
package com.cynovio.ihavesmthforyou.profile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.ihavesmthforyou.ResourceIds;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.util.ValidationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.ActionBar;

public final class ProfileActivity extends BasePresenter2 implements ProfileContract.View2 {
    /**
     * Map from view id to the View found for it; created lazily and filled by findView.
     */
    private HashMap findViewCache;

    /**
     * Assigned by ProfileActivityMembersInjector.injectMembers. onResume and sendProfileData use
     * it without a null check, so injection must happen before either runs.
     */
    public ProfileContract.Presenter<ProfileContract.View2> presenter;
    /**
     * Null until onCreateOptionsMenu runs; while it is null, setEditMode skips the title update.
     */
    private MenuItem editMenuItem;
    /**
     * True while the fields are enabled for editing; decides whether the edit menu item enables
     * the fields or submits them.
     */
    private boolean editing;
    /**
     * Starts empty and is replaced in onCreate with the five input fields; addLayoutListener and
     * setEditMode loop over it, so it must be filled before either runs.
     */
    private List<TextInputEditText> editTexts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile);
        // Injection must come before onResume, which calls presenter.
        this.getActivityComponent().inject(this);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.getString(R.string.my_profile));
        }

        // Field order here is name, surname, company, phone, email, and every loop over editTexts
        // touches all five.
        this.editTexts = CollectionsKt.listOf(new TextInputEditText[]{
                (TextInputEditText) this.findView(ResourceIds.Id.nameET),
                (TextInputEditText) this.findView(ResourceIds.Id.surnameET),
                (TextInputEditText) this.findView(ResourceIds.Id.companyET),
                (TextInputEditText) this.findView(ResourceIds.Id.phoneET),
                (TextInputEditText) this.findView(ResourceIds.Id.emailET)});
        ((TextInputEditText) this.findView(ResourceIds.Id.emailET)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && ProfileActivity.this.validateFields()) {
                    ProfileActivity.this.hideKeyboard();
                    ProfileActivity.this.sendProfileData();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs even after a valid submit.
                return false;
            }
        });
        // Starts read-only: all fields are disabled and unfocused, and editing is false.
        this.setEditMode(false, this.getString(R.string.edit));
        // Must run after editTexts is assigned, because it changes the layer type of each field.
        this.addLayoutListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter answers by calling showProfile, which refills the fields and drops back to
        // read mode on every resume.
        this.presenter.attachView(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.profile_edit, menu);
        // Keeps the item so that setEditMode can retitle it between edit and done.
        this.editMenuItem = menu != null ? menu.findItem(R.id.action_edit) : null;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            // Second press: if validation fails, the screen stays in edit mode with the field
            // errors visible. On success, edit mode ends later, when showProfile runs after the
            // update returns.
            if (this.editing) {
                if (this.validateFields()) {
                    this.hideKeyboard();
                    this.sendProfileData();
                }
            } else {
                // First press: enables the fields, focuses the name field and retitles the item to
                // done.
                this.setEditMode(true, this.getString(R.string.done));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private final void addLayoutListener() {
        TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.nameInput);
        String message = this.getString(R.string.this_field_is_mandatory);
        // Name, surname and company share the mandatory-field message; phone and email get format
        // messages, the same ones validateFields uses.
        ValidationUtils.addValidator(inputLayout, message, NameValidator.INSTANCE);
        inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.surnameInput);
        message = this.getString(R.string.this_field_is_mandatory);
        ValidationUtils.addValidator(inputLayout, message, SurnameValidator.INSTANCE);
        inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.companyInput);
        message = this.getString(R.string.this_field_is_mandatory);
        ValidationUtils.addValidator(inputLayout, message, CompanyValidator.INSTANCE);
        inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.phoneInput);
        message = this.getString(R.string.the_phone_you_entered_is_incorrect);
        ValidationUtils.addValidator(inputLayout, message, PhoneValidator.INSTANCE);
        inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.emailInput);
        message = this.getString(R.string.the_email_you_entered_is_incorrect);
        ValidationUtils.addValidator(inputLayout, message, EmailValidator.INSTANCE);
        ScrollView scrollView = (ScrollView) this.findView(ResourceIds.Id.scrollView);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ScrollView v = (ScrollView) ProfileActivity.this.findView(ResourceIds.Id.scrollView);
                // Removing the listener on the first layout pass makes the scroll happen once
                // instead of on every later relayout.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // scroll to the bottom once the layout is done
                ((ScrollView) ProfileActivity.this.findView(ResourceIds.Id.scrollView)).fullScroll(View.FOCUS_DOWN);
            }
        });

        Iterator<TextInputEditText> iterator = this.editTexts.iterator();

        while (iterator.hasNext()) {
            TextInputEditText editText = iterator.next();
            editText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * status true enables all fields and focuses the name field; false clears focus from each
     * field and then disables it. menuText is the title the menu item shows for its next press.
     */
    private final void setEditMode(boolean status, String menuText) {
        this.editing = status;
        MenuItem menuItem = this.editMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(menuText);
        }

        if (!status) {
            Iterator<TextInputEditText> focusIterator = this.editTexts.iterator();

            while (focusIterator.hasNext()) {
                TextInputEditText editText = focusIterator.next();
                editText.clearFocus();
            }
        }

        Iterator<TextInputEditText> enableIterator = this.editTexts.iterator();

        while (enableIterator.hasNext()) {
            TextInputEditText editText = enableIterator.next();
            editText.setEnabled(status);
        }

        if (status) {
            ((TextInputEditText) this.findView(ResourceIds.Id.nameET)).requestFocus();
        }
    }

    /**
     * Sets the layout's error text, then passes the layout to ValidationUtils.fitErrorView.
     */
    private final void showFieldError(TextInputLayout layout, String error) {
        layout.setError(error);
        ValidationUtils.instance.fitErrorView(layout);
    }

    /**
     * Runs all five checks without stopping at the first failure, so every invalid field shows its
     * error in one pass. Example: an empty surname plus a bad email sets two errors and returns
     * false. Company is checked with isNameValid, the same rule as name and surname.
     */
    private final boolean validateFields() {
        TextInputEditText editText = (TextInputEditText) this.findView(ResourceIds.Id.nameET);
        boolean valid = ValidationUtils.isNameValid(String.valueOf(editText.getText()));
        if (!valid) {
            TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.nameInput);
            String message = this.getString(R.string.this_field_is_mandatory);
            this.showFieldError(inputLayout, message);
        }

        editText = (TextInputEditText) this.findView(ResourceIds.Id.surnameET);
        if (!ValidationUtils.isNameValid(String.valueOf(editText.getText()))) {
            TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.surnameInput);
            String message = this.getString(R.string.this_field_is_mandatory);
            this.showFieldError(inputLayout, message);
            valid = false;
        }

        editText = (TextInputEditText) this.findView(ResourceIds.Id.companyET);
        if (!ValidationUtils.isNameValid(String.valueOf(editText.getText()))) {
            TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.companyInput);
            String message = this.getString(R.string.this_field_is_mandatory);
            this.showFieldError(inputLayout, message);
            valid = false;
        }

        editText = (TextInputEditText) this.findView(ResourceIds.Id.phoneET);
        if (!ValidationUtils.isPhoneValid(String.valueOf(editText.getText()))) {
            TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.phoneInput);
            String message = this.getString(R.string.the_phone_you_entered_is_incorrect);
            this.showFieldError(inputLayout, message);
            valid = false;
        }

        editText = (TextInputEditText) this.findView(ResourceIds.Id.emailET);
        if (!ValidationUtils.isEmailValid(String.valueOf(editText.getText()))) {
            TextInputLayout inputLayout = (TextInputLayout) this.findView(ResourceIds.Id.emailInput);
            String message = this.getString(R.string.the_email_you_entered_is_incorrect);
            this.showFieldError(inputLayout, message);
            valid = false;
        }

        return valid;
    }

    private final void sendProfileData() {
        String name = String.valueOf(((TextInputEditText) this.findView(ResourceIds.Id.nameET)).getText());
        String surname = String.valueOf(((TextInputEditText) this.findView(ResourceIds.Id.surnameET)).getText());
        String email = String.valueOf(((TextInputEditText) this.findView(ResourceIds.Id.emailET)).getText());
        String company = String.valueOf(((TextInputEditText) this.findView(ResourceIds.Id.companyET)).getText());
        String phone = String.valueOf(((TextInputEditText) this.findView(ResourceIds.Id.phoneET)).getText());
        // Argument order is name, surname, email, company, phone, which matches updateProfile
        // rather than the order of the fields on screen.
        this.presenter.updateProfile(name, surname, email, company, phone);
    }

    @Override
    public void showProfile(User user, boolean refreshed) {
        ((TextInputEditText) this.findView(ResourceIds.Id.nameET)).setText(user.getName());
        ((TextInputEditText) this.findView(ResourceIds.Id.surnameET)).setText(user.getSurname());
        ((TextInputEditText) this.findView(ResourceIds.Id.companyET)).setText(user.getCompany());
        ((TextInputEditText) this.findView(ResourceIds.Id.phoneET)).setText(user.getPhone());
        ((TextInputEditText) this.findView(ResourceIds.Id.emailET)).setText(user.getEmail());
        // refreshed is true only on the path after a server update, so only that path shows the
        // toast.
        if (refreshed) {
            Toast.makeText(this, this.getString(R.string.profile_data_updated), Toast.LENGTH_SHORT).show();
        }

        // Every showProfile call, including the one on attach, ends edit mode.
        this.setEditMode(false, this.getString(R.string.edit));
    }

    // Looks a view up once and keeps it for later calls.
    public View findView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(id);
        // A null result from findViewById is stored, but it reads back as null, so that id is
        // looked up again on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }
}
