package com.td.freelink.model

/**
 * 公共外网请求数据
 */
class BaseData<T> {
    /**
     * code defaults to -1, so a response without a code never looks like success. data stays null
     * when the server omits it.
     */
    override fun toString(): String {
        return "BaseData(code=$code, message=$message, data=$data)"
    }

    /**
     * code 状态值
     */
    var code:Int = -1

    /**
     * message 描述
     */
    var message:String?= ""

    /**
     * data 数据
     */
    var data:T?=null


}
