/*
 * Distinct request codes telling album and VPN results apart.
 */
package com.td.freelink.constant

object ActivityCode {
    const val REQUEST_CODE_ALBUM = 1001
    const val REQUEST_CODE_VPN = 1002
}
