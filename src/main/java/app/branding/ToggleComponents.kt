package app.branding

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

/** Emoji font configuration. */
object ToggleComponents {

    /** The config of the device's downloadable emoji font provider, or null when it has none. */
    @JvmStatic
    fun createFontConfig(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)
}
