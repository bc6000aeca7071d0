/*
 * Provides the main presenter as MainContract.Presenter<MainContract.View2>. get() fetches a
 * MainPresenter from its provider and routes it through ActivityModule.provideMainView, which
 * returns the same object recast, so no new presenter is made here.
 */
package com.cynovio.common.di;

import com.cynovio.ihavesmthforyou.main.MainContract;
import com.cynovio.ihavesmthforyou.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewFactory implements Factory<MainContract.Presenter<MainContract.View2>> {
    private final ActivityModule module;

    private final Provider<MainPresenter> presenterProvider;

    public MainViewFactory(ActivityModule module, Provider<MainPresenter> presenterProvider) {
        // Assertions only run when enabled; otherwise a null argument is stored and fails at
        // get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MainContract.Presenter<MainContract.View2> get() {
        // A null presenter passes through the cast unchanged and is rejected here with
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideMainView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.Presenter<MainContract.View2>> create(ActivityModule module,
            Provider<MainPresenter> presenterProvider) {
        return new MainViewFactory(module, presenterProvider);
    }
}
