/*
 * Presents an update prompt that back and outside taps cannot cancel, filled with the version name
 * and message from a CheckVersionBean. When the update is mandatory only the update button
 * remains; otherwise a later button records the choice in Constants.LATER. The update button
 * closes the dialog and opens the app's store listing, or shows a toast when CheckVersionUtil
 * reports the store package as absent.
 */
package com.td.freelink.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.databinding.DialogGooglePlayBinding
import com.td.freelink.model.CheckVersionBean
import com.td.freelink.util.CheckVersionUtil

@SuppressLint("SetTextI18n")
class GooglePlayDialog(activity: Activity, versionInfo: CheckVersionBean) : Dialog(activity) {
    var dialogGooglePlayBinding: DialogGooglePlayBinding? = DialogGooglePlayBinding.inflate(layoutInflater)

    init {
        setContentView(dialogGooglePlayBinding!!.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        dialogGooglePlayBinding!!.tvTitle.text = activity.resources.getString(R.string.app_name)
        dialogGooglePlayBinding!!.tvUpdateTitle.text = "v" + versionInfo.versionName
        dialogGooglePlayBinding!!.tvUpdateContent.text = versionInfo.message
        // An isUpdate of 1 hides the cancel button and its divider, leaving update as the only way
        // out. Any other value shows both.
        if (versionInfo.isUpdate == 1) {
            dialogGooglePlayBinding!!.btnUpdateCancel.visibility = View.GONE
            dialogGooglePlayBinding!!.verticalLine.visibility = View.GONE
        } else {
            dialogGooglePlayBinding!!.btnUpdateCancel.visibility = View.VISIBLE
            dialogGooglePlayBinding!!.verticalLine.visibility = View.VISIBLE
        }
        val window = this.window!!
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        // The width is 80% of the display width, truncated to whole pixels.
        val width = display.width * 0.8
        layoutParams.width = width.toInt()
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER)
        dialogGooglePlayBinding!!.btnUpdateCancel.setOnClickListener {
            // Within this dialog, only the later button sets this flag, and it does so before
            // dismissing.
            Constants.LATER = true
            this.dismiss()
        }
        dialogGooglePlayBinding!!.btnUpdateSure.setOnClickListener {
            this.dismiss()
            gotoGooglePlay(activity)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun gotoGooglePlay(activity: Activity) {
        //判断是否安装GooglePlay
        val result = CheckVersionUtil.isPackageInstalled("com.android.vending")
        if (result) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + activity.packageName)
            // The market URI is launched only if some activity resolves it, since startActivity
            // throws ActivityNotFoundException otherwise. When nothing resolves, the tap does
            // nothing further.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.google_play_tip), Toast.LENGTH_LONG).show()
        }
    }
}
