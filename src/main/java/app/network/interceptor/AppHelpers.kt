package app.network.interceptor

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.edit
import app.player.PlayerHolder
import app.services.AppContainer
import com.fasterxml.jackson.core.type.TypeReference
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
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
import okio.ByteString

// Predicate whose answer depends on [variant]: only variant 23 rejects.
class AppHelpers(@JvmField val variant: Int) : xr.o_2, xr.p_2, xr.d_2 {

    /**
     * The no-argument form uses variant 5, so test returns true.
     */
    constructor() : this(5)

    constructor(unused: Any?) : this(20)

    constructor(variant: Int, unused: Any?) : this(variant)

    constructor(variant: Int, unused: Int) : this(
        when (variant) {
            // Only the listed variants are kept. Any other value becomes 0, including 5, 10 and
            // 23.
            1, 2, 3, 4, 6, 7, 8, 9, 11, 12, 13, 14, 15, 26, 27, 28, 29 -> variant
            else -> 0
        }
    )

    override fun test(o: Any?): Boolean {
        return when (variant) {
            23 -> false
            else -> true
        }
    }

    companion object {

        @JvmStatic
        fun writeSelectionTrie(
            nodeOffset: Long,
            node: ws.j_2,
            byteStringOffset: Int,
            byteStrings: List<ByteString>,
            fromIndex: Int,
            toIndex: Int,
            indexes: ArrayList<Int>,
        ) {
            val message = aa_2.a(5203)
            // The range must hold at least one string, and each string must be at least
            // byteStringOffset long. The recursion relies on the list being sorted.
            require(fromIndex < toIndex) { message }
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].size >= byteStringOffset) { message }
            }

            var fromIndex = fromIndex
            var from = byteStrings[fromIndex]
            val to = byteStrings[toIndex - 1]

            var prefixIndex = -1
            // If the first string ends exactly here, its index becomes this node's prefix result
            // and the string leaves the range.
            if (byteStringOffset == from.size) {
                prefixIndex = indexes[fromIndex]
                fromIndex++
                from = byteStrings[fromIndex]
            }

            // Because the list is sorted, equal first and last bytes mean every string shares that
            // byte.
            if (from[byteStringOffset] != to[byteStringOffset]) {
                // First and last byte differ: write a select node with one entry per distinct byte.
                var selectChoiceCount = 1
                for (j in fromIndex + 1 until toIndex) {
                    if (byteStrings[j - 1][byteStringOffset] != byteStrings[j][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // Children start after this node: two header ints, one int per choice byte and one
                // per choice target. For "ab", "ac" and "b" at offset 0 there are 2 choices, so
                // that is 2 + 4 ints.
                val childNodesOffset = nodeOffset + node.b / 4 + 2 + selectChoiceCount * 2
                // A positive count marks a select node. A scan node writes a negative count.
                node.Z(selectChoiceCount)
                node.Z(prefixIndex)
                for (j in fromIndex until toIndex) {
                    val byte = byteStrings[j][byteStringOffset]
                    if (j == fromIndex || byte != byteStrings[j - 1][byteStringOffset]) {
                        node.Z(byte.toInt() and 0xff)
                    }
                }

                val childNodes = ws.j_2()
                var rangeStart = fromIndex
                while (rangeStart < toIndex) {
                    val selectByte = byteStrings[rangeStart][byteStringOffset]

                    var rangeEnd = toIndex
                    for (k in rangeStart + 1 until toIndex) {
                        if (selectByte != byteStrings[k][byteStringOffset]) {
                            rangeEnd = k
                            break
                        }
                    }

                    // A single string ending at the next byte needs no child. Its non-negative
                    // index is the target, while children are written as negative offsets.
                    if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                        // The string ends here, so its index is written directly.
                        node.Z(indexes[rangeStart])
                    } else {
                        // Point to the child node by its negated offset.
                        node.Z(-1 * (childNodes.b / 4 + childNodesOffset).toInt())
                        writeSelectionTrie(
                            nodeOffset = childNodesOffset,
                            node = childNodes,
                            byteStringOffset = byteStringOffset + 1,
                            byteStrings = byteStrings,
                            fromIndex = rangeStart,
                            toIndex = rangeEnd,
                            indexes = indexes,
                        )
                    }
                    // Each run of equal bytes becomes one child range, so ranges never overlap and
                    // cover fromIndex until toIndex.
                    rangeStart = rangeEnd
                }

                node.j(childNodes)
            } else {
                // First and last byte match: write a scan node for the common prefix.
                var scanByteCount = 0
                // Sorting means the common prefix of first and last is shared by all strings
                // between them. For "abc" and "abd" at offset 0 this scans 2 bytes.
                for (i in byteStringOffset until minOf(from.size, to.size)) {
                    if (from[i] == to[i]) {
                        scanByteCount++
                    } else {
                        break
                    }
                }

                // Layout is two header ints, one int per scanned byte, then one target.
                val childNodesOffset = nodeOffset + node.b / 4 + 2 + scanByteCount + 1
                node.Z(-scanByteCount)
                node.Z(prefixIndex)
                for (i in byteStringOffset until byteStringOffset + scanByteCount) {
                    node.Z(from[i].toInt() and 0xff)
                }

                if (fromIndex + 1 == toIndex) {
                    // With one string left, the scan reached the end of that string, so its index
                    // is the target.
                    check(byteStringOffset + scanByteCount == byteStrings[fromIndex].size)
                    node.Z(indexes[fromIndex])
                } else {
                    val childNodes = ws.j_2()
                    node.Z(-1 * (childNodes.b / 4 + childNodesOffset).toInt())
                    writeSelectionTrie(
                        nodeOffset = childNodesOffset,
                        node = childNodes,
                        byteStringOffset = byteStringOffset + scanByteCount,
                        byteStrings = byteStrings,
                        fromIndex = fromIndex,
                        toIndex = toIndex,
                        indexes = indexes,
                    )
                    node.j(childNodes)
                }
            }
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Ignore trailing padding and whitespace.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Sized from limit, which still counts embedded whitespace, so the buffer can be
            // larger than needed.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0 until limit) {
                val c = s[pos]

                val bits = when (c) {
                    in 'A'..'Z' -> c - 'A' // A..Z encoded as 0..25
                    in 'a'..'z' -> c - 'a' + 26 // a..z encoded as 26..51
                    in '0'..'9' -> c - '0' + 52 // 0..9 encoded as 52..61
                    '+', '-' -> 62 // Plus and minus both encoded as 62.
                    '/', '_' -> 63 // Slash and underscore both encoded as 63.
                    '\n', '\r', ' ', '\t' -> continue // Skip newline and spaces
                    else -> { // Invalid character
                        // Any other character makes the whole input invalid.
                        return null
                    }
                }
                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                inCount++
                // For every 4 chars of input, we accumulate 24 bits of output.
                // Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            when (inCount % 4) {
                0 -> {}

                // One leftover char holds only 6 bits, which cannot form a byte.
                1 -> {
                    return null
                }
                2 -> {
                    // The last group has 2 chars (12 bits).
                    // Emit 1 byte.
                    word = word shl 12
                    // For "QQ==" the padding is trimmed and two chars give word 1040. Shifted by
                    // 12 that is 0x410000, which emits the single byte 0x41.
                    out[outCount++] = (word shr 16).toByte()
                }
                3 -> {
                    // The last group has 3 chars (18 bits).
                    // Emit 2 bytes.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }
            /*
             * We output 6 bits per input char, whereas 8 bits are required to encode 3 bytes,
             * so there are ((6 * limit) / 8) bytes you can reliably output.
             * Phew - truncation is intended, we don't need to conditionally round up the
             * result.
             */
            if (outCount == out.size) {
                return ByteString(out)
            } else {
                // Trims the unused tail left by whitespace.
                return ByteString(out.copyOf(outCount))
            }
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd lengths are rejected before any character is read.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val high = xs.b_2.a(s[i * 2]) shl 4
                val low = xs.b_2.a(s[i * 2 + 1])
                // The high nibble is shifted 4 bits and added to the low nibble to form one byte.
                result[i] = (high + low).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun createQrCode(contents: String?, size: Int): Bitmap? {
            val format = BarcodeFormat.QR_CODE
            if (contents == null) {
                // Null contents and negative sizes throw. A size of 0 is passed on to the writer.
                throw RuntimeException("ContentsToEncode is NULL!")
            }
            if (size < 0) {
                throw RuntimeException("pixel dimension is a negative number!")
            }
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            // Use UTF-8 if any character is outside Latin-1
            var encoding: String? = null
            for (i in contents.indices) {
                if (contents[i].code > 0xFF) {
                    encoding = "UTF-8"
                    break
                }
            }
            if (encoding != null) {
                hints[EncodeHintType.CHARACTER_SET] = encoding
            }
            // Level H allows the most damage before the code becomes unreadable.
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            val writer = ne.e_2(7)
            val result: kf.b_2
            try {
                result = writer.w(contents, format, size, size, hints)
            } catch (iae: IllegalArgumentException) {
                // Contents the writer rejects yield null instead of an exception.
                return null
            }

            val width = result.a
            val height = result.b
            val rawData = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Set modules become opaque black (0xFF000000) and clear ones opaque white
                    // (0xFFFFFFFF).
                    rawData[offset + x] = if (result.b(x, y)) -0x1000000 else -0x1
                }
            }
            val qr = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            qr.setPixels(rawData, 0, width, 0, 0, width, height)
            return qr
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val result = ByteString(s.toByteArray(Charsets.UTF_8))
            // Stores s as the cached text, so the bytes need not be decoded again.
            result.utf8 = s
            return result
        }

        @JvmStatic
        fun openStringSource(
            content: String,
            forceRegularSource: Boolean,
        ): ws.b0_2 {
            return xs.c_2.d(
                ws.j_2().apply { n0(content) },
                forceRegularSource,
            )
        }

        @JvmStatic
        fun openFileSource(handle: File): ws.b0_2 {
            // The file's path text, not its contents, becomes the source.
            return openStringSource(handle.toString(), forceRegularSource = false)
        }

        @JvmStatic
        fun isMediaUrl(url: String?): Boolean {
            if (url == null) return false

            val uri = Uri.parse(url)
            val path = uri.path
            // Only the path is tested, so query strings and fragments don't matter. The suffix
            // match is case-sensitive.
            return path != null && (path.endsWith(".mpd") || path.endsWith(".m3u8") || path.endsWith(".mp4"))
        }

        @JvmStatic
        val playerController: PlayerController
            get() {
                PlayerHolder.instance?.primaryController?.let { return it }
                // Throws when there is no holder instance or it has no primary controller.
                throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            }

        @JvmStatic
        fun buildOptions(vararg byteStrings: ByteString): ws.z_2 {
            // With no options the trie is [0, -1], a scan of zero bytes with no prefix result.
            if (byteStrings.isEmpty()) return ws.z_2(emptyArray(), intArrayOf(0, -1))

            val list = byteStrings.toMutableList()
            list.sort()

            // Maps each sorted position back to the caller's index, so results report the original
            // order.
            val listIndexes = ArrayList<Int>(list.size).apply { repeat(list.size) { add(-1) } }
            for ((index, byteString) in byteStrings.withIndex()) {
                val sortIndex = list.binarySearch(byteString)
                listIndexes[sortIndex] = index
            }

            // After sorting, an empty string would be first, so checking list[0] covers every
            // option.
            require(list[0].size > 0) { "the empty byte string is not a supported option" }

            // Drop any longer option whose prefix was given earlier; it could never be selected.
            run {
                var a = 0
                while (a < list.size) {
                    val prefix = list[a]
                    var b = a + 1
                    while (b < list.size) {
                        val longerString = list[b]
                        if (!longerString.startsWith(prefix)) break // Not a prefix. Advance to the next string.
                        require(longerString.size != prefix.size) { "duplicate option: $longerString" }
                        // An option is dropped only if its prefix was given earlier by the caller.
                        // Given ("a", "ab"), "ab" is dropped. Given ("ab", "a"), both stay.
                        if (listIndexes[b] > listIndexes[a]) {
                            list.removeAt(b)
                            listIndexes.removeAt(b)
                            // Don't increment b: the next string has moved into its place.
                            continue
                        } else {
                            b++
                        }
                    }

                    a++
                }
            }

            val trieBytes = ws.j_2()
            writeSelectionTrie(
                nodeOffset = 0L,
                node = trieBytes,
                byteStringOffset = 0,
                byteStrings = list,
                fromIndex = 0,
                toIndex = list.size,
                indexes = listIndexes,
            )

            val trie = IntArray((trieBytes.b / 4).toInt())
            for (i in trie.indices) {
                trie[i] = trieBytes.readInt()
            }

            // The copy keeps later changes to the caller's array out of the options.
            return ws.z_2(byteStrings.copyOf(), trie)
        }

        @JvmStatic
        fun ofByteArray(array: ByteArray): ByteString {
            val offset = array.size
            c6.f_2.h(array.size.toLong(), 0L, offset.toLong())
            // Copies the whole array, so later writes to it don't change the result.
            return ByteString(array.copyOfRange(0, offset))
        }

        @JvmStatic
        fun getElementText(e: Node): String? {
            // Throws ClassCastException for a Node that is not a BaseNode.
            return when ((e as BaseNode).name) {
                "br" -> "\n"
                "img" -> {
                    // Fall back to the object replacement character when there is no alt text
                    val alt = e.attributes["alt"]
                    // A null or empty alt falls back to U+FFFC.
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
        fun toPixels(dimension: ne.f_2, scale: Float): Int {
            // Adding 0.5 before truncating rounds to nearest. At scale 11, 1.5 em gives 16.5 +
            // 0.5, which truncates to 17.
            return (((if ("em" == dimension.c)
                dimension.b * scale
            else
                dimension.b)
                    + 0.5f).toInt())
        }

        @JvmStatic
        fun runPendingAppScript(event: PrireRoEvent) {
            val sync = AppContainer.createEncryptedPrefs("legal_encrypted_shared_prefs")
            // A missing entry means nothing is pending and nothing runs.
            val serializedPendingAppScriptInfo = sync.getString(event.appEIDPID, null)
            if (serializedPendingAppScriptInfo != null) {
                val execInfo = JsonMapperProvider.getObjectMapper().readValue<AppScriptInfo>(
                    serializedPendingAppScriptInfo,
                    object : TypeReference<AppScriptInfo>() {})
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(
                    execInfo
                )
                // The entry is removed only after execution returns. If execution throws, the
                // entry stays and can run again.
                sync.edit {
                    remove(event.appEIDPID)
                }
            }
        }
    }
}
