/*
 * Lists server areas from SelectListViewModel and hands the user's choice back by posting it on
 * EventBus. initData reads the required "area" extra and shows either the network-error view or
 * the list with a progress dialog. It then observes the LiveData from initData() and appends each
 * emission to the adapter. The refresh button empties the adapter and calls initList. Clicking a
 * row posts that bean, or an empty AreaBean when it matches the current area, and then closes the
 * screen.
 */
package com.td.freelink.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivitySelectBinding
import com.td.freelink.databinding.IncludeNetworkErrorBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.dialog.CustomProgressDialog
import com.td.freelink.model.AreaBean
import com.td.freelink.util.NetUtil
import org.greenrobot.eventbus.EventBus

class SelectActivity : BaseActivity<ActivitySelectBinding>() {
    private lateinit var titleBinding: IncludeTitleBinding
    /**
     * Holds the English name of the area the caller treats as current, and is compared with
     * areaNameEN when a row is clicked.
     */
    private var area: String = ""
    lateinit var includeNetworkErrorBinding: IncludeNetworkErrorBinding
    lateinit var progressDialog: CustomProgressDialog
    private val selectListViewModel: SelectListViewModel by viewModels()
    private val areaAdapter: AreaSelectAdapter by lazy {
        AreaSelectAdapter(
            arrayListOf()
        )
    }

    override fun initData() {
        titleBinding = IncludeTitleBinding.bind(viewBinding!!.root)
        includeNetworkErrorBinding = IncludeNetworkErrorBinding.bind(viewBinding!!.root)
        titleBinding.title.text = getString(R.string.server_list)
        titleBinding.right.visibility = View.VISIBLE
        titleBinding.right.setImageResource(R.drawable.icon_refresh)
        // The caller has to supply an "area" string extra, because the !! throws here when it is
        // missing.
        area = intent.getStringExtra("area")!!
        progressDialog = CustomProgressDialog(this)
        progressDialog.setContent(getString(R.string.refresh))
        // When offline, only the error layout shows and no progress dialog opens, yet the view
        // model below is still observed.
        if (!NetUtil.isNetworkConnected(this)) {
            includeNetworkErrorBinding.layoutNetworkError.visibility =
                View.VISIBLE
            viewBinding!!.refresh.visibility = View.GONE
        } else {
            includeNetworkErrorBinding.layoutNetworkError.visibility =
                View.GONE
            viewBinding!!.refresh.visibility = View.VISIBLE
            progressDialog.show()
        }

        val recycleView = viewBinding!!.recycleView
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = areaAdapter

        // addData appends, so each emission is added to the rows already shown, which is why
        // refresh empties the list first.
        selectListViewModel.initData().observe(this, Observer {
            Log.i("------------", "初始化的数据为：${it}")
            // The dialog is hidden on every emission, including ones that follow a refresh.
            progressDialog.hideDialog()

            areaAdapter.addData(it)
        })
    }

    override fun initListener() {
        titleBinding.back.setOnClickListener { finish() }
        titleBinding.right.setOnClickListener {
            progressDialog.show()
            // Clears the list, so no old row can be picked until the new data arrives.
            areaAdapter.data.clear()
            areaAdapter.notifyDataSetChanged()
            // The dialog shown above stays open until the observer in initData receives data.
            selectListViewModel.initList()
        }
        areaAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.data[i] as AreaBean
            // Picking the currently selected area again posts an empty bean
            EventBus.getDefault().post(if (area == bean.areaNameEN) AreaBean() else bean)
            // The posted bean is the only result this screen gives back, since no activity result
            // is set.
            finish()
        }
    }

    companion object {
        /**
         * The bundle has to carry the "area" string that initData reads with !!.
         */
        fun start(activity: Activity, bundle: Bundle) {
            val intent = Intent(activity, SelectActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
