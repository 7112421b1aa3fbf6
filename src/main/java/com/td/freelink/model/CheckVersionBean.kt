/*
 * Holds the version-check reply. isUpdate is an Int flag, and every field defaults to an empty
 * string or zero until it is set.
 */
package com.td.freelink.model

/**
 * 版本更新
 */
class CheckVersionBean {
    override fun toString(): String {
        return "CheckVersionBean(versionName='$versionName', versionCode=$versionCode, message='$message'," +
                " apkUrl='$apkUrl', isUpdate=$isUpdate, updateTime='$updateTime')"
    }

    /**
     * 安装包的地址
     */
    var apkUrl: String = ""

    /**
     * 是否更新
     */
    var isUpdate: Int = 0

    /**
     * 版本code
     */
    var versionCode: Int = 0

    /**
     * 版本描述
     */
    var message: String = ""

    /**
     * 版本名称
     */
    var versionName: String = ""

    /**
     * 升级时间
     */
    var updateTime: String = ""

}
