package com.td.freelink.constant

/**
 * The var fields live only in memory and reset when the process restarts.
 */
object Constants {
    // SharedPreferences keys read by SPManager
    const val CODE = "code"
    const val PRIVACY_POLICY = "privacy_policy"
    const val ACCOUNT = "account"
    const val IS_LOGIN = "is_login"
    const val JWT = "jwt"
    const val DEVICE_ID = "device_id"
    const val AREA = "area"
    const val NODE = "node"
    const val BATTERY = "battery"
    const val IS_TRAIL = "is_trail"
    const val USER = "user"
    const val IS_SHOW = "is_show"

    /**
     * Response code treated as success.
     */
    const val HTTP_SUCCESS = 0

    // The server's OAuth client id for Google sign-in
    const val GOOGLE_AUTH = "freelink-server.apps.googleusercontent.com"

    const val productCode = "freelink"

    // The backend; tests point it at their own server
    var baseUrl = "http://localhost:8080/"

    // Set when the user chose "later" in the update dialog
    var LATER = false

    // Set while the connection was made after the promo page
    var ISADCONNECT = false
}
