/*
 * Holds the reply to sendGooglePayToken: an end time as a Long and a price as text.
 */
package com.td.freelink.model

/**
 * 谷歌支付成功返回信息
 */
class GoogleOrderResultBean {
    override fun toString(): String {
        return "GoogleOrderResultBean(endTime=$endTime, price='$price')"
    }

    /**
     * 结束时间
     */
    var endTime:Long = 0

    /**
     * 支付金额
     */
    var price:String=""

}
