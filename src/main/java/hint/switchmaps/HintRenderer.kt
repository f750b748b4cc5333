package hint.switchmaps

import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle

/** What shows a hint: it applies the style of each shown or updated hint. */
interface HintRenderer {
    fun applyStyle(style: NativeHintStyle)
}
