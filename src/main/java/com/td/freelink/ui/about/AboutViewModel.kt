/*
 * Fetches version info on the IO dispatcher and publishes it through one LiveData. initData
 * returns the same instance on every call, so observers attached before checkVersion receive the
 * result.
 */
package com.td.freelink.ui.about

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.td.freelink.http.ApiHelper
import com.td.freelink.model.CheckVersionBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutViewModel : ViewModel() {
    private var data = MutableLiveData<CheckVersionBean>()
    fun initData(): MutableLiveData<CheckVersionBean> {
        return data
    }

    fun checkVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Request failures come out as exceptions from checkVersion and go to the catch
                // block.
                val result = Result.success(ApiHelper.apiService.checkVersion())
                // Setting LiveData.value requires the main thread, hence the switch.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        data.value = result.getOrNull()!!.data
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("-----检查版本信息接口异常----", "${e.message}")
                withContext(Dispatchers.Main) {
                    // Observers still get a value on error, an empty bean that the activity
                    // ignores.
                    data.value = CheckVersionBean()
                }
            }
        }

    }
}
