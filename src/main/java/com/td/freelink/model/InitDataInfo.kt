/*
 * Groups two counters, a list of ad entries that starts empty and a version record that stays null
 * until it is set.
 */
package com.td.freelink.model

class InitDataInfo {
    /**
     * 产品点击个数
     */
    var productClickCount = 0

    /**
     * 产品展示个数
     */
    var productShowCount = 0

    /**
     * 广告数据
     */
    var advertise = arrayListOf<AdInfo>()

    /**
     * 版本管理
     */
    var version: CheckVersionBean? = null
    override fun toString(): String {
        return "InitDataInfo(productClickCount=$productClickCount, productShowCount=$productShowCount, advertise=$advertise, version=$version)"
    }

}
