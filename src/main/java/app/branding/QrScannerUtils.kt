/*
 * Gathers static helpers, exposed to Java through @JvmStatic and @JvmField, in several unrelated
 * groups: Compose screens for the QR scanner tab, parsing of path-data strings (command letters
 * followed by numbers), Aztec-style bit stuffing and Reed–Solomon check words, binary searches
 * over paragraph ranges, and font lookup through a font content provider. The scanner screen runs
 * QrScannerContent, then the camera permission gate, then BelritraScanner or ScannerPanel, with
 * ColorBackground and a loading animation drawn over it. Path data flows from parsePathNodes,
 * which trims each segment's numbers with copyFloats, into createPath. The three paragraph
 * searches share one ordering contract, and forEachParagraphInRange builds on
 * findParagraphByIndex.
 */
package app.branding

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import permission.CameraPermissionRequest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.graphics.Path
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.Metadata
import app.capture.CaptureSetupObserver
import app.capture.QRScannerTabState
import com.belritra.datacapture.core.ui.DataCaptureView
import com.prirero.android.compose.formcomponents.LoadingAnimation
import com.prirero.android.universalcapture.ui.ScanButton
import com.prirero.android.universalcapture.ui.container.QrScannerTab
import app.config3.Version
import decoder.DecoderPool
import androidx.core.provider.FontsContractCompat.FontInfo
import com.google.zxing.common.reedsolomon.GenericGF
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.media3.extractor.metadata.MetadataInputBuffer as MetadataBuffer
import ui.painter.BitmapPainter
import pathdata.PathSegment
import provider.ProviderClientHolder
import androidx.core.provider.FontRequest
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import text.ParagraphRange
import text.TextRanges
import app.ui.compose.ColorPalette
import theme.LocalColorPalette
import unnamed.DrawBlock
import app.util.CommonUtils
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * Subclasses supply decodeData; the shared decode checks the buffer layout first, so every
 * implementation can index the backing array directly from zero.
 */
abstract class QrScannerUtils {

    /**
     * Throws NullPointerException when the buffer has no data, and IllegalArgumentException from
     * the check below when the layout does not match.
     */
    fun decode(buffer: MetadataBuffer): Metadata? {
        val data = buffer.data!!
        // The data must start at position 0 and be backed by an array at offset 0, so array
        // indices equal buffer offsets in decodeData.
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeData(buffer, data)
    }

    /**
     * Called only through decode, after the layout check has passed.
     */
    abstract fun decodeData(buffer: MetadataBuffer, data: ByteBuffer): Metadata?

    companion object {
        @JvmField
        val EMPTY_INT_ARRAY_1 = intArrayOf()

        @JvmField
        val decoderPool = DecoderPool(29)

        // Orders signatures by length first, then by the first differing byte compared as a signed
        // value; equal arrays give 0. For example [1,2] against [1,5] gives 2 - 5 = -3, and any
        // 2-byte array sorts before any 3-byte one.
        @JvmField
        val signatureComparator = Comparator<ByteArray> { l, r ->
            if (l.size != r.size) l.size - r.size else l.indices.firstOrNull { l[it] != r[it] }?.let { l[it] - r[it] } ?: 0
        }

        @JvmField
        val bitLengthTable = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        @JvmField
        val EMPTY_INT_ARRAY_3 = intArrayOf()

        @JvmField
        val EMPTY_INTS = intArrayOf()

        // On the main looper the block runs at once and synchronously; from any other thread it is
        // queued on the view and runs later, so callers must not rely on it having finished when
        // this returns.
        @JvmStatic
        public fun runOnMainThread(view: View, block: (View) -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block(view)
            } else {
                view.post { block(view) }
            }
        }

        // Each byte array is stored in list order under a key built from its index, so the order
        // of the list decides which key each entry gets; ByteBuffer.wrap shares the array instead
        // of copying it.
        @JvmStatic
        public fun setCodecSpecificData(format: MediaFormat, data: List<ByteArray>) {
            for (i in data.indices) {
                format.setByteBuffer(CommonUtils.concatInt("", i), ByteBuffer.wrap(data[i]))
            }
        }

        // Splits the input into words of wordSize bits, most significant bit first, and stuffs an
        // extra bit into any word whose upper bits are uniform, as in Aztec data encoding.
        @JvmStatic
        public fun encodeCodewords(wordSize: Int, bits: BitArray): BitArray {
            val result = BitArray()
            val size = bits.size
            // Covers every bit but the lowest; for wordSize 6 the mask is 62 (111110), so word
            // 111111 is written as 111110 and word 000001 is written as 000001, and in both cases
            // the next word starts one bit earlier.
            val mask = (1 shl wordSize) - 2
            var position = 0
            while (position < size) {
                var word = 0
                for (bitOffset in 0 until wordSize) {
                    val index = position + bitOffset
                    // Positions past the end of the input count as ones, so the last word is
                    // padded with ones.
                    if (index >= size || bits.get(index)) {
                        word = word or (1 shl (wordSize - 1 - bitOffset))
                    }
                }
                // A word whose upper bits are all ones or all zeros gets a stuffed bit,
                // so the last input bit is read again for the next word.
                val maskedValue = word and mask
                if (maskedValue == mask) {
                    result.appendBits(maskedValue, wordSize)
                    position--
                } else if (maskedValue == 0) {
                    result.appendBits(word or 1, wordSize)
                    position--
                } else {
                    result.appendBits(word, wordSize)
                }
                position += wordSize
            }
            return result
        }

        // Splits the value into its high and low 32-bit halves and joins them again through
        // packTwoInts.
        @JvmStatic
        public fun unpackSize(packed: Long): Long {
            return packTwoInts((packed shr 32).toInt(), packed.toInt())
        }

        // The painter draws the whole image from offset 0 at its full width and height, packed
        // into one Long; filterQuality is set after construction.
        @JvmStatic
        public fun wrapWithHeight(image: ImageBitmap, filterQuality: Int): BitmapPainter {
            val size = packTwoInts(image.width, image.height)
            val bitmapPainter = BitmapPainter(image, 0L, size)
            bitmapPainter.filterQuality = filterQuality
            return bitmapPainter
        }

        // The low half is masked to 32 bits so its sign cannot spill into the high half:
        // packTwoInts(3, -1) gives 0x3FFFFFFFF, while without the mask the sign-extended -1 would
        // set all 64 bits.
        @JvmStatic
        public fun packTwoInts(high: Int, low: Int): Long {
            return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
        }

        // currentTabState wins when it is non-null; scanning is active only while the panel is
        // visible and not paused.
        @JvmStatic
        @Composable
        public fun ScannerPanel(
            tabState: QRScannerTabState?,
            onQrCodeScanned: Function1<Any?, Unit>,
            currentTabState: QRScannerTabState?,
            isVisible: Boolean,
            isPaused: Boolean
        ) {
            QrScannerTab(currentTabState ?: tabState, onQrCodeScanned, isVisible && !isPaused)
        }

        // Drives the Belritra capture session: it enables capture on each composition as the state
        // allows, and shows the capture view once the lifecycle observer has put one into
        // viewState.
        @JvmStatic
        @Composable
        public fun BelritraScanner(
            onQrCodeScanned: Function1<Any?, Unit>,
            tabState: QRScannerTabState,
            isVisible: Boolean,
            isPaused: Boolean,
            licenseKey: String,
            onBelritraLicenseExpired: Function2<Any?, Any?, Unit>
        ) {
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current
            // When hidden nothing is composed, so the DisposableEffect below is disposed and its
            // observer removed.
            if (!isVisible) {
                return
            }
            // Runs on every recomposition, so the current session follows canScan and isPaused;
            // when no session exists yet nothing changes.
            if (tabState.canScan && !isPaused) {
                val session = BelritraSession.current
                if (session != null) {
                    session.barcodeCapture.setEnabled(true)
                }
            } else {
                val session = BelritraSession.current
                if (session != null) {
                    session.barcodeCapture.setEnabled(false)
                }
            }
            // The capture view comes from the capture setup, which builds it on each start of the
            // lifecycle and tears it down on stop.
            val viewState = remember { mutableStateOf<DataCaptureView?>(null) }
            // Keyed on the lifecycle owner and license key: a change to either removes the old
            // observer and registers a new one built with the new key.
            DisposableEffect(lifecycleOwner, licenseKey) {
                val observer = CaptureSetupObserver(context, licenseKey, onQrCodeScanned, onBelritraLicenseExpired, viewState)
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            val captureView = viewState.value
            // Until the observer supplies a view, nothing is drawn in its place.
            if (captureView != null) {
                AndroidView({ captureView }, Modifier.fillMaxSize())
            }
        }

        // Renders nothing without a tab state; without camera permission it shows only the
        // permission request, and otherwise shows the scanner with overlays.
        @JvmStatic
        @OptIn(ExperimentalPermissionsApi::class)
        @Composable
        public fun QrScannerContent(
            isVisible: Boolean,
            isPaused: Boolean,
            tabState: QRScannerTabState?,
            onQrCodeScanned: Function1<Any?, Unit>,
            onBelritraLicenseExpired: Function2<Any?, Any?, Unit>
        ) {
            // Returning before rememberPermissionState changes the composable's call structure, so
            // the permission state is created only once a tab state exists.
            if (tabState == null) {
                return
            }
            val permission = rememberPermissionState(Manifest.permission.CAMERA)
            // No scanner is composed, and so the camera is not opened, until permission is
            // granted.
            if (!permission.status.isGranted) {
                CameraPermissionRequest(permission)
                return
            }
            Column(Modifier) {
                Box(Modifier.fillMaxSize()) {
                    val belritraState = tabState.belritraState
                    if (belritraState.enabled) {
                        BelritraScanner(onQrCodeScanned, tabState, isVisible, isPaused, belritraState.licenseKey, onBelritraLicenseExpired)
                    } else {
                        ScannerPanel(tabState, onQrCodeScanned, tabState, isVisible, isPaused)
                    }
                    // Children of a Box are drawn in order, so the color overlay lies above the
                    // scanner and the loading animation lies above both.
                    ColorBackground(tabState.borderColor.value)
                    if (tabState.scanning) {
                        val palette = LocalColorPalette.current
                        // The palette's primary color is shown at half opacity so the scanner
                        // stays visible under the animation.
                        val indicatorColor = Color(palette.primary.toULong()).copy(alpha = 0.5f)
                        LoadingAnimation(indicatorColor)
                    }
                }
            }
        }

        // A null modifier is replaced with full width and 16 dp padding; a modifier the caller
        // passes is used as is, without those defaults.
        @JvmStatic
        @Composable
        public fun ActionButton(
            modifier: Modifier? = null,
            text: String,
            enabled: Boolean,
            icon: (@Composable () -> Unit)? = null,
            onClick: Function0<Unit>
        ) {
            ScanButton(modifier ?: Modifier.fillMaxWidth().padding(16.dp), text, enabled, icon, onClick)
        }

        // Fills the parent and paints the given color behind its (empty) content.
        @JvmStatic
        @Composable
        public fun ColorBackground(color: Long) {
            // Remembered per color, so the draw block is rebuilt only when the color changes.
            val onDraw = remember(color) { DrawBlock(color, 1) } as Function1<DrawScope, Unit>
            Box(Modifier.fillMaxSize().drawBehind(onDraw))
        }

        // Returns Version.ZERO for null or empty input, and also, after logging, for any value
        // that does not split into exactly three integer parts.
        @JvmStatic
        public fun parseVersion(value: String?): Version {
            var version = Version.ZERO
            if (!value.isNullOrEmpty()) {
                // Comparison signs are stripped, so ">=1.2.3" parses as 1.2.3, while "1.2" or
                // "1.2.3-beta" fail and give Version.ZERO.
                val cleaned = value.replace("=", "").replace(">", "").replace("<", "")
                try {
                    val parts = cleaned.split(".")
                    // Thrown inside the try so the catch below logs it like a number-format error.
                    if (parts.size != 3) {
                        throw IllegalArgumentException("Version should have major, minor and patch")
                    }
                    version = Version(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                } catch (e: Exception) {
                    timber.log.Timber.e(e, CommonUtils.concat("Impossible to parse ", value))
                }
            }
            return version
        }

        // Keeps the low 24 color bits and replaces the top byte: withAlpha(0xFF336699.toInt(),
        // 0x80) gives 0x80336699; alpha values above 255 spill past bit 31 and are lost.
        @JvmStatic
        public fun withAlpha(color: Int, alpha: Int): Int {
            return (color and 16777215) or (alpha shl 24)
        }

        // False if either array is null or the lengths differ; otherwise true only when each pair
        // at the same index has the same type and the same number of params, whatever the param
        // values.
        @JvmStatic
        public fun haveSameShape(nodes: Array<PathSegment>?, other: Array<PathSegment>?): Boolean {
            if (nodes != null && other != null) {
                if (nodes.size != other.size) {
                    return false
                }
                for (i in nodes.indices) {
                    val node = nodes[i]
                    val type = node.type
                    val otherNode = other[i]
                    if (type != otherNode.type || node.params.size != otherNode.params.size) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        // Returns a new array of newLength, copying the leading values and filling the rest with
        // zeros: [1,2,3] with 2 gives [1,2], with 5 gives [1,2,3,0,0]; a negative length throws
        // IllegalArgumentException.
        @JvmStatic
        public fun copyFloats(values: FloatArray, newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = values.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val resultLength = newLength - 0
            val copyLength = Math.min(resultLength, length - 0)
            val result = FloatArray(resultLength)
            System.arraycopy(values, 0, result, 0, copyLength)
            return result
        }

        // Splits the string at command letters into segments, each a letter and its numbers; the
        // first character is always taken as the start of the first segment, since the scan begins
        // at index 1.
        @JvmStatic
        public fun parsePathNodes(pathData: String): Array<PathSegment> {
            val list = ArrayList<PathSegment>()
            var start = 0
            var end = 1
            // Shared by all segments and reset after each one; the number loop below writes at
            // this index, so it must be 0 when a segment starts.
            var count = 0
            while (end < pathData.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents.
                while (end < pathData.length) {
                    val c = pathData[end]
                    // Each product is at most zero only for a code between the two bounds, so this
                    // tests for 'A'..'Z' or 'a'..'z'.
                    if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) &&
                        c != 'e' && c != 'E'
                    ) {
                        break
                    }
                    end++
                }
                // Trimming drops whitespace around the segment, so its first character is the
                // command letter.
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    val params: FloatArray
                    // A close command carries no numbers and skips number parsing.
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        params = try {
                            // One slot per character is an upper bound on how many numbers a
                            // segment can hold; copyFloats trims the rest.
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var numberStart = 1
                            var endOfNumber = false
                            // For segment "M10-5.5.5" the loop reads 10, then -5.5 (stopped by the
                            // second dot), then .5, giving [10, -5.5, 0.5].
                            while (numberStart < length) {
                                // A '-' or second '.' starts the next number and must not be skipped.
                                var keepSeparator = false
                                var seenDot = false
                                var previousWasExponent = false
                                var position = numberStart
                                while (position < segment.length) {
                                    val c = segment[position]
                                    // A space or comma ends the number and is then skipped; a '-'
                                    // not at the number's start and not after an exponent, or a
                                    // second dot, ends it but is kept as the start of the next
                                    // number.
                                    if (c != ' ') {
                                        if (c == 'E' || c == 'e') {
                                            previousWasExponent = true
                                        } else {
                                            when (c) {
                                                ',' -> endOfNumber = true
                                                '-' -> if (position != numberStart && !previousWasExponent) {
                                                    keepSeparator = true
                                                    endOfNumber = true
                                                }
                                                '.' -> if (!seenDot) {
                                                    seenDot = true
                                                } else {
                                                    keepSeparator = true
                                                    endOfNumber = true
                                                }
                                            }
                                            previousWasExponent = false
                                        }
                                    } else {
                                        endOfNumber = true
                                        previousWasExponent = false
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    position++
                                }
                                if (numberStart < position) {
                                    // Empty stretches, such as between two separators, add
                                    // nothing.
                                    results[count] = segment.substring(numberStart, position).toFloat()
                                    count++
                                }
                                // Skips a space or comma; a kept '-' or '.' becomes the first
                                // character of the next number.
                                if (!keepSeparator) {
                                    position++
                                }
                                numberStart = position
                                endOfNumber = false
                            }
                            // Trims the results to the numbers actually read.
                            copyFloats(results, count)
                        } catch (e: NumberFormatException) {
                            // Bad numbers are reported with the whole segment text and the
                            // original exception as cause.
                            throw RuntimeException(CommonUtils.concatTriple("error in parsing \"", segment, "\""), e)
                        }
                    } else {
                        params = FloatArray(0)
                    }
                    list.add(PathSegment(segment[0], params))
                }
                // The next segment starts at the command letter found above; end moves one past it
                // so the scan does not stop on that same letter.
                count = 0
                start = end
                end++
            }
            // The loop ends before handling a command letter in the last position, as in a
            // trailing "z", so it is added here with no numbers; an empty string adds nothing
            // because start is not below the length.
            if (end - start == 1 && start < pathData.length) {
                list.add(PathSegment(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        // Parse errors from parsePathNodes escape unchanged with only the segment text; errors
        // while building the path are rewrapped with the whole path string.
        @JvmStatic
        public fun createPath(pathData: String): Path {
            val path = Path()
            val nodes = parsePathNodes(pathData)
            // nodesToPath draws the nodes into the path created above.
            try {
                PathSegment.nodesToPath(nodes, path)
                return path
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing " + pathData, e)
            }
        }

        // Builds each entry with PathSegment's one-argument constructor; every slot is filled,
        // although the array type allows nulls.
        @JvmStatic
        public fun copyNodes(nodes: Array<PathSegment>): Array<PathSegment?> {
            val copy = arrayOfNulls<PathSegment>(nodes.size)
            for (i in nodes.indices) {
                copy[i] = PathSegment(nodes[i])
            }
            return copy
        }

        // Null and empty input are returned unchanged; for example "a b\tc" gives "abc".
        @JvmStatic
        public fun removeWhitespace(value: String?): String? {
            if (value == null || value.length == 0) {
                return value
            }
            val length = value.length
            val chars = CharArray(length)
            var count = 0
            for (i in 0 until length) {
                if (!Character.isWhitespace(value[i])) {
                    chars[count] = value[i]
                    count++
                }
            }
            // When nothing was removed, the original instance is returned instead of a new string.
            if (count == length) {
                return value
            }
            return String(chars, 0, count)
        }

        // Draws nested square rings around center at radii 0, 2, 4 and so on below size, then
        // single cells beside three corners of the area.
        @JvmStatic
        public fun drawBullsEye(matrix: BitMatrix, center: Int, size: Int) {
            // With center 7 and size 5 the rings have radius 0, 2 and 4, covering columns and rows
            // 7..7, 5..9 and 3..11.
            for (i in 0 until size step 2) {
                val low = center - i
                val high = center + i
                for (j in low..high) {
                    matrix.set(j, low)
                    matrix.set(j, high)
                    matrix.set(low, j)
                    matrix.set(high, j)
                }
            }
            // Orientation marks at three corners.
            val corner = center - size
            // With center 7 and size 5, corner is 2 and far is 12, so the marks are at (2,2),
            // (3,2), (2,3), (12,2), (12,3) and (12,11).
            matrix.set(corner, corner)
            val next = corner + 1
            matrix.set(next, corner)
            matrix.set(corner, next)
            val far = center + size
            matrix.set(far, corner)
            matrix.set(far, next)
            matrix.set(far, far - 1)
        }

        // Searches each direct child's subtree in child order and returns the first match; the
        // given view itself is never matched, and a view that is not a ViewGroup gives null.
        @JvmStatic
        public fun findInChildren(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        // Binary search over paragraphs sorted by start, each covering [startIndex, endIndex);
        // returns the matching index, or -(insertion point + 1) when none holds the offset. With
        // [0,5) and [5,12), offset 7 gives 1 and offset 12 gives -3.
        @JvmStatic
        public fun findParagraphByIndex(index: Int, paragraphs: ArrayList<*>): Int {
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift keeps the midpoint right even if the sum overflows Int.
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.startIndex > index) {
                    1
                } else if (paragraph.endIndex <= index) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // low is where a paragraph holding the offset would be inserted.
            return -(low + 1)
        }

        // Same search as findParagraphByIndex, using the half-open line range [startLineIndex,
        // endLineIndex).
        @JvmStatic
        public fun findParagraphByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.startLineIndex > lineIndex) {
                    1
                } else if (paragraph.endLineIndex <= lineIndex) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Clamps y at or above zero and at or past the last bottom to the first and last
        // paragraphs, and otherwise searches [top, bottom); a y in a gap between paragraphs gives
        // a negative result.
        @JvmStatic
        public fun findParagraphByY(paragraphs: ArrayList<*>, y: Float): Int {
            if (y <= 0.0f) {
                return 0
            }
            // last() throws on an empty list, so the list must be non-empty whenever y is
            // positive.
            if (y >= (paragraphs.last() as ParagraphRange).bottom) {
                return paragraphs.lastIndex
            }
            var high = paragraphs.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val paragraph = paragraphs[mid] as ParagraphRange
                val comparison = if (paragraph.top > y) {
                    1
                } else if (paragraph.bottom <= y) {
                    -1
                } else {
                    0
                }
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Calls action on each non-empty paragraph that overlaps the range, in order, starting
        // from the paragraph that holds the range's lower bound.
        @JvmStatic
        public fun forEachParagraphInRange(paragraphs: ArrayList<*>, range: Long, action: Function1<Any?, Unit>) {
            var index = findParagraphByIndex(TextRanges.min(range), paragraphs)
            if (index < 0) {
                // No paragraph holds the offset (the end of the text): start where it would be.
                index = -(index + 1)
            }
            val size = paragraphs.size
            // Paragraphs are sorted, so the first one starting at or past the upper bound ends the
            // walk.
            while (index < size) {
                val paragraph = paragraphs[index] as ParagraphRange
                if (paragraph.startIndex >= TextRanges.max(range)) {
                    break
                }
                // Paragraphs with equal start and end hold no text and are skipped.
                if (paragraph.startIndex != paragraph.endIndex) {
                    action(paragraph)
                }
                index++
            }
        }

        // Packs the message into words, appends Reed–Solomon check words, and returns totalBits
        // bits. With totalBits 40, wordSize 6 and 18 message bits there are 6 words (3 data, 3
        // check) after 40 % 6 = 4 leading zero bits.
        @JvmStatic
        public fun generateCheckWords(totalBits: Int, wordSize: Int, bits: BitArray): BitArray {
            val messageSizeInWords = bits.size / wordSize
            // Each word size maps to its own Galois field; any other size throws.
            val field = when (wordSize) {
                4 -> GenericGF.AZTEC_PARAM
                6 -> GenericGF.AZTEC_DATA_6
                8 -> GenericGF.AZTEC_DATA_8
                10 -> GenericGF.AZTEC_DATA_10
                12 -> GenericGF.AZTEC_DATA_12
                else -> throw IllegalArgumentException(CommonUtils.concatInt("Unsupported word size ", wordSize))
            }
            val encoder = ReedSolomonEncoder(field)
            val totalWords = totalBits / wordSize
            val words = IntArray(totalWords)
            val wordCount = bits.size / wordSize
            for (i in 0 until wordCount) {
                var word = 0
                for (j in 0 until wordSize) {
                    // Bits go in most significant first; trailing bits that do not fill a whole
                    // word are dropped.
                    word = word or (if (bits.get(i * wordSize + j)) 1 shl (wordSize - j - 1) else 0)
                }
                words[i] = word
            }
            // Writes the check words into the slots after the message, filling the array to
            // totalWords.
            encoder.encode(words, totalWords - messageSizeInWords)
            // Leading zero bits make the result exactly totalBits long when totalBits is not a
            // multiple of wordSize.
            val startPad = totalBits % wordSize
            val result = BitArray()
            result.appendBits(0, startPad)
            for (i in 0 until totalWords) {
                result.appendBits(words[i], wordSize)
            }
            return result
        }

        // Accepts the provider only when its package matches the request and its signing
        // certificates equal one of the requested sets; a mismatch gives status 1 and no fonts,
        // otherwise status 0 with whatever fonts the provider returned.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        public fun fetchFonts(context: Context, request: FontRequest): FontsContractCompat.FontFamilyResult {
            val packageManager = context.packageManager
            val resources = context.resources
            val authority = request.providerAuthority
            // An authority that resolves to no provider throws NameNotFoundException.
            var info: ProviderInfo? = packageManager.resolveContentProvider(authority, 0)
            if (info == null) {
                throw PackageManager.NameNotFoundException(CommonUtils.concat("No package found for authority: ", authority))
            }
            val packageName = info.packageName
            val providerPackage = request.providerPackage
            // The resolved provider must belong to the package the request names; otherwise
            // NameNotFoundException is thrown.
            if (!packageName.equals(providerPackage)) {
                throw PackageManager.NameNotFoundException(
                    "Found content provider $authority, but package was not $providerPackage"
                )
            }
            val signatures = packageManager.getPackageInfo(info.packageName, 64).signatures
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures!!) {
                signatureBytes.add(signature.toByteArray())
            }
            val comparator = signatureComparator
            // Both sides are sorted with the same comparator, so the order of signatures does not
            // affect matching.
            Collections.sort(signatureBytes, comparator)
            val certificates = request.certificates
                ?: FontResourcesParserCompat.readCerts(resources, request.certificatesArrayResId)
            // The provider is trusted only if its signatures match one of the expected certificate sets.
            var i = 0
            while (true) {
                if (i >= certificates.size) {
                    info = null
                    break
                }
                // Copied before sorting so the request's own lists are left unchanged.
                val expected = ArrayList(certificates[i])
                Collections.sort(expected, comparator)
                var matches = false
                // A set matches only with the same count and byte-equal certificates at each
                // sorted position.
                if (signatureBytes.size == expected.size) {
                    matches = true
                    for (j in signatureBytes.indices) {
                        if (!Arrays.equals(signatureBytes[j], expected[j])) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    break
                }
                i++
            }
            if (info == null) {
                // info was cleared because no certificate set matched.
                return FontsContractCompat.FontFamilyResult(1, null)
            }
            val providerAuthority = info.authority
            var fonts = ArrayList<FontInfo>()
            // Font URIs hang off this base URI, or off its "file" child when the provider supplies
            // file ids.
            val uri = Uri.Builder().scheme("content").authority(providerAuthority).build()
            val fileBaseUri = Uri.Builder().scheme("content").authority(providerAuthority).appendPath("file").build()
            val clientHolder = ProviderClientHolder(context, uri)
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(
                    "", "file_id", "font_ttc_index", "font_variation_settings", "font_weight",
                    "font_italic", "result_code"
                )
                val selectionArgs = arrayOf(request.query)
                val client = clientHolder.client
                if (client != null) {
                    try {
                        // A RemoteException leaves the cursor null, and the result is then status
                        // 0 with an empty list.
                        cursor = client.query(uri, projection, "query = ?", selectionArgs, null, null)
                    } catch (e: RemoteException) {
                        // The provider is unreachable; no fonts are returned.
                    }
                }
                // An empty cursor also gives the empty list created above.
                if (cursor != null && cursor.count > 0) {
                    val resultCodeColumn = cursor.getColumnIndex("result_code")
                    fonts = ArrayList()
                    val idColumn = cursor.getColumnIndex("")
                    val fileIdColumn = cursor.getColumnIndex("file_id")
                    val ttcIndexColumn = cursor.getColumnIndex("font_ttc_index")
                    val weightColumn = cursor.getColumnIndex("font_weight")
                    val italicColumn = cursor.getColumnIndex("font_italic")
                    while (cursor.moveToNext()) {
                        // Missing columns fall back to defaults: result code 0, collection index
                        // 0, weight 400 and not italic.
                        val resultCode = if (resultCodeColumn != -1) cursor.getInt(resultCodeColumn) else 0
                        val ttcIndex = if (ttcIndexColumn != -1) cursor.getInt(ttcIndexColumn) else 0
                        // Without a file id column, the row's value in the first projection column
                        // is appended to the base URI instead.
                        val fontUri = if (fileIdColumn == -1) {
                            ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                        } else {
                            ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn))
                        }
                        val weight = if (weightColumn != -1) cursor.getInt(weightColumn) else 400
                        val italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1
                        fonts.add(FontInfo(fontUri, ttcIndex, weight, italic, resultCode))
                    }
                }
            } finally {
                // Runs on every path, including exceptions, so neither the cursor nor the provider
                // client stays open.
                cursor?.close()
                val client = clientHolder.client
                client?.close()
            }
            // Status 0 here is returned even when the query failed or found nothing.
            return FontsContractCompat.FontFamilyResult(0, fonts.toTypedArray())
        }

        // -1 means no value: the key is then not set, leaving the format's current value or
        // absence as it was.
        @JvmStatic
        public fun maybeSetInteger(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }
    }
}
