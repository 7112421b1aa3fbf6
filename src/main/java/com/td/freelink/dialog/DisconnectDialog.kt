/*
 * Shows a centered two-button dialog. Confirm closes it and then notifies the caller, while cancel
 * only closes it. Outside touches keep the Dialog default here, unlike the other prompts.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import com.td.freelink.R
import com.td.freelink.databinding.DialogDisconnectBinding

class DisconnectDialog(activity: Activity) : Dialog(activity) {
    var dialogDisconnectBinding: DialogDisconnectBinding? = null
    private var onCompleteListener: OnCompleteListener? = null

    init {
        dialogDisconnectBinding = DialogDisconnectBinding.inflate(layoutInflater)
        setContentView(dialogDisconnectBinding!!.root)
        val window = this.window!!
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        // The width is 80% of the display width, so a 1080 px display gives 864.
        val width = display.width * 0.8
        layoutParams.width = width.toInt()
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER)
        dialogDisconnectBinding!!.cancel.setOnClickListener {
            this.dismiss()
        }
        dialogDisconnectBinding!!.confirm.setOnClickListener {
            // The dismiss runs before the callback. If no listener was set, confirm behaves like
            // cancel.
            this.dismiss()
            onCompleteListener?.onCompleteListener()
        }
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        onCompleteListener = listener
    }

    interface OnCompleteListener {
        fun onCompleteListener()
    }
}
