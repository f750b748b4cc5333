/*
 * Builds a new Surface on each call from the holder's surfaceTexture as read at that moment.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.view.Surface

import camera.SurfaceTextureHolder

internal class SurfaceFactory internal constructor(
    val texture: SurfaceTextureHolder
) : () -> Surface {

    override fun invoke() = Surface(texture.surfaceTexture)
}
