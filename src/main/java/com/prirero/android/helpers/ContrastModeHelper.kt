package com.prirero.android.helpers

import android.content.res.Configuration
import android.content.res.Resources
import com.fasterxml.jackson.databind.JsonNode

/**
 * Contrast mode: while the device's dark theme is on, the contrast palette (ContrastModeColor)
 * replaces the event theme's colours; otherwise callers get their defaults back.
 */
class ContrastModeHelper {
    enum class Appearance { Light, Dark }

    @JvmField
    val appearance: Appearance = if (isSystemDark()) Appearance.Dark else Appearance.Light

    /** The event theme that the palette was last applied for (sync sets it before restyling). */
    var eventTheme: JsonNode? = null
        private set

    fun applyTheme(theme: JsonNode) {
        eventTheme = theme
    }

    fun isEnabled(): Boolean = appearance == Appearance.Dark

    fun isContrastModeEnabled(): Boolean = isEnabled()

    fun isContrastMode(): Boolean = isEnabled()

    fun isContrastEnabled(): Boolean = isEnabled()

    fun isDarkModeEnabled(): Boolean = isEnabled() && appearance == Appearance.Dark

    fun isDark(): Boolean = isDarkModeEnabled()

    fun isDarkContrastEnabled(): Boolean = isDarkModeEnabled()

    /** The palette colour in contrast mode, else [defaultColor]. */
    fun getColor(color: ContrastModeColor, defaultColor: Int): Int = if (isEnabled()) color.argb else defaultColor

    fun getColor(color: ContrastModeColor): Int = color.argb

    fun getColorOrDefault(color: ContrastModeColor, defaultColor: Int): Int = getColor(color, defaultColor)

    fun getContrastColor(color: ContrastModeColor, defaultColor: Int): Int = getColor(color, defaultColor)

    fun colorForKey(color: ContrastModeColor, defaultColor: Int): Int = getColor(color, defaultColor)

    fun resolveColor(color: ContrastModeColor, defaultColor: Int): Int = getColor(color, defaultColor)

    companion object {
        private fun isSystemDark(): Boolean =
            Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        /** The tint of the feed's new-post button: the primary contrast colour, else white. */
        @JvmStatic
        fun getColorForFeedPostButton(): Int = ContrastModeHelper().getColor(ContrastModeColor.Primary, 0xFFFFFFFF.toInt())
    }
}
