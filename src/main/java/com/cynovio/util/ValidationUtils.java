/*
 * Static checks for name, email and phone text, plus a TextWatcher-based helper that shows a
 * TextInputLayout error as the user types. addValidator runs the given predicate on every text
 * change. When it shows an error, it calls fitErrorView through the singleton instance to restyle
 * the error TextView to 11sp, end-aligned and as wide as the layout.
 */
package com.cynovio.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bornfight.ihavesmthforyou.R;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class ValidationUtils {
    public static final ValidationUtils instance = new ValidationUtils();

    private ValidationUtils() {
    }

    public static boolean isNameValid(String name) {
        // True when at least one non-whitespace character remains after trimming; for example "  "
        // is invalid and " a " is valid.
        return !TextUtils.isEmpty(StringsKt.trim(name).toString());
    }

    public static boolean isEmailValid(String email) {
        CharSequence sequence = email;
        if (TextUtils.isEmpty(StringsKt.trim(sequence).toString())) {
            return false;
        }
        // strip characters up to and including the space from both ends before matching
        int start = 0;
        int end = sequence.length() - 1;
        while (start <= end && sequence.charAt(start) <= ' ') {
            start++;
        }
        while (end >= start && sequence.charAt(end) <= ' ') {
            end--;
        }
        return Patterns.EMAIL_ADDRESS.matcher(sequence.subSequence(start, end + 1).toString()).matches();
    }

    public static boolean isPhoneValid(String phone) {
        // The emptiness check uses the trimmed text, but the pattern is matched against the phone
        // exactly as given.
        return !TextUtils.isEmpty(StringsKt.trim(phone).toString()) && Patterns.PHONE.matcher(phone).matches();
    }

    public final void fitErrorView(TextInputLayout inputLayout) {
        // Read before any change; getWidth returns 0 if the layout has not been measured yet, and
        // that 0 then becomes the error view's width.
        int width = inputLayout.getWidth();
        TextView textView = (TextView) inputLayout.findViewById(R.id.textinput_error);
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.f);
        }
        if (textView != null) {
            // setPadding takes pixels, so the 8 px top gap is not scaled by screen density.
            textView.setPadding(0, 8, 0, 0);
        }
        if (textView != null) {
            textView.setGravity(Gravity.END);
        }
        // New params replace whatever the error view had, so it spans the layout's current width
        // and sits at the end.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.width = width;
        if (textView != null) {
            textView.setLayoutParams(layoutParams);
        }
        if (textView != null) {
            ViewGroup.LayoutParams paramsVG = textView.getLayoutParams();
            if (paramsVG != null) {
                paramsVG.width = width;
            }
        }
    }

    public static void addValidator(final TextInputLayout inputLayout, final String error, final Function1<? super String, Boolean> validate) {
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                // errors are shown only after the input has passed validation once
                private boolean valid;

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Clearing the field resets valid and hides the error, so the next invalid
                    // text shows nothing until the input passes again; the predicate still runs
                    // afterwards on the empty text.
                    if (charSequence == null || charSequence.length() == 0) {
                        valid = false;
                        inputLayout.setErrorEnabled(false);
                    }
                    if (validate.invoke(String.valueOf(charSequence))) {
                        inputLayout.setErrorEnabled(false);
                        valid = true;
                    } else if (valid) {
                        inputLayout.setError(error);
                        ValidationUtils.instance.fitErrorView(inputLayout);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
    }
}
