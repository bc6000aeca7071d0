/*
 * Presenter for the crib screen that adds nothing of its own; all its behaviour comes from
 * BasePresenter, which receives the disposables, session and API service.
 */
package com.cynovio.ihavesmthforyou.crib;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.BasePresenter;
import com.cynovio.common.session.SessionPreferences;
import io.reactivex.disposables.CompositeDisposable;

public final class CribPresenter extends BasePresenter<CribContract.View2> implements CribContract.Presenter<CribContract.View2> {

    public CribPresenter(CompositeDisposable compositeDisposable, SessionPreferences session, ApiService apiInterface) {
        super(compositeDisposable, session, apiInterface);
    }
}
