/*
 * Gives screen presenters a weakly held view and one shared error path for failed requests. A view
 * is attached with attachView, read through getView and released with detachView, which also
 * clears the subscriptions in compositeDisposable. handleError turns a failure into view calls: it
 * first turns off both progress indicators, then shows the server's message or a generic text, or
 * hands parsed field errors to the caller's DataCallback.
 */
package com.cynovio.common.mvp

import android.util.Log
import com.cynovio.common.data.retrofit.ApiService
import com.cynovio.common.data.retrofit.RetrofitException
import com.cynovio.common.session.SessionPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Base Presenter class for all of our presenters to extend
 */
open class BasePresenter<TView : MvpContract.View2>
(protected val compositeDisposable: CompositeDisposable,
 protected val session: SessionPreferences,
 protected val apiInterface: ApiService)
    : MvpContract.Presenter<TView> {

    /**
     * Held weakly so a presenter that outlives its screen does not keep it alive; being lateinit,
     * any getView or detachView before attachView fails with an uninitialized-property error
     * rather than MvpViewNotAttachedException.
     */
    private lateinit var mView: WeakReference<TView>

    override fun attachView(view: TView) {
        this.mView = WeakReference(view)
    }

    override fun detachView() {
        // clear disposes the current subscriptions but leaves the composite usable, so the same
        // presenter can be attached again and add new ones.
        compositeDisposable.clear()
        mView.clear()
    }

    protected fun getView(): TView {
        // Throws once detachView has cleared the reference or the view was collected, so work
        // finishing after detach must expect the exception.
        return mView.get() ?: throw MvpViewNotAttachedException()
    }


    class MvpViewNotAttachedException internal constructor() : RuntimeException("Please call Presenter.subscribe(View) before requesting data to the Presenter")


    /**
     * Default error handling.
     *
     */
    open fun handleError(e: Throwable, callback: MvpContract.Presenter.DataCallback?) {
        getView().showFlag(false)
        getView().setLoading(false)
        
        if (e is RetrofitException) {

            // A true result means handleNetworkError already reported the failure to the view, so
            // the body is parsed only otherwise.
            if (!e.handleNetworkError(getView())) {
                val response = e.getResponse()?.errorBody()

                // A missing or blank body falls back to a JSON message so the first parse still
                // yields text.
                val stringResponse = response?.string()?.takeUnless { it.isBlank() } ?: "{\"message\":\"Empty error body\"}"// TODO - create item for empty error body
                e.getResponse()?.errorBody()?.close()

                try {
                    // when received error is of GeneralError
                    val generalError = Gson().fromJson(stringResponse, ApiService.ErrorMessage::class.java)
                    getView().showMessage(generalError.getMessage())
                } catch (generalErrorException: JsonSyntaxException) { // when received error is of ValidationError

                    Log.i("BasePresenter", "Exception GeneralError: " + generalErrorException.message, generalErrorException)

                    // Reached when the body does not fit the object shape, for example a body that
                    // is a JSON array, so it is read again as a list of field errors.
                    try {
                        val gson = Gson()

                        val type = ValidationErrorListToken().getType()

                        val validationErrors = gson.fromJson<Any>(stringResponse, type) as List<ApiService.ErrorResponse.FieldError>

                        // Without a callback the parsed field errors are dropped and nothing is
                        // shown.
                        if (callback != null) {
                            val errorResponse = ApiService.ErrorResponse()
                            errorResponse.setErrors(validationErrors)

                            callback.onData(errorResponse)
                        }

                    } catch (validationErrorException: JsonSyntaxException) {
                        Log.e("BasePresenter", "Exception ValidationError: " + validationErrorException.message, validationErrorException)
                        getView().showMessage("Error occurred: " + validationErrorException.message)
                    }
                }
            }

            e.getResponse()?.code()

        } else {
            getView().showMessage("Local error occurred.")
        }
    }

}
