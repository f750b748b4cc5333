/*
 * Wraps a click callback, a no-op by default, in a Parcelable.
 */
package com.prirero.android.notification.inapp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InAppAction(
    val clickAction: @JvmSuppressWildcards () -> Unit = {},
) : Parcelable
