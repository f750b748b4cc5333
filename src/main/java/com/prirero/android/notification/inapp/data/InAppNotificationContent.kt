/*
 * Parcelable text for an in-app notification, where buttonTitle defaults to null.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppNotificationContent(
    val title: String,
    val subtitle: String,
    val buttonTitle: String? = null
) : Parcelable
