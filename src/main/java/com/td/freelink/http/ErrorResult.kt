/*
 * Holds a mapped request failure, filled in by SimpleOb.onError; toString prints all four fields.
 */
package com.td.freelink.http

/**
 * 错误的返回中包含错误码和标识信息
 */
class ErrorResult {
    //自定义码
    var code = 0

    //服务器返回的错误提示
    var msg:String = ""

    //扩展字段，业务层可以插入自定义码
    var errorCode:String = ""
    /**
     * The caught throwable itself, kept for detail beyond code and msg.
     */
    var error: Throwable? = null

    override fun toString(): String {
        return "ErrorResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", error=" + error +
                '}'
    }
}
