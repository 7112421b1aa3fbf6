/*
 * Builds a request body from the ad address and statistics type, then calls the report API on the
 * IO dispatcher inside viewModelScope, so clearing the ViewModel cancels any pending report.
 */
package com.td.freelink.viewModel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportViewModel : ViewModel() {
    // 上报广告统计数据，结果只在成功时记录日志
    fun report(adAddress: String, type: Int) {
        val param = HashMap<String, Any>()
        param["advertiseAddr"] = adAddress
        param["statisticsType"] = type


        // The body is built on the calling thread before the launch, so only the network call runs
        // on IO.
        val body = RetrofitUtil.createRequestBody(param)
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching catches any exception from the call, so a failed report never reaches
            // the caller.
            runCatching { ApiHelper.apiService.report(body) }
                .onSuccess {
                    Log.i("------", "上报返回的结果为：$it")
                }
        }
    }
}
