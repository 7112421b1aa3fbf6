/*
 * Holds a user id, a token and the isShow flag, which stay empty or false until set.
 */
package com.td.freelink.model

class LoginBean {
    var userId = ""
    var token = ""
    var isShow = false
    override fun toString(): String {
        return "LoginBean(userId='$userId', token='$token', isShow=$isShow)"
    }

}
