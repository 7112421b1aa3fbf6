/*
 * Holds one location lookup result as text fields, plus latitude and longitude doubles that
 * default to 0.0.
 */
package com.td.freelink.model

class LocationInfoBean {
    var status = ""
    var country = ""
    var countryCode = ""
    var city = ""
    var zip = ""
    var lat = 0.0
    var lon = 0.0
    var timezone = ""
    var isp = ""

    override fun toString(): String {
        return "LocationInfoBean(status='$status', country='$country', countryCode='$countryCode', city='$city', zip='$zip', lat='$lat', lon='$lon', timezone='$timezone', isp='$isp')"
    }

}
