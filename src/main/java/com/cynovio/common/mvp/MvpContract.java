package com.cynovio.common.mvp;

import com.cynovio.common.data.retrofit.ApiService;

/**
 * Groups the view and presenter contracts as nested interfaces; the class itself holds no state.
 */
public final class MvpContract {

    public interface View2 {

        void showIntMessage(int message);

        void showMessage(String message);

        void showFlag(boolean flag);

        /**
         * Should show loading indicator on the UI
         *
         * @param shouldShow whether or not progress should be showed
         */
        void setLoading(boolean shouldShow);

    }

    /**
     * A presenter is tied to one View2 subtype, so attachView only accepts views of that type.
     */
    public interface Presenter<TView extends View2> {

        interface DataCallback {

            void onData(ApiService.ErrorResponse response);
        }

        /**
         * Set presenter view
         *
         * @param view presenter view
         */
        void attachView(TView view);

        /**
         * Free presenter resources
         */
        void detachView();
    }
}
