/*
 * Keeps the Context given at construction and returns it unchanged to ContextFactory.
 */
package com.cynovio.common.di;

import android.content.Context;

public final class ContextModule {

    private final Context context;

    public final Context getContext() {
        return this.context;
    }


    public ContextModule(Context context) {
        this.context = context;
    }
}
