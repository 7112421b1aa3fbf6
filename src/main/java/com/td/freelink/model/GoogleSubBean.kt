/*
 * Holds one purchase record as mutable properties that start empty, zero or false, so a new
 * instance never holds null; nothing here checks the values or ties the fields together.
 */
package com.td.freelink.model

class GoogleSubBean {
    /**
     * 订单id
     */
    var orderId = ""

    /**
     * 套餐包名
     */
    var packageName = ""

    /**
     * 产品id
     */
    var productId = ""

    /**
     * 购买时间
     */
    var purchaseTime: Long = 0

    /**
     * 购买状态
     */
    var purchaseState = 0

    /**
     * 购买令牌
     */
    var purchaseToken = ""

    var obfuscatedAccountId = ""

    /**
     * 服务个数
     */
    var quantity = 0

    /**
     * 是否自动续费 false -没有 true-自动续费
     */
    var autoRenewing = false

    /**
     * 确认购买 false-未确认，true已确认
     */
    var acknowledged = false

    override fun toString(): String {
        return "GoogleSubBean(orderId='$orderId', packageName='$packageName', productId='$productId', purchaseTime=$purchaseTime, purchaseState=$purchaseState, purchaseToken='$purchaseToken', obfuscatedAccountId='$obfuscatedAccountId', quantity=$quantity, autoRenewing=$autoRenewing, acknowledged=$acknowledged)"
    }

}
