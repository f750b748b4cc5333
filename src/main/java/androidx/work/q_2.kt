/*
 * Holds one integer mode, a_4, and uses it to choose behaviour in the interfaces the class
 * implements. It covers the scale factor used to fit one size into another, a rectangle outline
 * widened along one axis, and a codec adapter chosen by mode and platform level. The mode is set
 * by a constructor, but the field stays public and writable. The companion keeps one shared
 * instance, created on demand with mode 3, and builds log tags made of "WM-" plus a name cut to 20
 * characters.
 */
package androidx.work

import android.util.Log
import androidx.compose.ui.unit.LayoutDirection
import callbacks.IntReceiver
import codec.AdapterConfig
import codec.AdapterFactory
import codec.CodecAdapter
import common.SyncAdapterFactory
import dimens.OutlineDimens
import events.ValueConsumer
import geometry.Rect
import geometry.Size
import java.io.IOException
import logging.LevelLogger
import media.MimeTypeUtil
import outline.OutlineShape
import outline.RectOutline
import outline.ShapeOutline
import platform.DebugLog
import platform.PlatformUtil
import scaling.ScaleMode
import sizing.SizeSpec
import units.PixelDensity

class q_2 : ScaleMode,
    LevelLogger, AdapterFactory, OutlineShape, SizeSpec,
    ValueConsumer {

    /**
     * The scaling, outline and adapter methods read this mode to choose their branch, and accept
     * hands it to the receiver unchanged.
     */
    @JvmField
    var a_4: Int

    constructor(mode: Int) {
        a_4 = mode
    }

    constructor() {
        a_4 = 0
    }

    // only 1 is kept as given, any other value falls back to 0
    constructor(mode: Int, extra: Int) {
        a_4 = mode
        a_4 = if (mode != 1) 0 else 1
    }

    /**
     * Returns one factor used for both axes and packed by d_2.b. Mode 0 takes the larger of the
     * width and height ratios, 2 takes only height, 3 only width and 4 the smaller. Other modes, 1
     * included, keep 1.0 when the source already fits and otherwise shrink by the smaller ratio.
     */
    override fun a(srcSize: Long, dstSize: Long): Long {
        return when (a_4) {
            0 -> {
                // A 100x50 source into a 200x200 target gives ratios 2 and 4, so mode 0 scales by
                // 4.
                val scale = maxOf(Size.width(dstSize) / Size.width(srcSize), Size.height(dstSize) / Size.height(srcSize))
                androidx.compose.ui.layout.d_2.b(scale, scale)
            }
            2 -> {
                val scale = Size.height(dstSize) / Size.height(srcSize)
                androidx.compose.ui.layout.d_2.b(scale, scale)
            }
            3 -> {
                val scale = Size.width(dstSize) / Size.width(srcSize)
                androidx.compose.ui.layout.d_2.b(scale, scale)
            }
            4 -> {
                val scale = minOf(Size.width(dstSize) / Size.width(srcSize), Size.height(dstSize) / Size.height(srcSize))
                androidx.compose.ui.layout.d_2.b(scale, scale)
            }
            else -> {
                // A 400x100 source into 200x200 does not fit, and its ratios are 0.5 and 2, so the
                // factor is 0.5. A 100x100 source would stay at 1.0.
                if (Size.width(srcSize) <= Size.width(dstSize) && Size.height(srcSize) <= Size.height(dstSize)) {
                    androidx.compose.ui.layout.d_2.b(1.0f, 1.0f)
                } else {
                    val scale = minOf(
                        Size.width(dstSize) / Size.width(srcSize),
                        Size.height(dstSize) / Size.height(srcSize)
                    )
                    androidx.compose.ui.layout.d_2.b(scale, scale)
                }
            }
        }
    }

    /**
     * Mode 0 keeps the full width and extends the rectangle above and below by the pixel value of
     * OutlineDimens.EXTENT; other modes extend it left and right. With size 100x40 and an 8 px
     * offset, mode 0 gives (0, -8, 100, 48).
     */
    override fun b(size: Long, direction: LayoutDirection, density: PixelDensity): ShapeOutline {
        return if (a_4 == 0) {
            val offset = density.toPx(OutlineDimens.EXTENT)
            RectOutline(Rect(0.0f, -offset, Size.width(size), Size.height(size) + offset))
        } else {
            val offset = density.toPx(OutlineDimens.EXTENT)
            RectOutline(Rect(-offset, 0.0f, Size.width(size) + offset, Size.height(size)))
        }
    }

    /**
     * Throws ClassCastException unless o is an IntReceiver.
     */
    override fun accept(o: Any?) {
        (o as IntReceiver).receive(a_4)
    }

    // the asynchronous adapter is used from API 23 in mode 1 and from API 31 in mode 0
    @Throws(IOException::class)
    override fun f(config: AdapterConfig): CodecAdapter {
        // Modes other than 0 and 1 always take the synchronous factory, whatever the platform
        // level.
        return if (PlatformUtil.sdkInt < 23 || a_4 != 1 && (a_4 != 0 || PlatformUtil.sdkInt < 31)) {
            SyncAdapterFactory().f(config)
        } else {
            val trackType: Int = MimeTypeUtil.trackTypeOf(config.format.sampleMimeType)
            PlatformUtil.trackTypeName(trackType)
            DebugLog.trace()
            androidx.camera.core.d_2(trackType, false).f(config)
        }
    }

    fun i(level: Int): Boolean {
        return if (a_4 == 0)
            Log.isLoggable("Paging", level)
        else
            Log.isLoggable("Paging", level)
    }

    fun j(level: Int, message: String) {
        if (a_4 == 0) {
            // Any level other than 2 or 3 throws IllegalArgumentException with the message below.
            require(level == 2 || level == 3) {
                "debug level $level is requested but Paging only supports default logging " +
                    "for level 2 (DEBUG) or level 3 (VERBOSE)"
            }
        } else {
            require(level == 3 || level == 2) {
                "debug level $level is requested but Paging only supports default logging " +
                    "for level 2 (DEBUG) or level 3 (VERBOSE)"
            }
        }
    }

    fun e(vararg args: Throwable) {
        if (a_4 > 6) return
        if (args.isNotEmpty()) args[0]
    }

    fun l(vararg args: Throwable) {
        if (a_4 <= 5 && args.isNotEmpty()) args[0]
    }

    fun h(vararg args: Throwable) {
        if (a_4 <= 4 && args.isNotEmpty()) args[0]
    }

    fun c(vararg args: Throwable) {
        if (a_4 <= 3 && args.isNotEmpty()) args[0]
    }

    fun d(): Int {
        return if (a_4 == 0) 16 else 8
    }

    companion object {
        @JvmField
        var b: q_2? = null

        @JvmStatic
        @Synchronized
        fun g(): q_2 {
            // Synchronized, so concurrent first calls through g create a single instance; later
            // calls return the stored one.
            return b ?: q_2(3).also { b = it }
        }

        @JvmStatic
        fun k(str: String): String {
            val len = str.length
            // Capacity 23 fits the 3-character prefix plus at most 20 name characters. A
            // 25-character name keeps its first 20, giving a 23-character tag.
            val tag = StringBuilder(23).append("WM-")
            if (len >= 20) {
                tag.append(str.substring(0, 20))
            } else {
                tag.append(str)
            }
            return tag.toString()
        }
    }
}
