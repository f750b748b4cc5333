/*
 * Factory that returns the result of NativeCopiedCameraTexture.create() on each call.
 */
package com.belritra.datacapture.core.internal.module.gl

import com.belritra.datacapture.core.internal.module.ui.video.NativeCopiedCameraTexture

internal object m_2 : () -> NativeCopiedCameraTexture {
    override fun invoke(): NativeCopiedCameraTexture = NativeCopiedCameraTexture.create()
}
