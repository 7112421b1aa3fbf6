/*
 * Reports one payment outcome: success, failure with code and message, or cancellation.
 */
package com.td.freelink.listener

interface OnGooglePayResultListener {

    fun onSuccess()

    fun onFailure(code: Int, info: String)

    fun onCancel()

}
