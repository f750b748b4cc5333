/*
 * Carries only the style for a queued restyle request; the hint text is left unchanged.
 */
package hint.switchmaps

import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle

class UpdateHintOperation(val style: NativeHintStyle): HintOperation()
