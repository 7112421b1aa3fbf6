/*
 * Inflates the fragment's view from the binding class named by the VB type argument, found by
 * reflection as in BaseActivity, and calls initData then initListener once the view exists.
 */
package com.td.freelink.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    var viewBinding: VB? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        // Boolean's javaPrimitiveType matches the primitive boolean parameter of inflate, where
        // the boxed class would not be found; passing false leaves attaching to the fragment
        // framework, which adds the returned root itself.
        @Suppress("UNCHECKED_CAST")
        viewBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as VB
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    abstract fun initData()

    abstract fun initListener()
}
