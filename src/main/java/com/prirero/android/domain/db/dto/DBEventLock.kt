/*
 * Holds lock state per appEIDPID: biometrics flag, attempt count and optional code.
 */
package com.prirero.android.domain.db.dto

data class DBEventLock(
    val id: Int,
    val appEIDPID: String,
    val areBiometricsEnabled: Boolean = false,
    val attempts: Int = 0,
    val code: String? = null
)
