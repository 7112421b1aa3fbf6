/*
 * Holds one node's connection settings as nine strings and makes them Parcelable so an instance
 * can be passed between Android components. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel is read back in sequence with no names. CREATOR
 * is the hook Android uses to rebuild single instances and arrays.
 */
package com.td.freelink.model

import android.os.Parcel
import android.os.Parcelable

class NodeInfoBean : Parcelable {
    /**
     * needWs : true
     * nodeAddress :
     */
    var needWs = ""
    var nodeAddress = ""
    var nodeCdnIp = ""
    var nodeIp = ""
    var nodePort = ""
    var nodeTrojanWsPath = ""
    var nodeWsPath = ""
    var uuid = ""
    var xtlsFlow = ""

    /**
     * readString gives null for a null entry, and toString turns that into the text "null" rather
     * than an empty string.
     */
    constructor(parcel: Parcel) : this() {
        needWs = parcel.readString().toString()
        nodeAddress = parcel.readString().toString()
        nodeCdnIp = parcel.readString().toString()
        nodeIp = parcel.readString().toString()
        nodePort = parcel.readString().toString()
        nodeTrojanWsPath = parcel.readString().toString()
        nodeWsPath = parcel.readString().toString()
        uuid = parcel.readString().toString()
        xtlsFlow = parcel.readString().toString()
    }

    /**
     * Leaves every field empty; the Parcel constructor delegates here before it overwrites them.
     */
    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(needWs)
        parcel.writeString(nodeAddress)
        parcel.writeString(nodeCdnIp)
        parcel.writeString(nodeIp)
        parcel.writeString(nodePort)
        parcel.writeString(nodeTrojanWsPath)
        parcel.writeString(nodeWsPath)
        parcel.writeString(uuid)
        parcel.writeString(xtlsFlow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeInfoBean> {
        override fun createFromParcel(parcel: Parcel): NodeInfoBean {
            return NodeInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<NodeInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "NodeInfoBean(needWs='$needWs', nodeAddress='$nodeAddress', nodeCdnIp='$nodeCdnIp', nodeIp='$nodeIp', nodePort='$nodePort', nodeTrojanWsPath='$nodeTrojanWsPath', nodeWsPath='$nodeWsPath', uuid='$uuid', xtlsFlow='$xtlsFlow')"
    }


}
