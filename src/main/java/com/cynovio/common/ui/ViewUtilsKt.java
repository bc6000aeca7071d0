/*
 * Static helpers that switch a View between visible and gone, plus a dp-to-pixel conversion that
 * uses the system display density.
 */
package com.cynovio.common.ui;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt
{
    public static final void show(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        view.setVisibility(View.VISIBLE);
    }

    public static final void hide(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        view.setVisibility(View.GONE);
    }

    /**
     * False maps to GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        view.setVisibility(visibility);
    }

    public static final int dpToPx(int dp) {
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, "Resources.getSystem()");
        // The product is truncated toward zero, so density 2.75 with 10 dp gives 27 pixels.
        return (int)(resources.getDisplayMetrics().density * dp);
    }
}
