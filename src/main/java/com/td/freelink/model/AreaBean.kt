package com.td.freelink.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 国家区域数据
 */
class AreaBean() : Parcelable {
    /**
     * 国家code
     */
    var areaCode:String =""

    /**
     * 国家名称
     */
    var areaNameEN:String=""

    /**
     * 国家图片
     */
    var areaPng:String=""

    /**
     * 国家ip
     */
    var areaIp:String=""

    /**
     * 选中的国家图片
     */
    var areaSelectPng:String=""

    /**
     * 启用状态
     */
    var areaState:String=""

    /**
     * 延时
     */
    var delay:Int=0
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        // readString can return null, and toString() turns that into the text "null", not an empty
        // string.
        areaCode = parcel.readString().toString()
        areaNameEN = parcel.readString().toString()
        areaPng = parcel.readString().toString()
        areaIp = parcel.readString().toString()
        areaSelectPng = parcel.readString().toString()
        areaState = parcel.readString().toString()
        delay = parcel.readInt()
    }

    override fun toString(): String {
        return "AreaBean(areaCode='$areaCode', areaNameEN='$areaNameEN', areaPng='$areaPng', areaIp='$areaIp'," +
                " areaSelectPng='$areaSelectPng', areaState='$areaState', delay=$delay)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaCode)
        parcel.writeString(areaNameEN)
        parcel.writeString(areaPng)
        parcel.writeString(areaIp)
        parcel.writeString(areaSelectPng)
        parcel.writeString(areaState)
        parcel.writeInt(delay)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Android finds it as the static CREATOR field when it
     * rebuilds an AreaBean from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AreaBean> {
        override fun createFromParcel(parcel: Parcel): AreaBean {
            return AreaBean(parcel)
        }

        override fun newArray(size: Int): Array<AreaBean?> {
            return arrayOfNulls(size)
        }
    }


}
