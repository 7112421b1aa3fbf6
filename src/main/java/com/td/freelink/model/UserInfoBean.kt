/*
 * Holds endTime as a Long, an integer isPay and an email, which default to zero or empty.
 */
package com.td.freelink.model

class UserInfoBean {
    /**
     * endTime : 1.6429728E9
     * isPay : 0
     */
    var endTime: Long = 0
    var isPay = 0
    var userEmail = ""
    override fun toString(): String {
        return "UserInfoBean(endTime=$endTime, isPay=$isPay, userEmail='$userEmail')"
    }

}
