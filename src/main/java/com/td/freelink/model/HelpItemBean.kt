package com.td.freelink.model

/**
 * Holds one help entry. The flags isNew and isHot are kept as text, not booleans.
 */
class HelpItemBean {
    /**
     * 帮助 ID
     */
    var helpId = ""

    /**
     * 帮助标题
     */
    var helpTitle = ""

    /**
     * 帮助图片
     */
    var helpImgUrl = ""

    /**
     * 帮助缩略图
     */
    var helpListPng = ""

    /**
     * 帮助预览 URL
     */
    var helpShowUrl = ""

    /**
     * 是否最新
     */
    var isNew = ""

    /**
     * 是否热门
     */
    var isHot = ""

    /**
     * 帮助类型
     */
    var helpType = ""

    /**
     * 帮助阅读数
     */
    var helpReadeCount = 0
}
