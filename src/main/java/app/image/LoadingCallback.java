/*
 * Receives the outcome of an image load. It keeps every argument of an ImageLoader.loadImage call
 * so that, on failure in g, it can repeat the call with true as the last argument when useFallback
 * is set. Otherwise the GlideException goes to the listener. On success, e hands the Drawable to
 * the listener. A null listener drops both outcomes.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

public final class LoadingCallback implements fc.f_2 {
    public final boolean useFallback;
    public final String url;
    public final ImageView view;
    public final ImageLoadingListener listener;
    public final Integer placeholder;
    public final String fallbackUrl;
    public final boolean crossFade;
    public final boolean circle;
    public final boolean cache;
    public final BorderColor2 border;
    public final Integer borderWidth;

    public LoadingCallback(ImageView view, BorderColor2 border, ImageLoadingListener listener, Integer placeholder, Integer borderWidth, String url, String fallbackUrl, boolean useFallback, boolean crossFade, boolean circle, boolean cache) {
        this.useFallback = useFallback;
        this.url = url;
        this.view = view;
        this.listener = listener;
        this.placeholder = placeholder;
        this.fallbackUrl = fallbackUrl;
        this.crossFade = crossFade;
        this.circle = circle;
        this.cache = cache;
        this.border = border;
        this.borderWidth = borderWidth;
    }

    @Override
    public final void g(GlideException e) {
        // On this branch the listener gets no failure call from this callback.
        if (this.useFallback) {
            // Retry the load, passing true as the last argument
            ImageLoader.loadImage(this.view, this.border, this.listener, this.placeholder, this.borderWidth, this.url, this.fallbackUrl, this.crossFade, this.circle, this.cache, true);
            return;
        }
        if (this.listener != null) {
            this.listener.handleLoadingFailed(e);
        }
    }

    @Override
    public final void e(Object resource) {
        // The cast throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        if (this.listener != null) {
            this.listener.handleLoadingComplete(drawable);
        }
    }
}
