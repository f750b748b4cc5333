/*
 * Passes image load results to an optional ImageLoadingListener, launching a coroutine in the
 * supplied scope for each report. On success, e casts the resource to a Drawable, which may be
 * null, and reports completion. On failure, g either starts a new ImageLoader load of the same url
 * and size or reports the exception.
 */
package com.prirero.android.utils.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import fc.f_2
import app.image.ImageLoader
import app.image.ImageLoadingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hands load results to the callback inside the given scope; a failed load may be retried through ImageLoader instead
class AsyncImageTarget internal constructor(
    private val useFallback: Boolean,
    private val url: String,
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val callback: ImageLoadingListener?,
    private val scope: CoroutineScope
) : f_2 {

    override fun e(resource: Any?) {
        val drawable = resource as Drawable?
        scope.launch {
            callback?.handleLoadingComplete(drawable)
        }
    }

    override fun g(exception: GlideException?) {
        // The retry passes the same listener and true to ImageLoader, so that load reports the
        // result.
        if (useFallback) {
            ImageLoader.loadImage(url, context, width, height, callback, true)
        } else {
            scope.launch {
                callback?.handleLoadingFailed(exception)
            }
        }
    }

}
