/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call runs inside a
 * coroutine and returns once the response is parsed. Every endpoint is a POST, and every result
 * comes wrapped in BaseData, so callers check code and message before they read data. Endpoints
 * that take a payload accept a prebuilt RequestBody, which means the caller encodes the body
 * itself. The feedback call is the only multipart request: it sends three named text parts plus
 * any extra parts supplied in the map.
 */
package com.td.freelink.http.api

import com.td.freelink.model.AreaBean
import com.td.freelink.model.BaseData
import com.td.freelink.model.CheckVersionBean
import com.td.freelink.model.GoogleOrderResultBean
import com.td.freelink.model.HelpItemBean
import com.td.freelink.model.InitDataInfo
import com.td.freelink.model.LocationInfoBean
import com.td.freelink.model.LoginBean
import com.td.freelink.model.NodeInfoBean
import com.td.freelink.model.UserInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL's path instead
 * of its host root.
 */
interface ApiService {

    /**
     * 登录
     */
    @POST("api/sign/google")
    suspend fun login(@Body body: RequestBody): BaseData<LoginBean>

    /**
     * 检测是否显示本地广告
     */
    @POST("api/version/check")
    suspend fun isShowLocalAd(): BaseData<String>

    /**
     * 设备初始化接口
     */
    @POST("api/advertise/init")
    suspend fun deviceInit(): BaseData<InitDataInfo?>

    /**
     * 设备初始化接口
     */
    @POST("api/equipment/init")
    suspend fun getUserInfo(): BaseData<UserInfoBean?>

    /**
     * 获取本地地址信息
     */
    @POST("api/ip/search")
    suspend fun getLocalInfo(): BaseData<LocationInfoBean>

    /**
     * 查询最新版本信息
     */
    @POST("api/version/search")
    suspend fun checkVersion(): BaseData<CheckVersionBean>

    /**
     * 查询国家
     */
    @POST("api/area/search")
    suspend fun getAreaList(): BaseData<List<AreaBean>>

    /**
     * 查询线路list
     */
    @POST("api/node/search")
    suspend fun getNodeList(@Body body: RequestBody): BaseData<ArrayList<NodeInfoBean>>

    /**
     * 调用谷歌支付成功接口
     */
    @POST("api/order/google")
    suspend fun sendGooglePayToken(@Body body: RequestBody): BaseData<GoogleOrderResultBean>

    /**
     * 查询帮助中心问题列表
     */
    @POST("api/help/page")
    suspend fun getHelpList(@Body body: RequestBody): BaseData<List<HelpItemBean>>

    /**
     * 通知服务器vpn状态
     */
    @POST("api/statistics/escalation")
    suspend fun report(@Body body: RequestBody): BaseData<String>

    /**
     * 提交意见反馈
     */
    @Multipart
    @POST("api/suggest/create")
    suspend fun addFeedBack(
        @Part("contactEmail") email: RequestBody,
        @Part("suggestMessage") content: RequestBody,
        @Part("suggestType") type: RequestBody,
        @PartMap map: HashMap<String, RequestBody>
    ): BaseData<String>
}
