/*
 * Holds the fragment-level bindings: a new CompositeDisposable for each request, and the crib
 * presenter exposed as its contract interface. They are read by FragmentDisposablesFactory and
 * FragmentViewFactory.
 */
package com.cynovio.common.di;

import androidx.fragment.app.Fragment;

import com.cynovio.ihavesmthforyou.crib.CribContract;
import com.cynovio.ihavesmthforyou.crib.CribPresenter;
import io.reactivex.disposables.CompositeDisposable;

public final class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public final CompositeDisposable provideDisposables() {
        return new CompositeDisposable();
    }

    public final CribContract.Presenter<CribContract.View2> provideView(CribPresenter presenter) {
        // This is an unchecked raw cast, and a presenter lacking the interface fails with
        // ClassCastException.
        return (CribContract.Presenter) presenter;
    }
}
