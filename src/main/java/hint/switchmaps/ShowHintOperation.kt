/*
 * Carries the text and style that a queued show request applies to the hint view.
 */
package hint.switchmaps

import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle

class ShowHintOperation(val hintText: String, val style: NativeHintStyle): HintOperation()
