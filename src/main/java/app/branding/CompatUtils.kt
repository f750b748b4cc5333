/*
 * Collects static helpers in a companion object: camera frame-rate range selection and
 * capture-option setting, stream copying and quiet closing, a trace-enabled check with a
 * reflective fallback, Compose helpers for an HTML-backed view and a remembered text measurer, and
 * small conversions for colors, arrays and strings. The three range finders keep only ranges whose
 * upper bound is at or below the target before choosing one, and pickRange builds on
 * findRangeDescending. The only mutable shared state is traceTagApp and isTagEnabledMethod, filled
 * by the first reflective trace check and reused after it. Instances add getGoneX and leave
 * prepare and dispose to subclasses.
 */
package app.branding

import android.graphics.Color
import android.hardware.camera2.CaptureRequest
import android.os.Trace
import android.util.Range
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.e1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.viewinterop.AndroidView
import app.lambdas.LambdaDispatcher
import app.ui.compose.PreviewStateHolder
import actionmenu.SortComparator
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.min

/**
 * Abstract base: subclasses must supply prepare and dispose, while every helper lives in the
 * companion and needs no instance.
 */
abstract class CompatUtils(kind: Int) : e1_2, w9.CalculateSlide {
    companion object {
        /**
         * Cached value of Trace.TRACE_TAG_APP, read reflectively together with isTagEnabledMethod
         * and passed to it on every later call.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Null until the reflective path in isTraceEnabled succeeds; once set, isTraceEnabled
         * skips Trace.isEnabled() and always invokes this method.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        val ascendingUpperComparator = SortComparator(1)

        @JvmField
        val descendingUpperComparator = SortComparator(2)

        @JvmField
        val unitSize = android.util.SizeF(1f, 1f)

        @JvmField
        val vectorAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth,
            android.R.attr.viewportHeight,
        )

        @JvmField
        val groupAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY,
        )

        @JvmField
        val pathAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor,
            android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType,
        )

        @JvmField
        val clipPathAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.pathData,
        )

        @JvmStatic
        @Composable
        fun LoadHtmlView(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, html: String) {
            // The palette is read from the composition here and handed to the view factory with
            // the html.
            val colorPalette = PreviewStateHolder.previewState.current
            // The factory builds the Android view from the context it receives when the view is
            // first created.
            AndroidView(
                factory = { LambdaDispatcher(html, colorPalette, 2)(it) as View },
                modifier = modifier,
            )
        }

        @JvmStatic
        fun selectFrameRateRange(frameRateRanges: Array<Range<Int>>, frameRate: Float): Range<Int>? {
            // Keeps ranges not above the target and takes the largest upper bound; for [15,30],
            // [30,60] and [24,24] with 30f, [30,60] drops out and 30 wins, giving the fixed range
            // [30,30]; with no candidate the result is null.
            val upper = frameRateRanges.filter { it.upper.toFloat() <= frameRate }
                .maxByOrNull { it.upper }
                ?.upper
            return if (upper != null) Range(upper, upper) else null
        }

        @JvmStatic
        fun setCaptureRequestOption(
            key: CaptureRequest.Key<*>?,
            name: String,
            value: Int,
            requestOptions: androidx.camera.camera2.impl.Camera2ImplConfig.Builder,
            option: CaptureRequest.Key<Int>,
        ) {
            // The key is only checked for null; the value is always written under option, not
            // under key.
            if (key == null) {
                throw NullPointerException("$name must not be null")
            }
            requestOptions.setCaptureRequestOption(option, value)
        }

        @JvmStatic
        fun findRangeAscending(frameRateRanges: Array<Range<Int>>, targetFps: Float): Range<Int>? {
            // Same filter as selectFrameRateRange, but the whole range is returned, chosen as the
            // first after ordering by ascendingUpperComparator; null when nothing qualifies.
            return frameRateRanges.filter { it.upper.toFloat() <= targetFps }
                .sortedWith(ascendingUpperComparator)
                .firstOrNull()
        }

        @JvmStatic
        fun findRangeDescending(frameRateRanges: Array<Range<Int>>, targetFps: Float): Range<Int>? {
            // Like findRangeAscending but ordered by descendingUpperComparator.
            return frameRateRanges.filter { it.upper.toFloat() <= targetFps }
                .sortedWith(descendingUpperComparator)
                .firstOrNull()
        }

        @JvmStatic
        fun pickRange(frameRateRanges: Array<Range<Int>>, targetFps: Float): Range<Int> {
            // The findRangeDescending pick; with no range up to targetFps, the target pinned as
            // a fixed range ([30,30] for 30f).
            return findRangeDescending(frameRateRanges, targetFps) ?: Range(targetFps.toInt(), targetFps.toInt())
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null closeable is a no-op.
                if (closeable == null) {
                    return
                }
                closeable.close()
            } catch (e: RuntimeException) {
                // Runtime exceptions still propagate; only checked ones such as IOException from
                // close are swallowed.
                throw e
            } catch (e: Exception) {
                // Ignore
            }
        }

        /**
         * An IntArray is widened into a new LongArray element by element, a LongArray comes back
         * as the same instance, and anything else, null included, gives null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? =
            when (serializable) {
                is IntArray -> LongArray(serializable.size) { serializable[it].toLong() }
                is LongArray -> serializable
                else -> null
            }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(source: InputStream, target: OutputStream) {
            val buf = ByteArray(8192)
            var length: Int
            // Reads until end of stream (-1) and writes only the bytes each read returned; neither
            // stream is flushed or closed here.
            while ((source.read(buf).also { length = it }) != -1) {
                target.write(buf, 0, length)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyBytes(source: InputStream, target: OutputStream, length: Int) {
            val buf = ByteArray(8192)
            var remaining = length
            // Copies in chunks of at most 8192 bytes, so length 10000 reads 8192 then 1808; zero
            // or negative length copies nothing.
            while (remaining > 0) {
                val count = min(remaining, buf.size)
                val readed = source.read(buf, 0, count)
                // Every read must return exactly the requested count, so a short read throws even
                // if more data would follow.
                if (readed != count) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                remaining -= readed
                target.write(buf, 0, readed)
            }
        }

        @JvmStatic
        fun toCameraUnavailable(exception: CameraAccessExceptionCompat): CameraUnavailableException {
            return androidx.camera.camera2.internal.CameraUnavailableExceptionHelper.createFrom(exception)
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // When no method is cached, Trace.isEnabled() answers directly; the errors below
                // mean that API is absent, and control falls through to the reflective lookup.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // Ignore.
            } catch (e: NoClassDefFoundError) {
                // Ignore.
            }

            // Reflective lookup of the app trace tag when Trace.isEnabled() is not usable.
            var enabled = false
            try {
                // The field and method are looked up once and cached in the companion fields.
                if (isTagEnabledMethod == null) {
                    val traceClass: Class<*> = Trace::class.java

                    traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (exception: Exception) {
                // Failures of the lookup itself are swallowed, leaving false; an exception thrown
                // inside isTagEnabled is unwrapped, rethrown as is if it is a RuntimeException and
                // wrapped in one otherwise.
                if (exception is InvocationTargetException) {
                    when (val cause = exception.cause) {
                        is RuntimeException -> throw cause
                        else -> throw RuntimeException(cause)
                    }
                }
            }

            return enabled
        }

        @JvmStatic
        fun isDefaultValue(value: bb.e_2?): Boolean =
            value == bb.e_2.c

        @JvmStatic
        fun interleave(text: String, substitution: String): String {
            // text must be as long as substitution or one character longer; characters alternate
            // starting with text, so "ace" and "bd" give "abcde", and "ab" and "12" give "a1b2".
            val diff = text.length - substitution.length
            if (diff < 0 || diff > 1) { throw IllegalArgumentException("Invalid input received") }
            val capacity = text.length + substitution.length
            return buildString(capacity) {
                for (index in text.indices) {
                    append(text[index])
                    if (substitution.length > index) {
                        append(substitution[index])
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun rememberDensityInfo(): androidx.compose.ui.text.TextMeasurer {
            val fontLoader = LocalFontFamilyResolver.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            // The measurer, with a layout cache size of 8, is rebuilt only when the font resolver,
            // density or layout direction changes.
            return remember(fontLoader, density, layoutDirection, 8) {
                androidx.compose.ui.text.TextMeasurer(fontLoader, density, layoutDirection, 8)
            }
        }

        /**
         * Locale.ROOT keeps the decimal point a dot; alpha is scaled to 0..1 with three decimals,
         * so 0x80FF0000 gives alpha 128/255 and "rgba(255,0,0,0.502)".
         */
        @JvmStatic
        fun colorToRgbaString(color: Int): String =
            String.format(
                java.util.Locale.ROOT,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0,
            )

        @JvmStatic
        fun zIndex(modifier: androidx.compose.ui.Modifier, zIndex: Float): androidx.compose.ui.Modifier =
            modifier.zIndex(zIndex)
    }

    /**
     * Returns the view's current horizontal translation; the ViewGroup argument is not read.
     */
    override fun getGoneX(direction: ViewGroup, view: View): Float =
        view.translationX

    abstract fun prepare()
    abstract fun dispose()
}
