/*
 * Presenter for the profile screen. On attach it pushes the current user to the view.
 * updateProfile sends the edited values to the API, and on success it shows the returned user and
 * stores it in the session.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.mvp.BasePresenter;
import com.cynovio.common.mvp.MvpContract;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.model.User;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ProfilePresenter extends BasePresenter<ProfileContract.View2> implements ProfileContract.Presenter<ProfileContract.View2> {
    /**
     * Checked before the session user when a view attaches.
     */
    private User user;

    @Override
    public void attachView(ProfileContract.View2 view) {
        super.attachView(view);
        User cachedUser = this.user;
        if (cachedUser != null) {
            // refreshed is false because this shows existing data, so the view shows no update
            // toast.
            view.showProfile(cachedUser, false);
        } else {
            view.showProfile(this.getSession().getUser(), false);
        }

    }

    @Override
    public void updateProfile(String name, String surname, String email, String company, String phone) {
        // Turns the view's flag on before the request; the success path turns it off again.
        this.getView().showFlag(true);
        DisposableSingleObserver<User> observer = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User t) {
                getView().showFlag(false);
                getView().showProfile(t, true);
                // The session is updated after the view, so a later attach with no cached user
                // shows the saved values.
                getSession().setUser(t);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go through handleError, and the view gets a message only when the error
                // response reports errors.
                handleError(e, new MvpContract.Presenter.DataCallback() {
                    @Override
                    public void onData(ApiService.ErrorResponse errors) {
                        if (errors.hasErrors()) {
                            getView().showMessage(errors.buildMessage());
                        }

                    }
                });
            }
        };
        // The request's subscription is handed to getCompositeDisposable() so that it is tracked
        // with the presenter's other subscriptions.
        this.getCompositeDisposable().add(this.getApiInterface()
                .updateUser(name, surname, email, company, phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public ProfilePresenter(CompositeDisposable compositeSubscription, SessionPreferences sessionPref, ApiService apiInterface) {
        super(compositeSubscription, sessionPref, apiInterface);
    }
}
