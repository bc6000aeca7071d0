/*
 * Base for fragments that build their own injection component and pass view feedback to the
 * hosting activity. onCreate combines the App's component with a FragmentModule for this fragment.
 * onAttach, which runs earlier, records the host if it is a BasePresenter2, and the four view
 * methods forward to it.
 */
package com.cynovio.common.mvp.inject

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cynovio.common.di.app.ListComponentImpl
import com.cynovio.common.di.app.ListComponent
import com.cynovio.common.di.FragmentModule
import com.cynovio.common.mvp.MvpContract
import com.cynovio.common.session.SessionPreferences
import com.cynovio.ihavesmthforyou.App

/**
 * Base Fragment class for all of our views (fragments) to extend
 * Contains fields for injecting activity instances
 *
 */
abstract class BaseFragment : Fragment(), MvpContract.View2 {

    lateinit var session: SessionPreferences
    lateinit var fragmentComponent: ListComponent
    private var activityCallback: BasePresenter2? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the host activity's application to be App; activity is non-null here
        // because onCreate follows onAttach.
        fragmentComponent = ListComponentImpl.builder()
                .appProvider((activity?.application as App).component)
                .fragmentModule(FragmentModule(this))
                .build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is BasePresenter2) {
            this.activityCallback = context
        }
    }

    override fun showMessage(errorMessage: String) {
        // With a host that is not a BasePresenter2 this and the other forwarding calls do nothing.
        activityCallback?.showMessage(errorMessage)
    }

    override fun showIntMessage(stringResourceId: Int) {
        activityCallback?.showIntMessage(stringResourceId)
    }

    override fun showFlag(show: Boolean) {
        activityCallback?.showFlag(show)
    }

    override fun setLoading(show: Boolean) {
        activityCallback?.setLoading(show)
    }

    override fun onDestroy() {
        super.onDestroy()

        // TODO dispose rx
    }
}
