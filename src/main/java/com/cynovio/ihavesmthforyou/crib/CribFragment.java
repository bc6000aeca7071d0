package com.cynovio.ihavesmthforyou.crib;

import com.cynovio.common.mvp.inject.BaseFragment;

/**
 * Nothing shows this fragment yet; ListComponent injects its session and presenter.
 */
public final class CribFragment extends BaseFragment implements CribContract.View2 {

    public CribContract.Presenter<CribContract.View2> presenter;
}
