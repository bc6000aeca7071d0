/*
 * Wraps Retrofit's RxJava2 call adapters so that any error from an Observable, Single, Maybe,
 * Completable or Flowable service call reaches subscribers as a RetrofitException. The factory
 * asks an RxJava2CallAdapterFactory for the real adapter and wraps it in ErrorHandlingCallAdapter.
 * At adapt time the wrapper checks which reactive type it got and attaches onErrorResumeNext,
 * which maps each error through convertError. convertError uses fromHttp for HttpException,
 * fromIOException for IOException, and fromThrowable for anything else.
 */
package com.cynovio.common.data.retrofit

import android.util.Log
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import java.lang.reflect.Type
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /**
     * The delegate that builds the actual reactive adapters; one factory instance serves every get
     * call.
     */
    private val rxAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(
            returnType: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // The response type and reactive type are whatever the RxJava2 factory chose for this
        // return type; the wrapper only changes the errors.
        return ErrorHandlingCallAdapter(
                retrofit,
                rxAdapterFactory.get(returnType, annotations, retrofit) as CallAdapter<out Any, *>
        )
    }

    companion object {

        /**
         * The constructor is private, so this is the only way to obtain the factory.
         */
        fun createFactory(): CallAdapter.Factory {
            return ErrorHandlingCallAdapterFactory()
        }

        /**
         * Logs the message and stack trace of every error before converting it, so each failed
         * call prints its trace.
         */
        private fun convertError(e: Throwable, retrofit: Retrofit): RetrofitException {
            Log.d("RxErrorHandler", e.message.toString())
            e.printStackTrace()

            if (e is HttpException) {
                val response = e.response()

                // Passes the URL of the request that produced the error response, with the
                // response itself, so the exception can describe the failed call.
                return RetrofitException.Companion.fromHttp(response.raw().request().url().toString(), response, retrofit)
            } else if (e is IOException) {
                return RetrofitException.Companion.fromIOException(e)
            }

            // Any other error, such as one raised while converting a response body, falls through
            // to here.
            return RetrofitException.Companion.fromThrowable(e)

        }
    }

    /**
     * A call adapter that wraps RxJava2CallAdapter and transforms errors to RetrofitException.
     * */
    private class ErrorHandlingCallAdapter<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any> {

        override fun responseType(): Type {
            return wrapped.responseType()
        }

        override fun adapt(call: Call<R>): Any {
            val rawRxAdapter = wrapped.adapt(call)

            // Observable, Single, Maybe, Completable and Flowable are separate RxJava2 types, so
            // at most one branch matches.
            when (rawRxAdapter) {
                is Observable<*> -> return (wrapped.adapt(call) as Observable<Any>).onErrorResumeNext(object : Function<Throwable, ObservableSource<Any>> {
                    override fun apply(throwable: Throwable): Observable<Any> {
                        return Observable.error<Any>(convertError(throwable, retrofit))
                    }
                })

                is Single<*> -> return (wrapped.adapt(call) as Single<Any>).onErrorResumeNext(object : Function<Throwable, SingleSource<Any>> {
                    override fun apply(throwable: Throwable): Single<Any> {
                        return Single.error<Any>(convertError(throwable, retrofit))
                    }

                })

                is Maybe<*> -> return (wrapped.adapt(call) as Maybe<Any>).onErrorResumeNext(object : Function<Throwable, MaybeSource<Any>> {
                    override fun apply(throwable: Throwable): Maybe<Any> {
                        return Maybe.error<Any>(convertError(throwable, retrofit))
                    }

                })

                is Completable -> return (wrapped.adapt(call) as Completable).onErrorResumeNext(object : Function<Throwable, CompletableSource> {
                    override fun apply(throwable: Throwable): Completable {
                        return Completable.error(convertError(throwable, retrofit))
                    }

                })


                is Flowable<*> -> return (wrapped.adapt(call) as Flowable<Any>).onErrorResumeNext(object : Function<Throwable, Publisher<Any>> {
                    override fun apply(throwable: Throwable): Flowable<Any> {
                        return Flowable.error<Any>(convertError(throwable, retrofit))
                    }

                })

            }

            // A result that is none of the five reactive types is returned without any error
            // conversion.
            return rawRxAdapter
        }
    }
}
