/*
 * Shows a full-width privacy dialog anchored to the bottom of the screen. Continue closes it and
 * calls the caller's listener. Exit closes it and asks ActivityStackManager to finish its activity
 * list.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import com.td.freelink.R
import com.td.freelink.databinding.DialogPrivacyPolicyBinding
import com.td.freelink.util.ActivityStackManager

class PrivacyPolicyDialog(activity: Activity) : Dialog(activity) {
    private var dialogPrivacyPolicyBinding: DialogPrivacyPolicyBinding? = DialogPrivacyPolicyBinding.inflate(layoutInflater)
    private var onContinueListener: OnContinueListener? = null

    init {
        setContentView(dialogPrivacyPolicyBinding!!.root)
        // Neither outside touches nor back close it: only a button does.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = this.window!!
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        layoutParams.width = display.width
        // Scrolling movement lets long policy text scroll inside the content view instead of being
        // clipped at its height.
        dialogPrivacyPolicyBinding!!.content.movementMethod = ScrollingMovementMethod.getInstance()
        dialogPrivacyPolicyBinding!!.btnContinue.setOnClickListener {
            this.dismiss()
            // If no listener was set, continue only closes the dialog.
            onContinueListener?.onContinueListener()
        }
        dialogPrivacyPolicyBinding!!.btnExit.setOnClickListener {
            this.dismiss()
           // Exit calls no listener. The !! throws NullPointerException if getInstance returns
           // null.
           ActivityStackManager.getInstance()!!.finishActivityList()
        }
    }

    fun setOnContinueListener(listener: OnContinueListener) {
        onContinueListener = listener
    }

    interface OnContinueListener {
        fun onContinueListener()
    }
}
