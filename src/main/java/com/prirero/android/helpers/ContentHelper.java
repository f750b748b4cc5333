/*
 * Static helpers for feed content: styling links in a TextView, turning drawables and content URIs
 * into bitmaps, binding a post image into a constraint-laid view, writing image streams to the
 * cache directory, and opening the fullscreen image and player screens. decodeBitmapFromUri runs
 * every decoded image through scaleBitmap. saveImageStream writes into the directory chosen by
 * getImageCacheDir. linkifyText replaces whatever text is already set on the view.
 */
package com.prirero.android.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import app.branding.DimensionUtils;
import app.i18n.ClickableTextMovementMethod;
import app.i18n.ImageLoadListener;
import app.image.ImageLoader;
import app.services.AppContainer;
import app.services.PictureInPictureEvents;

import com.google.android.gms.common.util.IOUtils;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.exception.BitmapDecoderException;
import com.prirero.android.fragments.feed.FullscreenImageFragment;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;

import text.StringTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public abstract class ContentHelper {

    /**
     * Rebuilds the view's current text as a new spannable, so it must run after the plain text is
     * set; spans already on that text are dropped because only toString() is kept.
     */
    public static void linkifyText(TextView textView, List<LinkedText> linkedTexts, AppScriptInfo appScriptInfo) {
        String text = textView.getText().toString();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Linkify marks emails, web URLs and phone numbers with URLSpans. The loop below swaps
        // each one for an in-app link span that draws bold and without underline.
        Linkify.addLinks(spannableString, Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);

        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            // Removing the original span first leaves only the replacement on each range, so a
            // click reaches one handler.
            spannableString.removeSpan(span);

            spannableString.setSpan(new FeedHelper$URLSpanNoUnderline(span.getURL()), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Linked texts are applied only when both the list and the script info are non-null;
        // otherwise only the automatic links remain.
        if (linkedTexts != null && appScriptInfo != null) {
            for (LinkedText linkedText : linkedTexts) {
                // Each entry gets its own clone, so the parameter added for one linked text never
                // reaches the shared script info or the next entry.
                AppScriptInfo newAppScriptInfo = AppScriptInfo.clone(appScriptInfo);
                newAppScriptInfo.getParams().put(StringTable.getString(2375), linkedText.getMetadata());

                int start = linkedText.getStartIndex();
                linkedText.applyStyle(spannableString, start, newAppScriptInfo);
            }
        }

        if (ClickableTextMovementMethod.instance == null) {
            ClickableTextMovementMethod.instance = new ClickableTextMovementMethod();
        }
        textView.setMovementMethod(ClickableTextMovementMethod.instance);

        // TextView.setMovementMethod turns clickable and long-clickable back on, so these calls
        // must come after it; links still react through the shared movement method.
        textView.setClickable(false);
        textView.setLongClickable(false);

        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Convert a {@link Drawable} to a {@link Bitmap}.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap returns that same bitmap object, not a copy. Any
        // other drawable is drawn into a new ARGB_8888 bitmap, and null input gives null.
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            Bitmap bitmap;
            // createBitmap rejects a zero or negative size, so drawables reporting no intrinsic
            // size, such as -1, are drawn into the 1x1 fallback instead.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888); // bitmap width and height
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    public static File getImageCacheDir(Context context) {
        // The external cache is used only while external storage reports MEDIA_MOUNTED; otherwise
        // the app's internal cache directory is used.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalCacheDir()
                : context.getCacheDir();
    }

    /**
     * @return Device's timezone
     */
    public static DateTimeZone getDeviceTimeZone() {
        return DateTimeZone.forID(TimeZone.getDefault().getID());
    }

    /**
     * A null path throws NullPointerException. An IOException is logged and then surfaces as
     * BitmapDecoderException carrying the URI. Every throwable leaves through sneakyThrow
     * unchanged, so checked ones go undeclared.
     */
    public static Bitmap decodeBitmapFromUri(ContentResolver contentResolver, Uri uri) {
        try {
            if (uri.getPath() == null) {
                throw new NullPointerException("URI Path should not be null");
            }
            Bitmap bitmap = null;
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                bitmap = ImageDecoder.decodeBitmap(source);
            } catch (IOException io) {
                timber.log.Timber.e(io);
            }
            if (bitmap == null) {
                throw new BitmapDecoderException(uri.toString());
            }

            // The matrix is the identity, so this createBitmap call yields the scaled bitmap
            // unrotated and unfiltered.
            Matrix matrix = new Matrix();
            bitmap = ContentHelper.scaleBitmap(bitmap);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);

            return bitmap;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void bindImage(
            String image,
            ViewGroup parent,
            ImageView imageView,
            boolean shouldScaleToFit,
            String videoURL,
            String imageTitle,
            double imageRatio) {

        // Clearing these first means an image or click listener from an earlier binding never
        // stays on the view while loading, or when the parent gets hidden.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        imageView.setContentDescription(imageView.getResources().getString(R.string.image_post_description));

        // TextUtils.isEmpty treats null and "" alike, so the parent is hidden only when both the
        // image and the video URL are null or empty.
        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(videoURL)) {
            // hide full view
            parent.setVisibility(View.GONE);
        } else {

            // show full view
            parent.setVisibility(View.VISIBLE);

            // The cast requires the image view to sit in a ConstraintLayout; any other parent
            // throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Only null counts as "no video" here, so an empty video URL next to an image still
            // gets 16:9.
            if (videoURL != null) {
                // keep aspect ratio from video in 16:9
                layoutParams.dimensionRatio = "16:9";
            } else {
                // keep aspect ratio from image
                final double ratio = Math.max(1.0, imageRatio);
                // Ratios below 1 are raised to 1, so the image view is never taller than it is
                // wide; for example, 0.75 gives "1.0:1" and 1.5 gives "1.5:1".
                layoutParams.dimensionRatio = String.format("%s:1", ratio);
            }

            imageView.setLayoutParams(layoutParams);
            ImageLoader.load(image, imageView, new ImageLoadListener(videoURL, imageRatio, imageView, shouldScaleToFit, imageTitle, image));
        }
    }

    /**
     * Returns the absolute path of the written file. Any failure is logged and rethrown as
     * IllegalArgumentException naming the file, and the stream is closed on every path, so callers
     * cannot reuse it.
     */
    public static String saveImageStream(ByteArrayInputStream fileInputStream, String fileName) {
        try {
            File file = DimensionUtils.writeStreamToFile(
                    fileInputStream,
                    fileName,
                    getImageCacheDir(PrireRoApplication.instance));
            return file.getAbsolutePath();
        } catch (Exception e) {
            String exceptionMessage = "Unable to send image " + fileName;
            timber.log.Timber.e(e, exceptionMessage);
            throw new IllegalArgumentException(exceptionMessage, e);
        } finally {
            IOUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * Makes the longer side exactly 1200 px while keeping the aspect ratio, which enlarges small
     * images too; a square counts as landscape. For example, 3000x2000 has ratio 1.5 and becomes
     * 1200x800, while 1000x2000 has ratio 0.5 and becomes 600x1200. The int cast truncates the
     * derived side.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap to scale is NULL!");
        }

        int currentWidth = bitmap.getWidth();
        int currentHeight = bitmap.getHeight();

        int maxDimension = 1200;

        int newHeight;
        int newWidth;

        double aspectRatio = (double) currentWidth / (double) currentHeight;

        if (currentHeight > currentWidth) {
            newHeight = maxDimension;
            newWidth = (int) ((double) newHeight * aspectRatio);
        } else {
            newWidth = maxDimension;
            newHeight = (int) ((double) newWidth / aspectRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }

    public static void openFullscreenImage(View view, String fullscreenImage) {
        // findNavController needs the view to be inside a NavHost; otherwise it throws
        // IllegalStateException.
        Navigation.findNavController(view).navigate(R.id.to_fragment_fullscreen_image, FullscreenImageFragment.fullscreenArgs(fullscreenImage), null);
    }

    public static void openPlayer(PrireRoActivity prireRoActivity, String title, String videoUrl) {
        PictureInPictureEvents pictureInPictureEvents = AppContainer.INSTANCE.getPictureInPictureEvents();
        pictureInPictureEvents.emitAllActivities();

        prireRoActivity.navController.navigate(R.id.to_fragment_player,
                PlayerFragment.playerArgs(videoUrl, title, true), null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
