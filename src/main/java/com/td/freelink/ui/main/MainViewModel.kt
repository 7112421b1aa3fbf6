/*
 * Runs network requests in viewModelScope and either caches the results in SPManager or publishes
 * them through the data LiveData. getUserInfo stores the user and stops the running XRay service
 * once the stored end time has passed, unless Constants.ISADCONNECT is set. checkLocalAdStatus
 * stores a flag, and initNodeList posts the node list. Each request catches its own exceptions and
 * prints them.
 */
package com.td.freelink.ui.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.log.LogUtils
import com.td.freelink.constant.Constants
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RetrofitUtil
import com.td.freelink.model.NodeInfoBean
import com.td.freelink.service.XRayServiceManager
import com.td.freelink.util.CustomGoogleClient
import com.td.freelink.util.SPManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel: ViewModel() {

    private lateinit var client: CustomGoogleClient
    /**
     * initData returns this same instance, so observers and initNodeList share one LiveData.
     */
    val data = MutableLiveData<ArrayList<NodeInfoBean>>()

    fun checkGoogleSubscribeState(context: Context) {
        client = CustomGoogleClient.get(context)
        client.initClient()
    }

    fun getUserInfo(){
        viewModelScope.launch {
            try {
                val result = ApiHelper.apiService.getUserInfo()
                if (result.code == 0){
                    // A null data field keeps the previously stored userInfo, and the log and
                    // expiry check below still run against that older value.
                    result.data?.let { SPManager.userInfo = it }
                    LogUtils.i("本地用户", "缓存的本地用户为:${SPManager.userInfo}")
                    withContext(Dispatchers.Main) {
                        if (XRayServiceManager.isServiceRunning() && !Constants.ISADCONNECT) {
                            // endTime is compared with System.currentTimeMillis, so it is read as
                            // epoch milliseconds; an end time equal to now does not stop the
                            // service.
                            if (SPManager.userInfo.endTime < System.currentTimeMillis()) {
                                XRayServiceManager.stopService(true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkLocalAdStatus(){
        viewModelScope.launch {
            try {
                val response = ApiHelper.apiService.isShowLocalAd()
                LogUtils.i("----------","检测是否显示本地宣传页面：${response}")
                // Any code other than HTTP_SUCCESS sets the flag to false, while a thrown
                // exception leaves the stored value unchanged.
                if (response.code == Constants.HTTP_SUCCESS){
                    SPManager.localAd = true
                }else{
                    SPManager.localAd = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initData(): MutableLiveData<ArrayList<NodeInfoBean>> {
        return data
    }

    fun initNodeList(area: String, nodeName: String) {
        // The request runs on IO, so data is set inside withContext(Main), because LiveData.value
        // may only be assigned on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = HashMap<String, String>()
                params["nodeAreaCode"] = area
                params["nodeHostHistory"] = nodeName
                val requestBody = RetrofitUtil.createRequestBody(params)
                val response = ApiHelper.apiService.getNodeList(requestBody)
                withContext(Dispatchers.Main) {
                    data.value = response.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("----获取节点列表-----", "${e.message}")
                withContext(Dispatchers.Main) {
                    // On failure observers receive an empty list, so an empty result can mean
                    // either no nodes or an error.
                    data.value = ArrayList()
                }
            }
        }
    }
}
