/*
 * Supplies CompositeDisposables through FragmentModule.provideDisposables(), which creates a new
 * instance per call, so each get() yields a separate container.
 */
package com.cynovio.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class FragmentDisposablesFactory implements Factory<CompositeDisposable> {
    private final FragmentModule module;

    public FragmentDisposablesFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDisposables(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CompositeDisposable> create(FragmentModule module) {
        return new FragmentDisposablesFactory(module);
    }
}
