/*
 * Subclasses override the two empty callbacks, and callers go through the final handle methods.
 * Those run the callback and log any Exception it throws at debug level through Timber, so a
 * failing callback never propagates to the caller.
 */
package app.image;

import android.graphics.drawable.Drawable;

import text.StringTable;

import timber.log.Timber;

/**
 * Simple callback to pass up the request result.
 */
abstract public class ImageLoadingListener {
  public static final int $stable = 0;

  /**
   * Called on image completion.
   */
  public void onLoadingComplete(Drawable drawable) {
  }

  /**
   * Called on image fail.
   */
  public void onLoadingFailed(Exception exception) {
  }

  public final void handleLoadingComplete(Drawable drawable) {
    try {
      onLoadingComplete(drawable);
    } catch (Exception e) {
      Object[] args = new Object[0];
      Timber.d(e, StringTable.get(642), args);
    }

  }

  public final void handleLoadingFailed(Exception exception) {
    try {
      onLoadingFailed(exception);
    } catch (Exception e) {
      Timber.d(e, "Error at processing fail of loading image");
    }

  }
}
