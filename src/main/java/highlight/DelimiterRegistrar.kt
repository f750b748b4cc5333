package highlight

import androidx.camera.core.imagecapture.g_2
import extensions.MarkdownExtension
import parsing.ParserSetup

class DelimiterRegistrar : ParserSetup, MarkdownExtension {
    /**
     * target.d must be a MutableList, or the cast throws ClassCastException.
     */
    override fun setup(target: g_2) {
        (target.d as MutableList<Any?>).add(HighlightDelimiter())
    }
}
