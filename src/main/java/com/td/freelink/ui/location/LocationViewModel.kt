/*
 * Fetches location info from the API on an IO coroutine and publishes the response's data through
 * a LiveData that callers get from initData and observe. Each call to getLocationInfo starts one
 * fetch.
 */
package com.td.freelink.ui.location

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.http.ApiHelper
import com.td.freelink.model.LocationInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationViewModel:ViewModel() {

    private val data:MutableLiveData<LocationInfoBean> = MutableLiveData()

    fun getLocationInfo(){
        viewModelScope.launch(Dispatchers.IO){
            try {
                val result = Result.success(ApiHelper.apiService.getLocalInfo())
                // LiveData.value may only be set on the main thread, so the result is handed back
                // to Dispatchers.Main before it is assigned.
                withContext(Dispatchers.Main){
                    if (result.isSuccess) {
                        data.value = result.getOrNull()!!.data
                    }
                }
            } catch (e: Exception) {
                // A thrown failure is only logged, so data keeps its previous value and observers
                // get no callback.
                e.printStackTrace()
                Log.i("----网络请求-----",e.message.toString())

            }

        }
    }

    fun initData(): MutableLiveData<LocationInfoBean> {
        return data
    }
}
