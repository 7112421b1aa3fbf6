/*
 * Holds one ad's settings from the init response. Text fields start as empty strings and the
 * counts start at zero, so any field that is never set reads as empty, not null.
 */
package com.td.freelink.model

/**
 * 初始化接口获取到的广告信息
 */
class AdInfo {
    /**
     * Includes every field, for logging.
     */
    override fun toString(): String {
        return "AdInfo(advertiseType='$advertiseType', buttonColor='$buttonColor', buttonState='$buttonState'," +
                "clickCount=$clickCount, showCount=$showCount, state='$state', unitId='$unitId', advertiseAddr='$advertiseAddr')"
    }

    /**
     * 广告类型
     */
    var advertiseType: String = ""

    /**
     * 按钮字体色彩
     */
    var buttonColor:String = ""

    /**
     * 按钮状态
     */
    var buttonState: String = ""

    /**
     * 点击次数
     */
    var clickCount: Int = 0

    /**
     * 显示次数
     */
    var showCount:Int = 0

    /**
     * 状态
     */
    var state: String = ""

    /**
     * 广告id
     */
    var unitId: String = ""

    /**
     * 按钮跳转地址
     */
    var advertiseAddr: String = ""
}
