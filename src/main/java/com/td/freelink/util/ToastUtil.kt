/*
 * Shows a message as a long-duration Android toast using the given context.
 */
package com.td.freelink.util

import android.content.Context
import android.widget.Toast

object ToastUtil {
    fun showToast(context: Context, info: String) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show()
    }
}
