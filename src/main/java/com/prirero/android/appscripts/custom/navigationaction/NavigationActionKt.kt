@file:JvmName("NavigationActionKt")

package com.prirero.android.appscripts.custom.navigationaction

/**
 * Central place for wrapping a list of actions with key "events".
 */
fun List<Map<String, Any>>.wrapAsMapOfEvents(): Map<String, List<Map<String, Any>>> = mapOf("events" to this)

/** The same wrapping for actions whose values may be null. */
@JvmName("wrapNullableAsMapOfEvents")
fun wrapAsMapOfEvents(events: List<Map<String, Any?>>): Map<String, Any?> = mapOf("events" to events)
