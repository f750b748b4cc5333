/*
 * Every public entry point reduces to two paths. Loads into a view go through load(url, view, ...)
 * with a RequestListener; loads without a view go through loadInto with a CustomTarget. The
 * aliases only rename or fix parameters. Both paths resolve the URL with resolveUrl before handing
 * it to Glide. Both retry once on failure with memory and disk caches off, and the flag that retry
 * sets (skipCache or retry) stops any further attempt, so callers hear of a failure only after the
 * cache-less attempt has failed too.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.branding.ApiConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.prirero.android.domain.DomainManager
import androidx.core.graphics.drawable.toBitmap

/**
 * Loads the app's images with Glide. Paths without a scheme are served by the active event's node
 * (else the API base URL); a failed load is retried once without the caches before the listener
 * hears of it.
 */
object ImageLoader {

    /** The absolute URL of [url]: as given when it has a scheme, else joined to the serving base. */
    @JvmStatic
    @JvmOverloads
    fun resolveUrl(url: String?, domainManager: DomainManager? = null, encodePath: Boolean = false): String {
        // A null URL becomes empty; an empty path, or any path with a scheme, is returned as is.
        val path = url.orEmpty()
        if (path.isEmpty() || Uri.parse(path).scheme != null) return path
        // The event's node is used only when a DomainManager is passed and reports an active
        // event; otherwise, or when the node is blank, ApiConfig's base URL is used.
        val node = domainManager?.takeIf { it.hasActiveEvent() }?.getActiveEvent()?.nodeUrl
        val base = if (node.isNullOrBlank()) ApiConfig.getBaseUrl() else node
        // Leading slashes are dropped and one slash joins base and path: base "x/api" with "/img/a
        // b.png" gives "x/api/img/a b.png", or "x/api/img/a%20b.png" with encodePath, which keeps
        // "/" unencoded.
        val relative = path.trimStart('/').let { if (encodePath) Uri.encode(it, "/") else it }
        return if (base.endsWith("/")) base + relative else "$base/$relative"
    }

    /**
     * Forwards unchanged to resolveUrl, as do resolve and resolveText below.
     */
    @JvmStatic
    @JvmOverloads
    fun resolveImageUrl(url: String?, domainManager: DomainManager? = null, encodePath: Boolean = false) =
        resolveUrl(url, domainManager, encodePath)

    @JvmStatic
    @JvmOverloads
    fun resolve(url: String?, domainManager: DomainManager? = null, encodePath: Boolean = false) =
        resolveUrl(url, domainManager, encodePath)

    @JvmStatic
    @JvmOverloads
    fun resolveText(url: String?, domainManager: DomainManager? = null, encodePath: Boolean = false) =
        resolveUrl(url, domainManager, encodePath)

    /**
     * Passes no DomainManager, so a relative path always resolves against ApiConfig's base URL.
     */
    @JvmStatic
    fun buildUrl(url: String?) = resolveUrl(url)

    /**
     * Lets Kotlin callers write ImageLoader[url]; like buildUrl, it uses no DomainManager.
     */
    @JvmStatic
    operator fun get(url: String?) = resolveUrl(url)

    /**
     * Loads [url] into [view]. [placeholderImageUrl] shows while loading and on failure; [circle]
     * crops to a circle ([border] is taken for the ring but no caller sets one); [default_priority] rounds the corners by
     * that many pixels; [skipCache] bypasses Glide's caches.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        view: ImageView,
        listener: ImageLoadingListener? = null,
        placeholderImageUrl: String? = null,
        crossFade: Boolean = false,
        circle: Boolean = false,
        skipCache: Boolean = false,
        border: BorderColor2? = null,
        default_priority: Int? = null,
    ) {
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        var request = Glide.with(view).load(resolveUrl(url))
        if (!placeholderImageUrl.isNullOrEmpty()) {
            // The placeholder is resolved like the main URL, so a relative placeholder path works
            // too.
            val placeholder = Glide.with(view).load(resolveUrl(placeholderImageUrl))
            request = request.thumbnail(placeholder).error(placeholder)
        }
        if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        // A null, zero or negative radius applies no rounding.
        if (default_priority != null && default_priority > 0) request = request.transform(RoundedCorners(default_priority))
        if (circle) request = request.transform(CircleCrop())
        // Set on the retry call from failed below, so the second attempt reads neither the memory
        // cache nor the disk cache.
        if (skipCache) request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        // First failure: reloads with the same arguments and skipCache true. Second failure:
        // reaches the listener, with an Exception holding the URL when Glide gives none. A caller
        // that passes skipCache true gets no retry.
        val failed: (GlideException?) -> Unit = { e ->
            if (!skipCache) load(url, view, listener, placeholderImageUrl, crossFade, circle, true, border, default_priority)
            else listener?.handleLoadingFailed(e ?: Exception(url))
        }
        // listenerOf sends success straight to the caller's listener and routes failure through
        // failed.
        request.listener(listenerOf(listener, failed)).into(view)
    }

    /**
     * Forwards every argument unchanged to load.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        url: String?,
        view: ImageView,
        listener: ImageLoadingListener? = null,
        placeholderImageUrl: String? = null,
        crossFade: Boolean = false,
        circle: Boolean = false,
        skipCache: Boolean = false,
        border: BorderColor2? = null,
        default_priority: Int? = null,
    ) = load(url, view, listener, placeholderImageUrl, crossFade, circle, skipCache, border, default_priority)

    /** Loads an avatar-like image: the placeholder stands in while loading and on failure. */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholderImageUrl: String?, circle: Boolean, listener: ImageLoadingListener?) =
        load(url, view, listener, placeholderImageUrl, circle = circle)

    /**
     * The radius is required here and is passed as default_priority, so only a positive
     * cornerRadius rounds the corners.
     */
    @JvmStatic
    fun loadRoundedImage(
        url: String?,
        view: ImageView,
        listener: ImageLoadingListener?,
        placeholderImageUrl: String?,
        crossFade: Boolean,
        circle: Boolean,
        skipCache: Boolean,
        border: BorderColor2?,
        cornerRadius: Int,
    ) = load(url, view, listener, placeholderImageUrl, crossFade, circle, skipCache, border, cornerRadius)

    /**
     * This and the two-argument overloads below call the full load with no placeholder, fade,
     * crop, rounding or cache skip.
     */
    @JvmStatic
    @JvmOverloads
    fun displayImage(url: String?, view: ImageView, listener: ImageLoadingListener? = null) = load(url, view, listener)

    @JvmStatic
    fun load(view: ImageView, url: String?) = load(url, view)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = load(url, view)

    /** Loads [url] without a view, at [width] x [height] (original size by default), for [callback]. */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        context: Context,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        callback: ImageLoadingListener? = null,
    ) = loadImage(url, context, width, height, callback)

    /** As [load], handing the image's bitmap to [callback] and its drawable to [artworkCallback]. */
    fun load(
        url: String?,
        context: Context,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        callback: ((Bitmap) -> Unit)? = null,
        artworkCallback: ((Drawable) -> Unit)? = null,
    ) = loadInto(url, context, width, height, false) { drawable, _ ->
        if (drawable != null) {
            // The drawable is turned into a bitmap for callback before it is itself given to
            // artworkCallback; a failed load calls neither.
            callback?.invoke(drawable.toBitmap())
            artworkCallback?.invoke(drawable)
        }
    }

    /** As [load] for a listener; [retry] marks the second, cache-less attempt after a failure. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        url: String?,
        context: Context,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        callback: ImageLoadingListener? = null,
        retry: Boolean = false,
    ) = loadInto(url, context, width, height, retry) { drawable, error ->
        if (drawable != null) callback?.handleLoadingComplete(drawable) else callback?.handleLoadingFailed(error)
    }

    /**
     * Loads at original size without the retry flag, so a failure still gets one cache-less retry
     * before the listener hears of it.
     */
    @JvmStatic
    @JvmOverloads
    fun loadDrawable(url: String?, context: Context, listener: ImageLoadingListener? = null) = loadImage(url, context, callback = listener)

    /**
     * Shared by every load without a view: width and height size the target, and done receives the
     * drawable, or null with an Exception.
     */
    private fun loadInto(url: String?, context: Context, width: Int, height: Int, retry: Boolean, done: (Drawable?, Exception) -> Unit) {
        var request: RequestBuilder<Drawable> = Glide.with(context).load(resolveUrl(url))
        if (retry) request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        request.into(object : CustomTarget<Drawable>(width, height) {
            // loadImage reads the Exception only when the drawable is null; the bitmap overload of
            // load ignores it.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = done(resource, Exception())

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A first failure reloads with retry true, which turns the caches off; a second
                // failure reports null and an Exception holding the URL.
                if (!retry) loadInto(url, context, width, height, true, done) else done(null, Exception(url))
            }

            // This target keeps no reference to the resource, so clearing has nothing to release.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun listenerOf(listener: ImageLoadingListener?, failed: (GlideException?) -> Unit) = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            failed(e)
            // Returning false lets Glide go on to show its error drawable on the target as usual.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            listener?.handleLoadingComplete(resource)
            // Returning false lets Glide set the drawable on the view after the listener has been
            // told.
            return false
        }
    }
}
