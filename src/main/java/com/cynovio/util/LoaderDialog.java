/*
 * Builds, without showing it, a title-less loading dialog whose image pulses between normal and
 * 120% size while the dialog is visible. The animation starts in the show listener and is cleared
 * on dismiss. The window gets a transparent background and no dimming behind it; callers call show
 * and later dismiss on the returned Dialog.
 */
package com.cynovio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bornfight.ihavesmthforyou.R;

public class LoaderDialog {
    public static Dialog show(Activity activity, String text) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loader);

        final ImageView imageView = dialog.findViewById(R.id.loading_img);
        // Scales about the image centre (pivots of 0.5 relative to itself); with 180 ms per pass
        // and REVERSE repeat, one grow-and-shrink cycle takes 360 ms and repeats until cleared.
        Animation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(180);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                imageView.startAnimation(animation);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imageView.clearAnimation();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;

    }
}
