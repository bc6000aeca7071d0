/*
 * Finds three required views in the given source and routes their clicks to MainActivity's
 * handlers, then removes those listeners in unbind. findRequiredView fails if an id is missing
 * from the layout, and its message names the handler method the view was meant for.
 */
package com.cynovio.ihavesmthforyou.main;

import android.view.View;

import butterknife.Unbinder;

import com.bornfight.ihavesmthforyou.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View onboardingIconView;
    private View userNameView;
    private View ihsfyBtnView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        onboardingIconView = Utils.findRequiredView(source, R.id.onboardingIcon, "method 'startOnboarding'");
        // A debouncing listener, so rapid repeated taps do not call the handler several times.
        onboardingIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startOnboarding();
            }
        });
        userNameView = Utils.findRequiredView(source, R.id.userName, "method 'openProfile'");
        userNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openProfile();
            }
        });
        ihsfyBtnView = Utils.findRequiredView(source, R.id.ihsfyBtn, "method 'sendAlertToSPD'");
        ihsfyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendAlertToSPD();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the listeners, so the activity is no longer held
        // after unbinding.
        this.target = null;
        onboardingIconView.setOnClickListener(null);
        onboardingIconView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        ihsfyBtnView.setOnClickListener(null);
        ihsfyBtnView = null;
    }
}
