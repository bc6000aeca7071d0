/*
 * Holds the activity-level bindings: a new CompositeDisposable per request, and the main and
 * profile presenters exposed through their contract interfaces. Each binding is read by its
 * matching factory: ActivityDisposablesFactory, MainViewFactory or ProfileViewFactory.
 */
package com.cynovio.common.di;

import android.app.Activity;

import com.cynovio.ihavesmthforyou.main.MainContract;
import com.cynovio.ihavesmthforyou.main.MainPresenter;
import com.cynovio.ihavesmthforyou.profile.ProfileContract;
import com.cynovio.ihavesmthforyou.profile.ProfilePresenter;
import io.reactivex.disposables.CompositeDisposable;

public final class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public final CompositeDisposable provideDisposables() {
        return new CompositeDisposable();
    }

    public final MainContract.Presenter<MainContract.View2> provideMainView(MainPresenter presenter) {
        // The raw-type cast flows unchecked into the parameterized return type, and a presenter
        // that does not implement the contract interface would throw ClassCastException here.
        return (MainContract.Presenter) presenter;
    }

    public final ProfileContract.Presenter<ProfileContract.View2> provideProfileView(ProfilePresenter presenter) {
        return (ProfileContract.Presenter) presenter;
    }
}
