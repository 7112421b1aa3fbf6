/*
 * Exposes the app's persisted settings as properties whose getters read a key through
 * SharedPrefsUtil with App.context and whose setters write it back, so the object holds no state
 * of its own and each read sees the latest write. Plain values pass through with defaults of 0,
 * false or an empty string. Area, node and user records are stored as JSON text by GsonUtil and
 * rebuilt into a new object on every read, so changes made to a returned object persist only when
 * it is assigned back.
 */
package com.td.freelink.util

import com.td.freelink.App
import com.td.freelink.constant.Constants
import com.td.freelink.model.AreaBean
import com.td.freelink.model.NodeInfoBean
import com.td.freelink.model.UserInfoBean

object SPManager {
    var code: Int
        get() = SharedPrefsUtil.getValue(App.context, Constants.CODE, 0)
        set(code) = SharedPrefsUtil.putValue(App.context, Constants.CODE, code)

    /*
        隐私政策
     */
    var privacyPolicy: Boolean
        get() = SharedPrefsUtil.getValue(App.context, Constants.PRIVACY_POLICY, false)
        set(privacyPolicy) = SharedPrefsUtil.putValue(App.context, Constants.PRIVACY_POLICY, privacyPolicy)

    /*
        用户账号
     */
    var account: String
        get() = SharedPrefsUtil.getValue(App.context, Constants.ACCOUNT, "").toString()
        set(account) = SharedPrefsUtil.putValue(App.context, Constants.ACCOUNT, account)

    /*
        用户登录状态
     */
    var loginStatus: Boolean
        get() = SharedPrefsUtil.getValue(App.context, Constants.IS_LOGIN, false)
        set(loginStatus) = SharedPrefsUtil.putValue(App.context, Constants.IS_LOGIN, loginStatus)

    /*
        用户token
     */
    var JWT: String
        get() = SharedPrefsUtil.getValue(App.context, Constants.JWT, "").toString()
        set(jwt) = SharedPrefsUtil.putValue(App.context, Constants.JWT, jwt)

    /*
        保存当前设备ID
     */
    var deviceId: String
        get() = SharedPrefsUtil.getValue(App.context, Constants.DEVICE_ID, "").toString()
        set(deviceId) = SharedPrefsUtil.putValue(App.context, Constants.DEVICE_ID, deviceId)

    /*
        保存选择地区
     */
    var areaInfo: AreaBean
        get() {
            val value = SharedPrefsUtil.getValue(App.context, Constants.AREA, "").toString()
            // An empty string means no area was stored, so a built-in US default is returned; it
            // is not saved, so each read builds a new one until the setter runs.
            return if (value.isEmpty()) {
                AreaBean().apply {
                    this.areaNameEN = "US-Los Angeles"
                    this.areaCode = "US"
                    this.areaPng = "static/images/icon_US.png"
                    this.areaIp = "203.0.113.10"
                    this.areaSelectPng = "static/select/icon_US.png"
                    this.areaState = "free"
                    this.delay = 0
                }
            } else {
                // A fresh AreaBean is parsed on each read, so editing its fields alone changes
                // nothing stored.
                GsonUtil.parseJsonToModel(value, AreaBean::class.java)
            }
        }
        set(areaInfo) {
            // The whole object is serialized and replaces the previous JSON under the same key.
            val json = GsonUtil.objectToJson(areaInfo)
            SharedPrefsUtil.putValue(App.context, Constants.AREA, json)
        }


    /*
    保存当前节点
 */
    var nodeInfo: NodeInfoBean
        get() {
            val value = SharedPrefsUtil.getValue(App.context, Constants.NODE, "").toString()
            // With nothing stored, a blank NodeInfoBean from its no-argument constructor is
            // returned without being saved.
            return if (value.isEmpty()) {
                NodeInfoBean()
            } else {
                GsonUtil.parseJsonToModel(value, NodeInfoBean::class.java)
            }
        }
        set(nodeInfo) {
            val json = GsonUtil.objectToJson(nodeInfo)
            SharedPrefsUtil.putValue(App.context, Constants.NODE, json)
        }


    /*
        电量通知
     */
    var powerNotice: Boolean
        get() = SharedPrefsUtil.getValue(App.context, Constants.BATTERY, false)
        set(powerNotice) = SharedPrefsUtil.putValue(App.context, Constants.BATTERY, powerNotice)


    /*
        试用是否开启
     */

    var freeTrailStatus: Boolean
        get() = SharedPrefsUtil.getValue(App.context, Constants.IS_TRAIL, false)
        set(freeTrailStatus) = SharedPrefsUtil.putValue(App.context, Constants.IS_TRAIL, freeTrailStatus)


    /*
        用户信息
     */
    var userInfo: UserInfoBean
        get() {
            val value = SharedPrefsUtil.getValue(App.context, Constants.USER, "").toString()
            // Same pattern as the node: an empty stored string yields a blank UserInfoBean.
            return if (value.isEmpty()) {
                UserInfoBean()
            } else {
                GsonUtil.parseJsonToModel(value, UserInfoBean::class.java)
            }
        }
        set(userInfo) {
            // Assigning a changed copy here is the only way edits to the user record are
            // persisted.
            val json = GsonUtil.objectToJson(userInfo)
            SharedPrefsUtil.putValue(App.context, Constants.USER, json)
        }

    /*
        是否显示广告
     */
    var localAd: Boolean
        get() = SharedPrefsUtil.getValue(App.context, Constants.IS_SHOW, false)
        set(localAd) = SharedPrefsUtil.putValue(App.context, Constants.IS_SHOW, localAd)


}
