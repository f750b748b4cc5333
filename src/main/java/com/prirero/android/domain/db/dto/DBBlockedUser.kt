/*
 * Holds one blocked pid together with the appEidPid key it belongs to.
 */
package com.prirero.android.domain.db.dto

data class DBBlockedUser(
    val appEidPid: String = "",
    val pid: String = "",
)
