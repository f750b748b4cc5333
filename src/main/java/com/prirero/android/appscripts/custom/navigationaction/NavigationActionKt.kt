@file:JvmName("NavigationActionKt")

package com.prirero.android.appscripts.custom.navigationaction

/**
 * Central place for wrapping a list of actions with key "events".
 */
fun List<Map<String, Any>>.wrapAsMapOfEvents(): Map<String, List<Map<String, Any>>> = mapOf("events" to this)
