/*
 * Shows a progress dialog with a transparent background and no dim behind it. Its message can be
 * changed, and it closes itself one second after hideDialog is called.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import com.td.freelink.R
import com.td.freelink.databinding.DialogProgressBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CustomProgressDialog(context: Activity) : Dialog(context) {
    var dialogProgressBinding: DialogProgressBinding? = DialogProgressBinding.inflate(layoutInflater)

    init {
        setContentView(dialogProgressBinding!!.root)
        val window = this.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        window.setDimAmount(0f)
    }

     fun hideDialog() {
         // Only a dialog that is showing when hideDialog is called gets scheduled. The one-second
         // wait runs in a coroutine, so the caller returns at once.
         if (this.isShowing) {
             GlobalScope.launch {
                 delay(1 * 1000)
                 this@CustomProgressDialog.dismiss()
             }
         }
    }

    fun setContent(info: String) {
        dialogProgressBinding!!.tvContent.text = info
    }
}
