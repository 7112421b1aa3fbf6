package com.td.freelink.util

import android.app.Activity

/**
 * The activities that are alive, so that exit and logout can finish them all.
 */
class ActivityStackManager private constructor() {
    private val activities = ArrayList<Activity>()

    companion object {
        private var instance: ActivityStackManager? = null

        // The lazy check is not synchronized and relies on calls from one thread. It never returns
        // null, despite the nullable type.
        fun getInstance(): ActivityStackManager? {
            if (instance == null) {
                instance = ActivityStackManager()
            }
            return instance
        }
    }

    fun add(activity: Activity) {
        // Duplicates are not checked. remove() takes out only the first match.
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun finishActivityList() {
        // A copy, since each finished activity removes itself on destroy
        ArrayList(activities).forEach { it.finish() }
        activities.clear()
    }
}
