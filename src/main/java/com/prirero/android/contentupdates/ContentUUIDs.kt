/*
 * Pairs a map from update key to identifier with the bannerOnly flag.
 */
package com.prirero.android.contentupdates

data class ContentUUIDs(val updates: Map<String, String>, val bannerOnly: Boolean)
