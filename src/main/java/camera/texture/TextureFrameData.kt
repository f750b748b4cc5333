/*
 * Per-frame payload that doFrame passes to frameConsumer: a float list, the GL texture binding,
 * the frame size and the mirror flag.
 */
package camera.texture

import com.belritra.datacapture.core.common.geometry.Size2
import com.belritra.datacapture.core.internal.sdk.common.graphics.NativeTextureBinding
import java.util.ArrayList

class TextureFrameData(
    val textures: ArrayList<Float>,
    val sourceFrame: NativeTextureBinding,
    val frameSize: Size2,
    val mirrored: Boolean,
)
