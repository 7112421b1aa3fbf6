/*
 * Fetches the area list from the API and exposes it as LiveData. The first call to initData builds
 * the lazy data, which starts initList. The request runs on the IO dispatcher and its result is
 * published on Main. Any exception publishes an empty list instead.
 */
package com.td.freelink.ui.select

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.http.ApiHelper
import com.td.freelink.model.AreaBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectListViewModel : ViewModel() {

    private val data by lazy {
        MutableLiveData<List<AreaBean>>().also {
            initList()
        }
    }

    fun initData(): MutableLiveData<List<AreaBean>> {
        return data
    }

    fun initList() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiHelper.apiService.getAreaList()
                withContext(Dispatchers.Main) {
                    // LiveData's value setter must run on the main thread, hence the switch back
                    // from IO.
                    data.value = result.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("----获取区域列表异常-----", e.message.toString())
                withContext(Dispatchers.Main) {
                    data.value = ArrayList()
                }
            }
        }
    }
}
