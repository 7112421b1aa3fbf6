/*
 * Serializes any object to JSON through GsonUtil as an OkHttp UTF-8 JSON request body.
 */
package com.td.freelink.util

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object RequestUtil {
    fun createRequestBody(any: Any): RequestBody {
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), GsonUtil.objectToJson(any))
    }
}
