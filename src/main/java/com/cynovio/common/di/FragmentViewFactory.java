/*
 * Provides the crib presenter typed as CribContract.Presenter<CribContract.View2>. Each get()
 * takes a CribPresenter from its provider and passes it through FragmentModule.provideView, which
 * only recasts it, so no presenter is created here.
 */
package com.cynovio.common.di;

import com.cynovio.ihavesmthforyou.crib.CribContract;
import com.cynovio.ihavesmthforyou.crib.CribPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentViewFactory implements Factory<CribContract.Presenter<CribContract.View2>> {
    private final FragmentModule module;

    private final Provider<CribPresenter> presenterProvider;

    public FragmentViewFactory(FragmentModule module,
            Provider<CribPresenter> presenterProvider) {
        // Assertions only run when enabled; a null argument otherwise surfaces later, inside
        // get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CribContract.Presenter<CribContract.View2> get() {
        // A null presenter from the provider survives the cast unchanged and is rejected here with
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CribContract.Presenter<CribContract.View2>> create(
            FragmentModule module,
            Provider<CribPresenter> presenterProvider) {
        return new FragmentViewFactory(module, presenterProvider);
    }
}
