/*
 * Shows a centered dialog at 80% of the screen width that neither a back press nor an outside tap
 * can close. Its only control, tvExit, dismisses it and calls finishActivityList on
 * ActivityStackManager.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.td.freelink.R
import com.td.freelink.databinding.DialogUnAllowBinding
import com.td.freelink.util.ActivityStackManager

class UnAllowDialog(activity: Activity) : Dialog(activity) {
    var dialogUnAllowBinding: DialogUnAllowBinding? = null

    init {
        dialogUnAllowBinding = DialogUnAllowBinding.inflate(layoutInflater)
        setContentView(dialogUnAllowBinding!!.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val window: Window = window!!
        val wm: WindowManager = activity.windowManager
        val display: Display = wm.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val lp = window.attributes
        lp.width = (display.width * 0.8).toInt()
        window.attributes = lp
        window.setGravity(Gravity.CENTER)

        dialogUnAllowBinding!!.tvExit.setOnClickListener {
            dismiss()
            // getInstance() is asserted non-null, so a null here throws after the dialog has
            // already been dismissed.
            ActivityStackManager.getInstance()!!.finishActivityList()
        }
    }
}
