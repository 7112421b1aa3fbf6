/*
 * Shows a result screen titled from a string resource, and every exit from it leads somewhere
 * else. The title bar's back button and the continue button both open FeedbackActivity and close
 * this screen. The back text instead finishes the activities held by ActivityStackManager and
 * opens MainActivity. initListener uses titleBinding, so initData must run before it.
 */
package com.td.freelink.ui.result

import android.app.Activity
import android.content.Intent
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityResultBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.ui.feedback.FeedbackActivity
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.ActivityStackManager

class ResultActivity : BaseActivity<ActivityResultBinding>() {
    lateinit var titleBinding: IncludeTitleBinding
    override fun initData() {
        // The title views are looked up inside this activity's root view, so the result layout has
        // to include the title bar.
        titleBinding = IncludeTitleBinding.bind(viewBinding!!.root)
        titleBinding.title.text = getString(R.string.navigation_tab4)
    }

    override fun initListener() {
        titleBinding.back.setOnClickListener { gotoFeedBack() }
        viewBinding!!.tvBack.setOnClickListener {
            // The activity stack is cleared before MainActivity starts, and this screen is then
            // finished on its own as well.
            ActivityStackManager.getInstance()!!.finishActivityList()
            MainActivity.start(this)
            finish()
        }
        viewBinding!!.tvContinue.setOnClickListener { gotoFeedBack() }
    }

    private fun gotoFeedBack() {
        FeedbackActivity.start(this)
        finish()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
}
