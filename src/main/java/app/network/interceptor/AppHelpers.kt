/*
 * Combines an RxJava predicate set by an integer variant with static helpers used across the app.
 * The helpers convert strings and bytes to okio values, draw QR codes into bitmaps with ZXing,
 * spot streaming or MP4 URLs, and map HTML nodes and sizes for Markwon rendering. They also fetch
 * the shared primary player controller. Finally, they run a pending app script that was saved as
 * JSON in encrypted preferences and delete it afterwards. The helpers keep no state of their own;
 * they only read the player holder and the preference store.
 */
package app.network.interceptor

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.edit
import app.player.PlayerHolder
import app.services.AppContainer
import com.fasterxml.jackson.core.type.TypeReference
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.player.controller.PlayerController
import ef.aa_2
import java.io.File
import java.util.EnumMap
import markup.BaseNode
import markup.Node
import io.noties.markwon.image.ImageSize
import io.reactivex.functions.Predicate
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import okio.Options
import okio.Path
import okio.Path.Companion.toPath

// Predicate whose answer depends on [variant]: only variant 23 rejects.
class AppHelpers(@JvmField val variant: Int) : Predicate<Any> {

    /**
     * The no-argument form fixes the variant at 5, and the single-argument form fixes it at 20
     * whatever is passed.
     */
    constructor() : this(5)

    constructor(unused: Any?) : this(20)

    constructor(variant: Int, unused: Any?) : this(variant)

    /**
     * Keeps the variant only if it is in the listed set and maps every other value to 0. For
     * example, 26 stays 26, while 5 or 23 becomes 0, so this constructor never builds a rejecting
     * instance.
     */
    constructor(variant: Int, unused: Int) : this(
        when (variant) {
            1, 2, 3, 4, 6, 7, 8, 9, 11, 12, 13, 14, 15, 26, 27, 28, 29 -> variant
            else -> 0
        }
    )

    /**
     * Ignores the tested object entirely, so the outcome is fixed once the instance is built.
     */
    override fun test(o: Any): Boolean {
        return when (variant) {
            23 -> false
            else -> true
        }
    }

    companion object {


        /**
         * Okio returns null here rather than throwing when the text is not valid Base64.
         */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? = s.decodeBase64()

        /**
         * Okio throws IllegalArgumentException for an odd length or a non-hex character.
         */
        @JvmStatic
        fun decodeHex(s: String): ByteString = s.decodeHex()

        @JvmStatic
        fun createQrCode(contents: String?, size: Int): Bitmap? {
            val format = BarcodeFormat.QR_CODE
            if (contents == null) {
                throw RuntimeException("ContentsToEncode is NULL!")
            }
            if (size < 0) {
                throw RuntimeException("pixel dimension is a negative number!")
            }
            // The writer accepts a hint map with only some keys set, so the character set is added
            // only when it is needed.
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            // Use UTF-8 if any character is outside Latin-1
            var encoding: String? = null
            // Any character above 0xFF forces UTF-8; for example "é" (0xE9) keeps the default,
            // while "€" (0x20AC) switches to UTF-8.
            for (i in contents.indices) {
                if (contents[i].code > 0xFF) {
                    encoding = "UTF-8"
                    break
                }
            }
            if (encoding != null) {
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }
            // Level H has the highest error correction, so the symbol is denser for the same
            // contents.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val writer = QRCodeWriter()
            val result: BitMatrix
            try {
                result = writer.encode(contents, format, size, size, hints)
            } catch (iae: IllegalArgumentException) {
                // Only IllegalArgumentException becomes null; other encoder failures still reach
                // the caller.
                return null
            }

            val width = result.width
            val height = result.height
            val rawData = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Set modules become opaque black (0xFF000000) and the rest opaque white
                    // (0xFFFFFFFF), in ARGB_8888 order.
                    rawData[offset + x] = if (result.get(x, y)) -0x1000000 else -0x1
                }
            }
            // The bitmap uses the matrix's own width and height, which the writer may make larger
            // than the requested size.
            val qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            qr.setPixels(rawData, 0, width, 0, 0, width, height)
            return qr
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString = s.encodeUtf8()

        /**
         * This only builds an okio Path from the text; no file is opened or read.
         */
        @JvmStatic
        fun openStringSource(
            content: String,
            forceRegularSource: Boolean,
        ): Path = content.toPath(forceRegularSource)

        @JvmStatic
        fun openFileSource(handle: File): Path {
            return openStringSource(handle.toString(), forceRegularSource = false)
        }

        @JvmStatic
        fun isMediaUrl(url: String?): Boolean {
            if (url == null) return false

            val uri = Uri.parse(url)
            val path = uri.path
            return path != null && (path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(".mp4"))
        }

        @JvmStatic
        val playerController: PlayerController
            get() {
                // Fails if either the holder instance or its primary controller is still null.
                PlayerHolder.instance?.primaryController?.let { return it }
                throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            }

        /**
         * Okio rejects duplicate or empty byte strings when it builds the options.
         */
        @JvmStatic
        fun buildOptions(vararg byteStrings: ByteString): Options = Options.of(*byteStrings)

        @JvmStatic
        fun ofByteArray(array: ByteArray): ByteString = array.toByteString()

        @JvmStatic
        fun getElementText(e: Node): String? {
            // The cast throws ClassCastException for any node that is not a BaseNode. Tags other
            // than the three below yield null.
            return when ((e as BaseNode).name) {
                "br" -> "\n"
                "img" -> {
                    // Fall back to the object replacement character when there is no alt text
                    val alt = e.attributes["alt"] as String?
                    if (true == alt?.isNotEmpty())
                        alt
                    else
                        "\uFFFC"
                }

                "iframe" ->
                    // NO-BREAK SPACE
                    "\u00A0"

                else -> null
            }
        }

        /**
         * Converts an HTML dimension into pixels, scaling `em` units by [scale].
         *
         * @param dimension dimension with the unit for HTML
         */
        @JvmStatic
        fun toPixels(dimension: ImageSize.Dimension, scale: Float): Int {
            // Adding 0.5 and then truncating rounds to the nearest pixel: 1.5em at scale 16 gives
            // 24.5, which becomes 24, and 10.6 gives 11. Negative values truncate toward zero, so
            // -1.2 becomes 0.
            return (((if ("em" == dimension.unit)
                dimension.value * scale
            else
                dimension.value)
                    + 0.5f).toInt())
        }

        @JvmStatic
        fun runPendingAppScript(event: PrireRoEvent) {
            val sync = AppContainer.createEncryptedPrefs("legal_encrypted_shared_prefs")
            // The entry is keyed by the event's appEIDPID; with no stored entry, nothing runs and
            // nothing changes.
            val serializedPendingAppScriptInfo = sync.getString(event.appEIDPID, null)
            if (serializedPendingAppScriptInfo != null) {
                val execInfo = JsonMapperProvider.getObjectMapper().readValue<AppScriptInfo>(
                    serializedPendingAppScriptInfo,
                    object : TypeReference<AppScriptInfo>() {})
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(
                    execInfo
                )
                // Removal happens only after the executor call returns. If parsing or execution
                // throws, the entry stays and will be tried again on the next call.
                sync.edit {
                    remove(event.appEIDPID)
                }
            }
        }
    }
}
