/*
 * Supplies transformers that run upstream work on the shared ExecutorsHelper pool; the first two
 * also deliver results on the Android main thread.
 */
package com.td.freelink.http

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

interface RxHelper {
    fun <T> bindFlow() =  FlowableTransformer<T, T> { flowable ->
        val threadPool = ExecutorsHelper.threadPool!!
        flowable.subscribeOn(Schedulers.from(threadPool)).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> bindOb() = ObservableTransformer<T, T> { observable ->
        val threadPool = ExecutorsHelper.threadPool!!
        observable.subscribeOn(Schedulers.from(threadPool)).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * observeOn is not applied, so downstream callbacks stay on a pool thread unless the caller
     * switches threads.
     */
    fun <T> bindObNoObThread() = ObservableTransformer<T, T> { observable ->
        val threadPool = ExecutorsHelper.threadPool!!
        observable.subscribeOn(Schedulers.from(threadPool))
    }
}
