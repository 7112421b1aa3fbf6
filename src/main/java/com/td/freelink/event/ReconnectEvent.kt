/*
 * Carries one mutable flag, isReconnect, and as a data class it compares by value.
 */
package com.td.freelink.event

data class ReconnectEvent(var isReconnect:Boolean)
