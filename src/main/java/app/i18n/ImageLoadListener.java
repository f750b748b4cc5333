/*
 * Image-load callback that puts a loaded drawable into its ImageView and makes the image tappable.
 * On success it may first replace the view's ConstraintLayout dimension ratio. It then sets the
 * drawable as a bitmap and attaches a LinkClickListener that opens either a player or a fullscreen
 * image. Failures are only logged.
 */
package app.i18n;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageLoadingListener;
import text.StringTable;

import com.prirero.android.helpers.ContentHelper;

import timber.log.Timber;

public final class ImageLoadListener extends ImageLoadingListener {
    public final String title;
    /**
     * A value of exactly 1.0 lets the drawable's own shape replace the layout ratio when there is
     * no title.
     */
    public final double ratio;
    public final ImageView imageView;
    public final boolean isVideo;
    public final String url;
    public final String imageUrl;

    public ImageLoadListener(String str, double d, ImageView imageView, boolean z, String event, String imageUrl) {
        super();
        this.title = str;
        this.ratio = d;
        this.imageView = imageView;
        this.isVideo = z;
        this.url = event;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onLoadingComplete(Drawable drawable) {
        ImageView imageView = this.imageView;
        String str = this.title;
        // Untitled square-ratio images take the drawable's own aspect ratio
        if (str == null && drawable != null && 1.0 == this.ratio) {
            // The cast requires the view's layout params to be ConstraintLayout params.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Images taller than wide get a fixed ratio from the string table; others use their
            // own size, so a 1600x900 drawable gives the ratio "1600:900".
            layoutParams.dimensionRatio = drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth() ? StringTable.get(5564) : String.format("%s:%s", Integer.valueOf(drawable.getIntrinsicWidth()), Integer.valueOf(drawable.getIntrinsicHeight()));
            imageView.setLayoutParams(layoutParams);
        }
        imageView.setImageBitmap(ContentHelper.drawableToBitmap(drawable));
        // The url, title, imageUrl and video flag are passed through so that a click can choose
        // between the player and the fullscreen image.
        imageView.setOnClickListener(new LinkClickListener(this.url, this.title, this.imageUrl, this.isVideo));
    }

    @Override
    public final void onLoadingFailed(Exception exc) {
        // A null exception logs nothing.
        if (exc != null) {
            Timber.e(exc);
        }
    }
}
