/*
 * Supplies a CompositeDisposable by delegating to ActivityModule.provideDisposables(), which
 * builds a fresh one on each call, so every get() returns a new, separate container.
 */
package com.cynovio.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class ActivityDisposablesFactory implements Factory<CompositeDisposable> {
    private final ActivityModule module;

    public ActivityDisposablesFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        // A null result from the module is turned into a NullPointerException with this message
        // rather than handed to callers.
        return Preconditions.checkNotNull(module.provideDisposables(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CompositeDisposable> create(ActivityModule module) {
        return new ActivityDisposablesFactory(module);
    }
}
