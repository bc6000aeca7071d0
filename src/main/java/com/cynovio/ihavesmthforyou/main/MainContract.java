/*
 * Defines both sides of the main screen: the view asks the presenter to submit an invite code or
 * send an alert, and the presenter replies through the three view callbacks.
 */
package com.cynovio.ihavesmthforyou.main;

import com.cynovio.common.mvp.MvpContract;
import com.cynovio.ihavesmthforyou.model.InviteCode;

public interface MainContract {
    public interface View2 extends MvpContract.View2 {
        void showOnboarding();
        void showAlertSent();
        void resetButton();
    }

    interface Presenter<V extends MvpContract.View2> extends MvpContract.Presenter<V> {
        void submitInviteCode(InviteCode inviteCode);

        void sendAlert();
    }
}
