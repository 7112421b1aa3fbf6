/*
 * Gives each subclass activity the same setup. onCreate registers it with ActivityStackManager,
 * runs onBeforeSetContentLayout, inflates the binding class named by the VB type argument through
 * reflection and sets it as content. It then creates the progress dialog and calls initData and
 * initListener in that order, and onDestroy unregisters it. Reflection reads
 * javaClass.genericSuperclass, so a subclass must extend BaseActivity directly with a concrete
 * binding type, or the cast to ParameterizedType fails.
 */
package com.td.freelink.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.td.freelink.dialog.CustomProgressDialog
import com.td.freelink.util.ActivityStackManager
import com.td.freelink.util.ToastUtil
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    @JvmField
    var viewBinding: VB? = null

    var progress: CustomProgressDialog? = null

    fun getViewBinding(): VB? = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance()!!.add(this)
        // Runs before inflation, so viewBinding is still null here.
        onBeforeSetContentLayout()
        // VB is the type argument of the concrete activity; its generated inflate builds the views
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        viewBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(viewBinding!!.root)
        progress = CustomProgressDialog(this)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStackManager.getInstance()!!.remove(this)
    }

    open fun onBeforeSetContentLayout() {}

    open fun isBindLifeCycle(): Boolean = false

    abstract fun initData()

    abstract fun initListener()

    fun showToast(msg: String) {
        ToastUtil.showToast(this, msg)
    }

    /**
     * Clicks of the view, at most one a second.
     */
    fun doubleClickView(view: View): Observable<Unit> = Observable.create<Unit> { emitter ->
        view.setOnClickListener { emitter.onNext(Unit) }
    }.throttleFirst(1, TimeUnit.SECONDS)

    /**
     * Gives the extension its own JVM name, as it would otherwise compile to the same
     * doubleClickView(View) signature as the function above.
     */
    @JvmName("doubleClickViewOf")
    fun View.doubleClickView(): Observable<Unit> = doubleClickView(this)
}
