/*
 * Parcelable colors and icon URL for an in-app notification, with each color held as a plain
 * string.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The icon URL and both button colors may be null.
 */
@Parcelize
data class InAppNotificationStyle(
    val iconUrl: String?,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String,
    val buttonTextColor: String? = null,
    val buttonBackgroundColor: String? = null
) : Parcelable
