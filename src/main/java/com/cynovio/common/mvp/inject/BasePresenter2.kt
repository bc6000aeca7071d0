/*
 * Base activity that sets up injection, a loader dialog and permission handling for each screen,
 * and acts as the view that fragments and presenters report to. onCreate must inject before
 * anything reads session or apiInterface, because the Firebase step at its end uses both. Progress
 * is shown either in a toolbar spinner or in the pd dialog, and messages appear as toasts.
 * Permission results go to the Permiso singleton and are recorded in the session.
 */
package com.cynovio.common.mvp.inject

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.bornfight.ihavesmthforyou.R
import com.cynovio.common.data.retrofit.ApiService
import com.cynovio.common.di.app.AppComponent
import com.cynovio.common.di.app.AppComponentImpl
import com.cynovio.common.di.ActivityModule
import com.cynovio.common.mvp.MvpContract
import com.cynovio.common.session.SessionPreferences
import com.cynovio.ihavesmthforyou.App
import com.cynovio.ihavesmthforyou.ResourceIds
import com.cynovio.util.LoaderDialog
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.greysonparrelli.permiso.Permiso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

/**
 * Base Activity class for all of our views (activities) to extend
 *
 */
abstract class BasePresenter2 : AppCompatActivity(), MvpContract.View2 {

    @Inject
    protected lateinit var session: SessionPreferences
    @Inject
    protected lateinit var apiInterface: ApiService

    lateinit var notificationManager: NotificationManager

    lateinit var activityComponent: AppComponent
    private lateinit var pd: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permiso is one shared instance that must know the current activity to request
        // permissions.
        val instance = Permiso.getInstance()
        instance.setActivity(this)

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        activityComponent = AppComponentImpl.builder()
                .activityModule(ActivityModule(this))
                .appProvider((application as App).component)
                .build()
        // Fills session and apiInterface; both are lateinit, so reading them before this line
        // throws.
        activityComponent.inject(this)

        // Keeps the dialog that setLoading later shows and dismisses.
        pd = LoaderDialog.show(this, this.getString(R.string.please_wait))

        addLayoutListener()
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume, since another activity's onCreate or onResume may have
        // claimed the shared instance in the meantime.
        val instance = Permiso.getInstance()
        instance.setActivity(this)
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)

        // Runs after the layout is set, since the toolbar and ButterKnife-bound views exist only
        // once it is inflated; layouts without the toolbar id simply get no action bar.
        val toolbar: Toolbar? = findViewById(ResourceIds.Id.toolbar)
        if (toolbar != null) // if toolbar is not present, don't throw exception
            setSupportActionBar(toolbar)

        ButterKnife.bind(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMessage(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }

    open fun showToast(info: String) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
    }

    override fun showFlag(show: Boolean) {
        // Screens whose layout has a toolbar spinner get the lighter indicator; others fall back
        // to the full loader dialog.
        val toolbarProgress: ProgressBar? = findViewById(ResourceIds.Id.toolbarProgressCircle)
        if (toolbarProgress != null) {
            toolbarProgress.visibility = if (show) View.VISIBLE else View.INVISIBLE
        } else {
            setLoading(show)
        }
    }

    override fun setLoading(show: Boolean) {
        if (show)
            pd.show()
        else
            pd.dismiss()

        // Each hide leaves the dialog cancelable, whatever state it was shown in.
        if (!show)
            pd.setCancelable(true)
    }

    open fun hideKeyboard() {
        val view = this.window.decorView
        if (view != null) {
            val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Registers the device's Firebase token only for a logged-in session that has not sent it yet.
     * Success sets the session flag so later activities skip the call; a failure leaves it unset,
     * so the next BasePresenter2 onCreate tries again.
     */
    private fun addLayoutListener() {
        // send firebase
        if (session.isLoggedIn()) {
            if (!session.isFirebaseSent()) {
                // Firebase - if not already sent to server - try to register with server
                val instanceId: FirebaseInstanceId = FirebaseInstanceId.getInstance()
                instanceId.instanceId.addOnSuccessListener(object : OnSuccessListener<InstanceIdResult> {
                    override fun onSuccess(instanceIdResult: InstanceIdResult) {
                        apiInterface.registerFirebase(instanceIdResult.token, "android")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : DisposableSingleObserver<Any>() {
                                    override fun onSuccess(t: Any) {
                                        session.setFirebaseSent(true)
                                    }

                                    override fun onError(e: Throwable) {}
                                })
                    }
                })
            }

        }
    }

    /**
     * Calligraphy
    */
    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so Calligraphy can apply custom fonts to views inflated with it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))

    }
    /**
     * End Calligraphy
    */

    /**
     * Shows a short toast with the string of the given resource id
     *
     * @param stringResourceId stringResourceId
     */

    override fun showIntMessage(stringResourceId: Int) {
        // Unlike showMessage, which uses a long toast, resource messages use the short toast of
        // showToast.
        val message = getString(stringResourceId)
        showToast(message)
    }

    /**
     * Marks every requested permission as already asked
    */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Permiso.getInstance()
                .onRequestPermissionResult(requestCode, permissions, grantResults)

        // Each permission in the request is marked asked, whether it was granted or denied.
        for (permission in permissions) {
            session.setPermissionAsked(permission)
        }
    }

// static fields
    companion object {


        /**
         * Runs once when the class is loaded, before any subclass inflates a layout, so vector
         * drawables referenced from resources work on older platform versions.
         */
        init {
            // enable vector drawables
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
