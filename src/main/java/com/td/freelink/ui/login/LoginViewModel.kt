/*
 * Sends the Google ID token and email to the server's login endpoint and publishes the returned
 * LoginBean through data, which LoginActivity observes via initData.
 */
package com.td.freelink.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.constant.Constants
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RetrofitUtil
import com.td.freelink.model.LoginBean
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    var data: MutableLiveData<LoginBean> = MutableLiveData()

    fun login(token: String, userName: String) {
        // Launched without a dispatcher, so the coroutine runs on the main thread and data.value
        // may be set directly.
        viewModelScope.launch {
            try {
                val map = HashMap<String,String>().apply {
                    put("userKey", token)
                    put("userEmail", userName)
                }
                val result = Result.success(ApiHelper.apiService.login(RetrofitUtil.createRequestBody(map)))
                if (result.isSuccess) {
                    // Only a response whose code equals Constants.HTTP_SUCCESS is published. Other
                    // codes and thrown errors leave data unchanged, so the activity's observer
                    // never fires.
                    if (result.getOrNull()!!.code == Constants.HTTP_SUCCESS) {
                        data.value = result.getOrNull()!!.data
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun initData(): MutableLiveData<LoginBean> {
        return data
    }
}
