/*
 * Provides the profile presenter as ProfileContract.Presenter<ProfileContract.View2>. get() takes
 * a ProfilePresenter from its provider and passes it through ActivityModule.provideProfileView,
 * which hands back the same object recast rather than a new one.
 */
package com.cynovio.common.di;

import com.cynovio.ihavesmthforyou.profile.ProfileContract;
import com.cynovio.ihavesmthforyou.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileViewFactory implements Factory<ProfileContract.Presenter<ProfileContract.View2>> {
    private final ActivityModule module;

    private final Provider<ProfilePresenter> presenterProvider;

    public ProfileViewFactory(ActivityModule module, Provider<ProfilePresenter> presenterProvider) {
        // Assertions only run when enabled; otherwise a null argument is kept and fails at get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ProfileContract.Presenter<ProfileContract.View2> get() {
        // A null presenter survives the cast and is rejected here with NullPointerException.
        return Preconditions.checkNotNull(module.provideProfileView(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProfileContract.Presenter<ProfileContract.View2>> create(
            ActivityModule module,
            Provider<ProfilePresenter> presenterProvider) {
        return new ProfileViewFactory(module, presenterProvider);
    }
}
