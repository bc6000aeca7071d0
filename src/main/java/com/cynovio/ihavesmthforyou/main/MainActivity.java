/*
 * Drives the home screen. On create it injects dependencies, then shows the splash overlay or
 * opens onboarding depending on the stored user's name, and after the first layout pass starts a
 * pulsing circle and three drifting diagonal lines. On resume it attaches to the presenter, shows
 * the user's name and submits an invite code taken from the launch link. Tapping the main button
 * grows it out to the farthest screen corner, and the presenter sends the alert only when that
 * animation ends. The presenter then opens the sent screen or calls resetButton to shrink the
 * button back, and all views are fetched through a per-activity id cache.
 */
package com.cynovio.ihavesmthforyou.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.OnClick;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.mvp.inject.BasePresenter2;
import com.cynovio.common.ui.ViewUtilsKt;
import com.cynovio.ihavesmthforyou.ResourceIds;
import com.cynovio.ihavesmthforyou.alertsent.AlertSentActivity;
import com.cynovio.ihavesmthforyou.model.InviteCode;
import com.cynovio.ihavesmthforyou.onboarding.OnboardingActivity;
import com.cynovio.ihavesmthforyou.profile.ProfileActivity;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MainActivity extends BasePresenter2 implements MainContract.View2 {

    /**
     * Set by member injection (MainActivity_MembersInjector writes this field directly), so it is
     * null until the inject call in onCreate has run.
     */
    public MainContract.Presenter<MainContract.View2> presenter;

    /**
     * Screen size in pixels, filled by layoutLines on the first layout pass; expandButton reads
     * both, and they stay 0 if it runs before that pass.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Scale the button was last grown to; resetButton animates from this value back to 1, so it
     * must still hold the factor of the expansion being undone.
     */
    private float buttonScale = 1f;
    /**
     * Becomes true only when the expand animation ends and false when the reset animation ends;
     * onResume uses it to shrink a button left enlarged.
     */
    private boolean buttonExpanded;

    /**
     * Milliseconds for both the expand and the reset scale animations.
     */
    private final long longAnimationDuration = 500;

    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Maps view ids (boxed ints) to the views found for them.
     */
    private HashMap findViewCache;

    public final MainContract.Presenter<MainContract.View2> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before getSession and before onResume uses presenter.
        getActivityComponent().inject(this);
        CharSequence fullName = getSession().getUser().getFullName();
        // A null or blank name keeps the splash overlay showing; otherwise the overlay is hidden
        // and onboarding opens unless the session reports the onboarding flag as already shown.
        if (fullName == null || StringsKt.isBlank(fullName)) {
            ViewUtilsKt.show(getViewById(ResourceIds.Id.splashOverlay));
        } else {
            ViewUtilsKt.hide(getViewById(ResourceIds.Id.splashOverlay));
            if (!getSession().isTipsShown(SessionFlag.onboarding.getValue())) {
                startActivity(new Intent(this, OnboardingActivity.class));
            }
        }

        // Deferred to a layout listener so view positions and widths are measured before the
        // animations read them.
        addLayoutListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so the presenter holds this view only between
        // resume and pause.
        presenter.attachView(this);

        if (!StringsKt.isBlank(getSession().getUser().getFullName())) {
            TextView userName_textview = (TextView) getViewById(ResourceIds.Id.userName);
            userName_textview.setText(getSession().getUser().getFullName());
        }

        // Shrinks a button still enlarged from an earlier alert, for example on returning from
        // AlertSentActivity.
        if (buttonExpanded) {
            resetButton();
        }

        Intent intentProvided = getIntent();
        Uri uriProvided = intentProvided.getData();

        if (uriProvided != null) {
            // the invite code is the path segment picked from the opened link
            String token = CollectionsKt.lastOrNull(uriProvided.getPathSegments());
            if (token != null) {
                InviteCode inviteCode = new InviteCode(token);
                presenter.submitInviteCode(inviteCode);
                // Clearing the data stops the same code from being submitted again on a later
                // resume with this intent.
                intentProvided.setData(null);
            }

            Log.d("INTENTFIL", "invite link opened");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling sets each line listener's cancelled flag, so animateLine does not restart the
        // loop after the activity is gone.
        getViewById(ResourceIds.Id.line1).animate().cancel();
        getViewById(ResourceIds.Id.line2).animate().cancel();
        getViewById(ResourceIds.Id.line3).animate().cancel();
    }

    @Override
    public void showOnboarding() {
        // Called by the presenter once an invite code is accepted and the new user is stored.
        ViewUtilsKt.hide(getViewById(ResourceIds.Id.splashOverlay));
        startActivity(new Intent(this, OnboardingActivity.class));
    }

    private final void addLayoutListener() {
        View decorView = getWindow().getDecorView();

        // Runs once: the listener removes itself after the first layout, so the animations are not
        // restarted on later layouts.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MainActivity.this.animateDashedCircle();
                MainActivity.this.layoutLines();

                View decorView = MainActivity.this.getWindow().getDecorView();
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private final void animateDashedCircle() {
        // Scales from 1x to 2x about the view's centre while fading from opaque to transparent,
        // both over 750 ms after a 3000 ms offset and repeating indefinitely.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(750L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setStartOffset(3000L);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(750L);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setStartOffset(3000L);

        // Passing true makes the set's interpolator apply to both child animations.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        View dashedCircle = getViewById(ResourceIds.Id.dashedCircle);
        // Resets alpha so the view starts fully visible before the fade runs.
        dashedCircle.setAlpha(1f);

        dashedCircle.startAnimation(set);
    }

    private final void layoutLines() {
        DisplayMetrics metrics = new DisplayMetrics();

        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        View line1 = getViewById(ResourceIds.Id.line1);

        // Each line is first shifted 60 dp below its laid-out spot, and that shifted point is
        // where every loop restarts.
        line1.setY(line1.getY() + ViewUtilsKt.dpToPx(60));
        View line2 = getViewById(ResourceIds.Id.line2);
        line2.setY(line2.getY() + ViewUtilsKt.dpToPx(60));

        View line3 = getViewById(ResourceIds.Id.line3);
        line3.setY(line3.getY() + ViewUtilsKt.dpToPx(60));

        // Distance moved both right and up, so each line travels at 45 degrees; for example, a
        // 1080 px screen and a 200 px line give 1280 px each way.
        float lineDiff = this.screenWidth + getViewById(ResourceIds.Id.line1).getWidth();
        View line = this.getViewById(ResourceIds.Id.line3);
        float xStart = line.getX();
        float yStart = line.getY();
        float xEnd = line.getX() + lineDiff;
        float yEnd = line.getY() - lineDiff;
        // The three lines share a 20 s run and start 0, 3000 and 6000 ms apart (line3, line1,
        // line2), so they are spaced out on screen.
        this.animateLine(line, xStart, yStart, xEnd, yEnd, 20000L, 0L);
        line = this.getViewById(ResourceIds.Id.line1);
        xStart = line.getX();
        yStart = line.getY();
        xEnd = line.getX() + lineDiff;
        yEnd = line.getY() - lineDiff;
        this.animateLine(line, xStart, yStart, xEnd, yEnd, 20000L, 3000L);
        line = this.getViewById(ResourceIds.Id.line2);
        xStart = line.getX();
        yStart = line.getY();
        xEnd = line.getX() + lineDiff;
        yEnd = line.getY() - lineDiff;

        this.animateLine(line, xStart, yStart, xEnd, yEnd, 20000L, 6000L);
    }

    // Moves the line to the end point, then jumps back to the start and repeats without delay
    private final void animateLine(final View view, final float startX, final float startY, final float endX, final float endY, final long duration, final long startDelay) {
        // Only the first run uses startDelay; each restart from the listener passes 0.
        ViewPropertyAnimator animator = view.animate();
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.x(endX);
        animator.y(endY);
        // Each run restarts itself from this listener until it is cancelled, as onDestroy does.
        animator.setListener(new AnimatorListenerAdapter() {
            // Each run has its own listener, so this flag covers only the run it is attached to.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The start point is restored before recursing, because x and y only set the
                // target and the next run would otherwise begin at the end point.
                view.setX(startX);
                view.setY(startY);
                MainActivity.this.animateLine(view, startX, startY, endX, endY, duration, 0L);
            }
        });
        animator.start();
    }

    private final void expandButton() {
        TextView buttonTitle = (TextView) getViewById(ResourceIds.Id.btnTitle);
        // The title fades out while the button grows.
        buttonTitle.animate().alpha(0.0F).start();

        View button = this.getViewById(ResourceIds.Id.ihsfyBtn);
        // Distance from the button centre to the bottom edge, replaced by the distance to the top
        // when that is larger; for example, a 1420 px screen and a centre at 700 keep 720, because
        // 720 > 700.
        float distToEdge = this.screenHeight - (button.getY() + button.getHeight() * 0.5F);
        if (distToEdge <= button.getY() + button.getHeight() * 0.5F) {
            distToEdge = button.getY() + button.getHeight() * 0.5F;
        }

        // distance from the button centre to the farthest screen corner
        float distToCorner = (float) Math.sqrt((double) (
                (float) Math.pow(screenWidth * 0.5F, 2.0D)
                        +
                        (float) Math.pow(distToEdge, 2.0D)
                        )
        );

        // The scale factor is that distance divided by half the button height. For example, a 1080
        // px width and 720 px to the edge give sqrt(540² + 720²) = 900; with a 120 px button, the
        // scale is 900 / 60 = 15.
        // Stored so resetButton shrinks back from the same factor.
        buttonScale = distToCorner / (button.getHeight() * 0.5F);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, buttonScale, 1.0F, buttonScale, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(longAnimationDuration);
        // Fill-after keeps the button enlarged once the animation ends, so it stays expanded while
        // the presenter's request runs.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setAnimationListener((new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The alert is sent only after the growth finishes, so the flag is already true if
                // the presenter calls resetButton on an error.
                buttonExpanded = true;
                getPresenter().sendAlert();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        }));

        this.getViewById(ResourceIds.Id.ihsfyBtn).startAnimation(scaleAnimation);

    }

    @Override
    public void showAlertSent() {
        startActivity(new Intent(this, AlertSentActivity.class));
        // Turns off the window transition, so the sent screen replaces the enlarged button without
        // an animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void resetButton() {
        // Shrinks from buttonScale back to 1 about the centre; if no expansion has happened yet,
        // buttonScale is still 1 and the button stays the same size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(buttonScale, 1.0F, buttonScale, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(longAnimationDuration);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(interpolator);
        scaleAnimation.setAnimationListener((new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The title fades back in only once the button has returned to its normal size.
                buttonExpanded = false;
                TextView buttonTitle = (TextView) getViewById(ResourceIds.Id.btnTitle);
                buttonTitle.animate().alpha(1.0F).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        }));
        this.getViewById(ResourceIds.Id.ihsfyBtn).startAnimation(scaleAnimation);
    }

    @OnClick
    public final void startOnboarding() {
        startActivity(new Intent(this, OnboardingActivity.class));
    }

    @OnClick
    public final void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick
    public final void sendAlertToSPD() {
        expandButton();
    }

    // Looks views up once and caches them by id
    public View getViewById(int input) {
        // The map is created on first use.
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(input);
        // A null result is stored, but because get then returns null, that id is looked up again
        // on the next call.
        if (view == null) {
            view = this.findViewById(input);
            this.findViewCache.put(input, view);
        }

        return view;
    }
}
