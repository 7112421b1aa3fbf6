/*
 * Sends a feedback form as a multipart request and reports the outcome through one LiveData. The
 * screen observes the value returned by initData and then calls feedback. The request runs in
 * viewModelScope, so clearing the ViewModel cancels it, and each outcome replaces the previous
 * value.
 */
package com.td.freelink.ui.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.td.freelink.constant.Constants
import com.td.freelink.http.ApiHelper

import java.io.File

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedBackViewModel : ViewModel() {
    private val data = MutableLiveData<String>()

    fun initData(): MutableLiveData<String> {
        return data
    }

    private fun toRequestBody(value: String): RequestBody {
        return value.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    fun feedback(email: String, msg: String, types: String, files: ArrayList<File>) {
        viewModelScope.launch {
            try {
                val map = HashMap<String, RequestBody>()
                files.forEach { file ->
                    val requestDataBody: RequestBody =
                        file.asRequestBody("image/jpg".toMediaTypeOrNull())
                    // The part key carries the file name for the multipart upload
                    val key = "files\";filename=\"" + file.name
                    map[key] = requestDataBody
                }
                val bean = ApiHelper.apiService.addFeedBack(
                    toRequestBody(email),
                    toRequestBody(msg),
                    toRequestBody(types),
                    map
                )
                // Observers see the literal success only when the code matches; otherwise they see
                // the server's message.
                if (bean.code == Constants.HTTP_SUCCESS) {
                    data.value = "success"
                } else {
                    data.value = bean.message
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any thrown exception, such as a network or parsing error, becomes this one fixed
                // text.
                data.value = "Fail to submit"
            }
        }
    }
}
