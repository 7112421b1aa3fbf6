/*
 * Shows the about screen with the installed version name and a red dot when the server reports a
 * newer build. initData binds the shared title bar and subscribes to the view model's LiveData
 * before calling checkVersion, so the fetched CheckVersionBean is stored here. The update button
 * then compares that bean's versionCode with the installed one. titleBinding is lateinit, so
 * initData must run before initListener touches it.
 */
package com.td.freelink.ui.about

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityAboutUsBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.dialog.GooglePlayDialog
import com.td.freelink.model.CheckVersionBean
import com.td.freelink.util.CheckVersionUtil

@SuppressLint("SetTextI18n")
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    private val aboutViewModel by viewModels<AboutViewModel>()
    /**
     * Replaced by the observer in initData; until the first emission the update button finds no
     * newer version.
     */
    var checkVersionBean = CheckVersionBean()
    lateinit var titleBinding: IncludeTitleBinding

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, AboutUsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initData() {
        // The title bar is an included layout, so it is bound from the activity's root view.
        titleBinding = IncludeTitleBinding.bind(viewBinding!!.root)
        titleBinding.title.text = getString(R.string.navigation_tab5)
        viewBinding!!.version.text = "v" + CheckVersionUtil.getAppVersionName(this)

        aboutViewModel.initData().observe(this) {
            Log.i("------------", "获取到的节点数据为：" + it)
            checkVersionBean = it
            // The fallback bean from a failed request is skipped here; for example, server 12
            // against installed 10 shows the dot. The dot is never hidden again.
            if (checkVersionBean.versionCode > 0) {
                if (checkVersionBean.versionCode > CheckVersionUtil.getAppVersionCode(this)
                ) {
                    viewBinding!!.redPoint.visibility = View.VISIBLE
                }
            }
        }
        aboutViewModel.checkVersion()
    }

    override fun initListener() {
        titleBinding.back.setOnClickListener {
            finish()
        }

        viewBinding!!.btnUpdate.setOnClickListener {
            // This check has no positive-code guard. It is the same comparison as the observer, so
            // an equal or older server code falls through to the toast.
            if (checkVersionBean.versionCode > CheckVersionUtil.getAppVersionCode(this)
            ) {
                showUpdate()

            } else {
                showToast(getString(R.string.version_info))
            }

        }
    }

    private fun showUpdate() {
        val updateDialog = GooglePlayDialog(this, checkVersionBean)
        updateDialog.show()

    }
}
