/*
 * Wires the navigation menu's rows to actions: most rows open another screen, the share row copies
 * the app's store listing link to the clipboard and shows a toast, and the exit row clears the
 * saved login data, finishes the tracked activities and opens the login screen.
 */
package com.td.freelink.navigation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.td.freelink.App
import com.td.freelink.base.BaseFragment
import com.td.freelink.databinding.FragmentNavigationBinding
import com.td.freelink.ui.about.AboutUsActivity
import com.td.freelink.ui.feedback.FeedbackActivity
import com.td.freelink.ui.help.HelpSupportActivity
import com.td.freelink.ui.login.LoginActivity
import com.td.freelink.ui.subscribe.SubscribeActivity
import com.td.freelink.util.ActivityStackManager
import com.td.freelink.util.SPManager

class NavigationFragment : BaseFragment<FragmentNavigationBinding>() {

    /**
     * viewBinding is dereferenced with !!, so it must already be set when this is called. Each
     * handler calls requireActivity() only when clicked, so clicks rely on the fragment still
     * being attached.
     */
    override fun initListener() {
        viewBinding!!.tvVip.setOnClickListener {
            SubscribeActivity.start(requireActivity())
        }
        viewBinding!!.tvShare.setOnClickListener {
            val cm = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            val url="https://play.google.com/store/apps/details?id=${App.context.packageName}"
            cm.setPrimaryClip(ClipData.newPlainText("Label", url))
            Toast.makeText(App.context, "You can share it with your friends.", Toast.LENGTH_SHORT)
                .show()
        }
        viewBinding!!.tvSpeed.setOnClickListener {
        }
        viewBinding!!.tvHelp.setOnClickListener {
            HelpSupportActivity.start(requireActivity())
        }
        viewBinding!!.tvFeedback.setOnClickListener {
            FeedbackActivity.start(requireActivity())
        }
        viewBinding!!.tvAbout.setOnClickListener {
            AboutUsActivity.start(requireActivity())
        }
        viewBinding!!.tvExit.setOnClickListener {
            // The token, account and login flag are cleared before the activities are finished, so
            // the login screen starts from a logged-out state.
            SPManager.JWT = ""
            SPManager.account = ""
            SPManager.loginStatus = false
            ActivityStackManager.getInstance()!!.finishActivityList()
            LoginActivity.start(requireActivity())
        }
    }

    override fun initData() {
    }
}
