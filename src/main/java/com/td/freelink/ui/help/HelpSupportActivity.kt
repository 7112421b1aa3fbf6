/*
 * Shows a paged list of help entries and opens the selected entry's page. Network availability is
 * checked only once, in initData. When offline, the error layout replaces the refresh container
 * and no request is made. Each list emitted by HelpViewModel ends any refresh or load-more
 * animation and is appended to the adapter, so a refresh has to clear the adapter itself. Page
 * numbers start at 1 and are tracked here, not in the view model.
 */
package com.td.freelink.ui.help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityHelpBinding
import com.td.freelink.databinding.IncludeNetworkErrorBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.ui.helpInfo.HelpInfoActivity
import com.td.freelink.util.NetUtil

class HelpSupportActivity : BaseActivity<ActivityHelpBinding>() {
    private val helpViewModel by viewModels<HelpViewModel>()
    var page = 1
    var size = 10
    lateinit var titleBinding: IncludeTitleBinding
    lateinit var includeNetworkErrorBinding: IncludeNetworkErrorBinding
    /**
     * Starts empty; rows arrive only through addData in the observer.
     */
    private val helpAdapter: HelpAdapter by lazy { HelpAdapter(arrayListOf()) }

    override fun initData() {
        titleBinding = IncludeTitleBinding.bind(viewBinding!!.root)
        includeNetworkErrorBinding = IncludeNetworkErrorBinding.bind(viewBinding!!.root)
        titleBinding.title.text = getString(R.string.navigation_tab3)
        with(viewBinding!!) {
            recycleView.layoutManager = LinearLayoutManager(this@HelpSupportActivity)
            recycleView.adapter = helpAdapter
        }
        if (!NetUtil.isNetworkConnected(this)) {
            includeNetworkErrorBinding.layoutNetworkError.isVisible = true
            viewBinding!!.refresh.isVisible = false
        } else {
            includeNetworkErrorBinding.layoutNetworkError.isVisible = false
            viewBinding!!.refresh.isVisible = true
            helpViewModel.initData().observe(this) {
                viewBinding!!.refresh.finishRefresh()
                viewBinding!!.refresh.finishLoadMore()
                // A short page marks the end. With size 10, a reply of 7 items disables load-more,
                // and an empty list from a failed request does the same.
                viewBinding!!.refresh.setNoMoreData(it.size < size)
                helpAdapter.addData(it)
            }
            helpViewModel.getHelpList(page, size)
        }
    }

    override fun initListener() {
        // titleBinding is lateinit and bound in initData, so this must run after initData.
        titleBinding.back.setOnClickListener {
            finish()
        }
        viewBinding!!.refresh.setOnRefreshListener {
            // The adapter is cleared before the request because the observer appends; without
            // this, page 1 would be added after the old rows.
            page = 1
            helpAdapter.data.clear()
            helpAdapter.notifyDataSetChanged()
            helpViewModel.getHelpList(page, size)
        }
        viewBinding!!.refresh.setOnLoadMoreListener {
            page++
            helpViewModel.getHelpList(page, size)
        }
        helpAdapter.setOnItemClickListener { _, _, position ->
            helpAdapter.data[position].let {
                val bundle = Bundle()
                // Only helpShowUrl is passed, under the key url.
                bundle.putString("url", it.helpShowUrl)
                HelpInfoActivity.start(this, bundle)
            }
        }
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, HelpSupportActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
