/*
 * Butter Knife binding that connects the activity's next and start buttons to changePage and
 * finishOnboarding through debouncing click listeners. It keeps both button views so unbind can
 * detach them.
 */
package com.cynovio.ihavesmthforyou.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bornfight.ihavesmthforyou.R;

public final class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View nextBtnView;

  private View startBtnView;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'changePage'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBtn, "method 'finishOnboarding'");
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOnboarding();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
