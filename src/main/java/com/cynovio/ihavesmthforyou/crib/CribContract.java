/*
 * Empty view and presenter contracts for the crib screen, extending the shared MVP ones.
 */
package com.cynovio.ihavesmthforyou.crib;

import com.cynovio.common.mvp.MvpContract;

public interface CribContract {
    public interface View2 extends MvpContract.View2 {
    }

    public interface Presenter<V extends MvpContract.View2> extends MvpContract.Presenter<V> {
    }
}
