/*
 * Builds a centered confirmation dialog with text that callers can set. Its cancel button closes
 * it, and its confirm button calls back to the caller. Outside taps are ignored, but the back key
 * still cancels it.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import com.td.freelink.R
import com.td.freelink.databinding.DialogChangeBinding

class ChangeAreaDialog(activity: Activity) : Dialog(activity) {
    var dialogChangeBinding: DialogChangeBinding? = null
    private var onCompleteListener: OnCompleteListener? = null

    init {
        dialogChangeBinding = DialogChangeBinding.inflate(layoutInflater)
        setContentView(dialogChangeBinding!!.root)
        setCanceledOnTouchOutside(false)
        val window = this.window!!
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        // The width is 90% of the display width truncated to whole pixels, so a 1080 px display
        // gives 972.
        val width = display.width * 0.9
        layoutParams.width = width.toInt()
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER)
        dialogChangeBinding!!.cancel.setOnClickListener {
            this.dismiss()
        }
        // Confirm leaves the dialog open, so the listener must dismiss it if that is wanted.
        dialogChangeBinding!!.confirm.setOnClickListener {
            onCompleteListener?.onCompleteListener()
        }
    }

    fun setContent(content: String) {
        dialogChangeBinding!!.content.text = content
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        onCompleteListener = listener
    }

    interface OnCompleteListener {
        fun onCompleteListener()
    }
}
