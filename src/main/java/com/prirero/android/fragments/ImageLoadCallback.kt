/*
 * Reacts to finished image loads for one of several targets chosen by kind. A carousel page posts
 * a layout runnable on its image view, a fullscreen preview shows a scaled bitmap, an image button
 * re-lays out, and any other kind styles the QR scanner avatar. On failure only kind 3 hides the
 * avatar; other kinds defer to the base listener.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.modules.qrscanner.ScannerQrFragment
import app.image.ImageLoadingListener

class ImageLoadCallback(
    @JvmField val target: Any,
    private val kind: Int,
) : ImageLoadingListener() {

    override fun onLoadingComplete(drawable: Drawable?) {
        when (kind) {
            0 -> {
                (target as CarouselPageFragment).imageView.post(CarouselLayoutRunnable(this))
            }
            1 -> {
                // Kind 1 is the only completion branch that also runs the base listener's
                // handling.
                super.onLoadingComplete(drawable)

                drawable?.let {
                    (target as FullscreenImageFragment).imagePreview.setImageBitmap(ContentHelper.scaleBitmap(ContentHelper.drawableToBitmap(drawable)))
                }
            }
            2 -> {
                (target as ImageButton).requestLayout()
            }
            else -> {
                // Every kind other than 0 to 2 lands here, while the failure branch hides the
                // avatar only for kind 3.
                with((target as ScannerQrFragment).binding.qrAvatar) {
                    visibility = View.VISIBLE
                    setImageBitmap(ContentHelper.drawableToBitmap(drawable))
                    // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white, drawn as a 12f
                    // border around an oval avatar.
                    borderColor = -0x1
                    borderWidth = 12f

                    isOval = true
                }
            }
        }


    }

    override fun onLoadingFailed(e: Exception?) {
        when (kind) {
            3 -> (target as ScannerQrFragment).binding.qrAvatar.visibility = View.GONE
            else -> super.onLoadingFailed(e)
        }
    }
}
