/*
 * Exposes the Context held by ContextModule, returning that same object on every get().
 */
package com.cynovio.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // If the module was built with a null Context, this throws NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ContextModule module) {
        return new ContextFactory(module);
    }
}
