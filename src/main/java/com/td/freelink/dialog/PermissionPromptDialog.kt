/*
 * Shows a permission prompt that back and outside taps cannot cancel. Its setting button closes it
 * and then runs the caller's OnSettingListener, while cancel just closes it. It takes 80% of the
 * display width and keeps the default gravity.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import com.td.freelink.R
import com.td.freelink.databinding.DialogPermissionPromptBinding

class PermissionPromptDialog(activity: Activity) : Dialog(activity) {
    var dialogPermissionPromptBinding: DialogPermissionPromptBinding? = DialogPermissionPromptBinding.inflate(layoutInflater)
    private var onSettingListener: OnSettingListener? = null

    init {
        setContentView(dialogPermissionPromptBinding!!.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = this.window!!
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        // A 720 px wide display gives a 576 px dialog.
        val width = display.width * 0.8
        layoutParams.width = width.toInt()
        window.attributes = layoutParams
        dialogPermissionPromptBinding!!.cancel.setOnClickListener {
            this.dismiss()
        }
        dialogPermissionPromptBinding!!.setting.setOnClickListener {
            this.dismiss()
            // If no listener was set, the setting button acts exactly like cancel.
            onSettingListener?.onSettingListener()
        }
    }

    fun setOnSettingListener(listener: OnSettingListener) {
        onSettingListener = listener
    }

    /**
     * As a fun interface, the listener can be passed as a Kotlin lambda.
     */
    fun interface OnSettingListener {
        fun onSettingListener()
    }
}
