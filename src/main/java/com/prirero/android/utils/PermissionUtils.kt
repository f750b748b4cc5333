package com.prirero.android.utils

import android.os.Build

/**
 * Which runtime permissions this device's Android version asks for.
 */
object PermissionUtils {

    /** From API 23 permissions are granted at run time and can be refused for good. */
    @JvmStatic
    fun shouldExplainPermissions(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** POST_NOTIFICATIONS is a runtime permission from API 33. */
    @JvmStatic
    fun needsNotificationPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
