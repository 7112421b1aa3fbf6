/*
 * Pairs a resource id with a mutable checked flag; data-class equality compares both.
 */
package com.td.freelink.model

data class FeedBackItem(var resId:Int,var checked:Boolean)
