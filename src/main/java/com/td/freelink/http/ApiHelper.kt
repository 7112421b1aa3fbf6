/*
 * Each read of apiService builds a new service through RetrofitUtil.create, and nothing is cached
 * here.
 */
package com.td.freelink.http

import com.td.freelink.http.api.ApiService

object ApiHelper {

    val apiService:ApiService
        get() {
             return RetrofitUtil.create(ApiService::class.java)
        }

}
