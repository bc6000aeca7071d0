/*
 * Runs the two main-screen requests on the IO scheduler and handles their results on the Android
 * main thread, adding each subscription to the shared CompositeDisposable. An accepted invite code
 * stores the returned user and its access token in the session, then tells the view to show
 * onboarding. A completed alert request tells the view to show the sent screen. Errors from either
 * request go through handleError, and a message is shown only when the error response contains
 * errors.
 */
package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.BasePresenter;
import com.cynovio.common.mvp.MvpContract;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.model.InviteCode;
import com.cynovio.ihavesmthforyou.model.User;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.observers.DisposableCompletableObserver;

public final class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter<MainContract.View2> {

    public MainPresenter(CompositeDisposable compositeSubscription, SessionPreferences sessionPref, ApiService apiInterface) {
        super(compositeSubscription, sessionPref, apiInterface);
    }

    @Override
    public void submitInviteCode(InviteCode inviteCode) {
        // The loading state is switched on before the request starts.
        this.getView().setLoading(true);
        this.getCompositeDisposable().add(this.getApiInterface().checkInviteCode(inviteCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                getView().setLoading(false);
                // The session is updated before the view is told, so onboarding and later screens
                // see the new user and token.
                getSession().setUser(user);
                getSession().setSessionToken(user.getAccessToken());
                getView().showOnboarding();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e, (new MvpContract.Presenter.DataCallback() {
                    @Override
                    public void onData(ApiService.ErrorResponse errors) {
                        // Responses with no errors produce no message.
                        if (errors.hasErrors()) {
                            getView().showMessage(errors.buildMessage());
                        }
                    }
                }));
            }
        })));
    }

    @Override
    public void sendAlert() {
        this.getView().setLoading(true);
        this.getCompositeDisposable().add(this.getApiInterface().enableNotifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith((new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().setLoading(false);
                getView().showAlertSent();
            }

            @Override
            public void onError(Throwable e) {
                // The button is shrunk first, since expandButton left it enlarged before calling
                // sendAlert, and then the error is reported.
                getView().resetButton();
                handleError(e, (new MvpContract.Presenter.DataCallback() {
                    @Override
                    public void onData(ApiService.ErrorResponse errors) {
                        if (errors.hasErrors()) {
                            getView().showMessage(errors.buildMessage());
                        }
                    }
                }));
            }
        })));
    }
}
