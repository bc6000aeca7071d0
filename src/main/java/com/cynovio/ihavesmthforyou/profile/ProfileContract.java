/*
 * Pairs the profile screen's view and presenter: the view displays a User, with refreshed set
 * after a saved update, and the presenter takes the five edited field values to save them.
 */
package com.cynovio.ihavesmthforyou.profile;

import com.cynovio.common.mvp.MvpContract;
import com.cynovio.ihavesmthforyou.model.User;

public interface ProfileContract {
    public interface View2 extends MvpContract.View2 {
        void showProfile(User user, boolean refreshed);
    }
    public interface Presenter<V extends MvpContract.View2> extends MvpContract.Presenter<V> {
        void updateProfile(String name, String surname, String email, String company, String phone);
    }
}
