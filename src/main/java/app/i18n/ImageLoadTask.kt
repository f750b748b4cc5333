/*
 * Loads an image asset for a view and applies it as the view's image or background. The
 * constructor fixes a target size from the view, or from the display when the view has no width
 * yet; imagePath, and optionally pressedPath, must be set before doInBackground runs. loadDrawable
 * opens the asset, then builds a nine-patch or plain bitmap when the path matches the theme
 * resource pattern, and a downscaled bitmap otherwise. doInBackground may combine two images into
 * a pressed-state list, and onSuccess takes that Drawable, keeps the view's padding across the
 * swap and then calls onLoaded.
 */
package app.i18n

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import tasks.AsyncLoader
import sync.loading.LoadingViewRefresher
import timber.log.Timber
import java.io.InputStream

class ImageLoadTask(
        helper: ThemeHelper,
        private val view: View,
        private val eventTheme: EventTheme?,
        private val onLoaded: LoadingViewRefresher?
) : AsyncLoader() {

    private val backgroundTheme = helper
    private val theme: ThemeHelper = helper

    /**
     * Target size for downscaling; a view not yet laid out reports 0 here, which the init block
     * replaces with the display size.
     */
    private var width: Int? = view.width
    private var height: Int? = view.height

    /**
     * Must be set before doInBackground, since loadDrawable asserts the path non-null; onSuccess
     * also checks its "tiled" prefix.
     */
    var imagePath: String? = null

    /**
     * Optional; when set and its image loads, the result shows it while the view is pressed or
     * selected.
     */
    var pressedPath: String? = null

    init {
        PrireRoApplication.captureUtils.application.isTablet

        // Only width is tested, but both values are replaced, e.g. a 1080x1920 display gives 1080
        // and 1920 even if the view already had a height.
        if (view.width == 0) {
            val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            this.width = size.x
            this.height = size.y
        }
    }

    @Throws(Exception::class)
    fun loadDrawable(path: String?, width: Int?, height: Int?): Drawable? {
        var result: Drawable? = null

        val application = PrireRoApplication.captureUtils.application
        val theme = this.theme
        val currentDensity = application.resources.displayMetrics.densityDpi

        var imageName = path!!.substring(path.lastIndexOf('/') + 1, path.length)

        val i = imageName.indexOf('.')
        val extension = if (i > 0) imageName.substring(i + 1, imageName.length) else null
        imageName = path.replace(imageName, if (extension != null) imageName.replace("." + extension, "." +
                extension) else imageName)

        val assetManager = application.resources.assets

        val imageStream = if (!eventTheme!!.isBundled) {
            arrayListOf(imageName).firstOrNull()
        } else {
            null
        }
        var inputStream: InputStream? = null
        var pathFromTheme: String? = imageStream
        if ((eventTheme.isBundled || imageStream == null)) {
            // For bundled themes, imageName equals path at this point, so "img/logo.png" tries
            // "theme/img/logo.png" first and then "img/logo.png"; the first that opens wins and
            // its name is kept for reopening.
            for (candidate in arrayListOf("theme/$imageName", imageName)) {
                try {
                    inputStream = assetManager.open(candidate)
                    pathFromTheme = candidate
                    break
                } catch (e: Exception) {
                    // not in this location, try the next one
                }
            }
        }

        if (inputStream != null) {
            // A matching path is read as a nine-patch source whose capture groups 1 to 4 give top,
            // left, bottom and right insets; an absent group counts as 0.
            val resourceMatcher = ThemeHelper.resourcePattern.matcher(path)
            val options = BitmapFactory.Options()
            if (resourceMatcher.matches()) {
                // Bounds-only decode fills outWidth/outHeight without pixels; it consumes the
                // stream, so the same asset is reopened for the real decode.
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()
                val bmpHeight = options.outHeight
                val bmpWidth = options.outWidth

                var scaleTop = resourceMatcher.group(1)?.toInt() ?: 0
                var scaleLeft = resourceMatcher.group(2)?.toInt() ?: 0
                var scaleBottom = resourceMatcher.group(3)?.toInt() ?: 0
                var scaleRight = resourceMatcher.group(4)?.toInt() ?: 0

                val inputStream9patch = assetManager.open(pathFromTheme!!)
                if (scaleTop + scaleLeft + scaleBottom + scaleRight > 0) {
                    // Insets from the far edges become absolute coordinates, e.g. height 10 with
                    // bottom inset 3 gives scaleBottom 7. When both are set but overlap, e.g.
                    // height 10 with top 6 and bottom 6 (6+6+1=13>10), the range collapses to the
                    // middle: top (10-1)/2=4, bottom 5.
                    if (scaleTop != 0 && scaleBottom != 0 && scaleTop + scaleBottom + 1 > bmpHeight) {
                        scaleTop = (bmpHeight - 1) / 2
                        scaleBottom = scaleTop + 1
                    } else
                        scaleBottom = bmpHeight - scaleBottom

                    // Same rule horizontally: width 20 with left 2 and right 5 keeps left 2 and
                    // sets scaleRight to 15.
                    if (scaleLeft != 0 && scaleRight != 0 && scaleLeft + scaleRight + 1 > bmpWidth) {
                        scaleLeft = (bmpWidth - 1) / 2
                        scaleRight = scaleLeft + 1
                    } else
                        scaleRight = bmpWidth - scaleRight


                    options.inJustDecodeBounds = false
                    val bitmap9patch = BitmapFactory.decodeStream(inputStream9patch, Rect(scaleLeft, scaleTop,
                            scaleRight, scaleBottom), options)
                    val resources = application.getResources()
                    val noColor = 1 // NO_COLOR: the nine-patch has no solid-colour regions
                    // Chunk handed to NinePatchDrawable, in native byte order: four leading bytes
                    // and twenty ints fill exactly 84 bytes, with the computed bounds written
                    // left/right before top/bottom after seven zero ints, then nine noColor
                    // entries.
                    val buffer = java.nio.ByteBuffer.allocate(84).order(java.nio.ByteOrder.nativeOrder())
                    buffer.put(1.toByte())
                    buffer.put(2.toByte())
                    buffer.put(2.toByte())
                    buffer.put(9.toByte())
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(0)
                    buffer.putInt(scaleLeft)
                    buffer.putInt(scaleRight)
                    buffer.putInt(scaleTop)
                    buffer.putInt(scaleBottom)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    buffer.putInt(noColor)
                    result = NinePatchDrawable(resources, bitmap9patch, buffer.array(), Rect(), pathFromTheme)
                } else {
                    val bitmap = BitmapFactory.decodeStream(inputStream9patch)
                    result = BitmapDrawable(application.getResources(), bitmap)
                }
                inputStream9patch.close()
            } else {
                val bitmap = BitmapFactory.decodeStream(inputStream, Rect(), options)
                val targetWidth = width!!
                val targetHeight = height!!
                val originalWidth = bitmap!!.width
                val originalHeight = bitmap.height
                var scaleSize = 1
                // Doubles the divisor while one more halving still leaves both sides above the
                // target, e.g. 4000x3000 into 1000x800: divisor 2 gives 2000x1500, divisor 4 would
                // give height 750, below 800, so it stays 2.
                while (originalHeight / (scaleSize * 2) > targetHeight && originalWidth / (scaleSize * 2) > targetWidth) {
                    scaleSize *= 2
                }
                // Keeps halving until both sides fit the texture limit; with limit 1024 the
                // 2000x1500 result above needs divisor 4 (1000x750). A limit of 0 or less skips
                // this step.
                if (ThemeHelper.maxTextureSize!! > 0) {
                    while (originalHeight / scaleSize > ThemeHelper.maxTextureSize!!
                            || originalWidth / scaleSize > ThemeHelper.maxTextureSize!!) {
                        scaleSize *= 2
                    }
                }
                val matrix = Matrix()
                val scale = 1.0f / scaleSize
                matrix.postScale(scale, scale)
                val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, false)
                result = BitmapDrawable(application.getResources(), scaledBitmap)
            }
            inputStream.close()
            // Every branch above assigns a drawable, so this assertion holds whenever an asset was
            // opened.
            result!!.setDither(true)
        }
        return result
    }


    @Throws(Exception::class)
    override fun doInBackground(vararg params: Any?): Any? {
        val result: Any?
        var drawable = loadDrawable(imagePath, width, height)
        val tintColor: String? = null
        val ex = theme
        if (!TextUtils.isEmpty(tintColor)) {
            val colorFromTheme = ex.parseColorOrNull(tintColor)
            if (colorFromTheme != null) {
                val color = colorFromTheme
                drawable!!.colorFilter = null
                drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                drawable.invalidateSelf()
            }
        }
        if (pressedPath != null) {
            val d = loadDrawable(pressedPath, width, height)
            if (!TextUtils.isEmpty(tintColor)) {
                val colorFromTheme = ex.parseColorOrNull(tintColor)
                if (colorFromTheme != null) {
                    val color = colorFromTheme
                    d!!.colorFilter = null
                    d.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                    d.invalidateSelf()
                }
            }
            if (d != null) {
                // A StateListDrawable shows the first entry whose states match, so the empty
                // catch-all must come last or it would win for every state.
                val sld = StateListDrawable()
                sld.addState(intArrayOf(android.R.attr.state_pressed), d)
                sld.addState(intArrayOf(android.R.attr.state_selected), d)
                sld.addState(intArrayOf(), drawable)
                result = sld
            } else {
                result = drawable!!
            }
        } else {
            // A null main image makes this assertion throw.
            result = drawable!!
        }
        return result
    }

    /**
     * Logs only; the view keeps whatever it showed before.
     */
    override fun onError(t: Throwable) {
        Timber.e("Unable to parse image path: " + imagePath)
    }

    override fun onSuccess(`object`: Any?) {
        val drawable = `object` as Drawable?
        if (drawable != null) {
            val currentView = view
            try {
                val left = currentView.paddingLeft
                val top = currentView.paddingTop
                val right = currentView.paddingRight
                val bottom = currentView.paddingBottom
                // Setting a background or image can change the view's padding, so these values are
                // reapplied after the swap.
                val paddings = Rect(left, top, right, bottom)
                if (drawable is BitmapDrawable) {
                    // Only plain bitmaps are tiled; nine-patches and state lists ignore the
                    // prefix.
                    if (imagePath!!.startsWith("tiled")) {
                        val bd = drawable as BitmapDrawable?
                        bd!!.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    }
                }
                // ImageButtons take the image as background, like any other non-ImageView.
                if (currentView is ImageView && currentView !is ImageButton) {
                    // A tag such as "300" gives a 300 ms fade in from transparent; a missing or
                    // non-numeric tag yields null and the image is set directly.
                    val animateDuration = ValueConverter.toIntOrNull(currentView.getTag(R.id.animate_image))
                    if (animateDuration != null) {
                        val array = arrayOf(ColorDrawable(Color.TRANSPARENT), drawable)
                        val crossFader = TransitionDrawable(array)
                        currentView.setImageDrawable(crossFader)
                        crossFader.startTransition(animateDuration)
                    } else {
                        currentView.setImageDrawable(drawable)
                    }
                } else {
                    currentView.background = drawable
                }

                currentView.setPadding(paddings.left, paddings.top, paddings.right, paddings.bottom)

                if (onLoaded != null) {
                    onLoaded.run()
                }

            } catch (e: Exception) {
                Timber.d(e, "At setting image for view: " + currentView)
            }

        }
    }
}
