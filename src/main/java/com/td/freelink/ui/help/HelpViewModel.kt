/*
 * Fetches one page of help items off the main thread and publishes it through a single LiveData,
 * which initData returns to every caller. A failed request publishes an empty list instead, so
 * observers still get one emission per call.
 */
package com.td.freelink.ui.help

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RetrofitUtil
import com.td.freelink.model.HelpItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HelpViewModel : ViewModel() {
    private val data: MutableLiveData<List<HelpItemBean>> = MutableLiveData()
    fun getHelpList(page: Int, size: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // page and size are sent as a map, which RetrofitUtil turns into a request body.
                val map = HashMap<String, Int>()
                map["size"] = size
                map["page"] = page
                val result = Result.success(
                    ApiHelper.apiService.getHelpList(RetrofitUtil.createRequestBody(map))
                )
                // LiveData.setValue must be called on the main thread, so the coroutine switches
                // back from IO.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess)
                        data.value = result.getOrNull()!!.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("----获取节点列表-----", e.message ?: "")
                withContext(Dispatchers.Main) {
                    data.value = mutableListOf()
                }
            }
        }
    }

    fun initData(): MutableLiveData<List<HelpItemBean>> {
        return data
    }
}
