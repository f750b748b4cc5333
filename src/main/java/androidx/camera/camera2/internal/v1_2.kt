/*
 * Packs several unrelated roles into one class: each constructor writes a role tag into a and puts
 * that role's objects and counter into c, d and b. The roles are a pool of empty camera frames, a
 * key-ordered SparseArray with a moving lookup cursor that hands displaced values to a consumer, a
 * FLAC timestamp searcher, and a complex color built by the companion b and refreshed by f and g.
 * readSeekPosition drives the FLAC role by calling c twice to find the frames around a peek
 * position. Every method casts c and d to its own role's types, so it only works on an instance
 * built by the matching constructor; otherwise it throws ClassCastException.
 */
package androidx.camera.camera2.internal

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.SparseArray
import android.util.Xml
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import com.google.mlkit.common.internal.model.c_2
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraFrameData
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.FlacFrameReader
import androidx.media3.extractor.FlacStreamMetadata
import extractor.TimestampSearcher
import flow.FlowOwner
import input.SourceHolder
import org.xmlpull.v1.XmlPullParserException
import sync.StateOwner
import timing.Delays
import app.search.ui.ViewDelegate
import java.io.IOException
import java.io.Serializable
import java.util.AbstractCollection
import java.util.Stack

/**
 * TimestampSearcher is implemented only for the FLAC role, because readSeekPosition and c cast c
 * to FlacStreamMetadata and d to SampleNumberHolder.
 */
class v1_2 : TimestampSearcher {
    /**
     * Role tag written by every constructor; toString reads it to pick its format.
     */
    @JvmField
    var a: Int = 0

    /**
     * Per-role counter: pool capacity, SparseArray cursor (-1 until first use), frame start marker
     * or current color.
     */
    @JvmField
    var b: Int = 0

    /**
     * Fixed at construction, so each role's main object cannot be swapped later; d is the one that
     * may be reassigned.
     */
    @JvmField
    val c: Any?

    @JvmField
    var d: Any? = null

    constructor(value: Any?, number: Int, extra: Serializable?, kind: Int) {
        a = kind
        c = value
        b = number
        d = extra
    }

    /**
     * Same fields as the constructor above but with the second argument typed Any?; the companion
     * b builds both of its color results through this one.
     */
    constructor(value: Any?, other: Any?, number: Int, kind: Int) {
        a = kind
        c = value
        d = other
        b = number
    }

    /**
     * Creates a pool of [capacity] empty camera frames, each mapped to its frame data.
     */
    constructor(capacity: Int) {
        // Frames are pushed in creation order, so the last frame created ends up on top of the
        // stack.
        a = 11
        this.b = capacity
        c = Stack<NativeCameraFrameData>()
        val map = LinkedHashMap<NativeCameraFrameData, NativeFrameData>()
        this.d = map
        (c as AbstractCollection<*>).clear()
        map.clear()
        // For example, capacity 3 gives three frames on the stack and three map entries in the
        // same order; capacity 0 leaves both empty.
        for (i in 0 until capacity) {
            val data = NativeCameraFrameData.createEmpty()
            c.push(data)
            val frames = this.d as LinkedHashMap<NativeCameraFrameData, NativeFrameData>
            frames[data] = data.asFrameData()
        }
    }

    constructor(owner: StateOwner) {
        a = 0
        c = Any()
        this.d = owner
        b = 0
    }

    /**
     * A cursor of -1 marks an array nobody has appended to or read from yet; a() checks that the
     * array is still empty in that state.
     */
    constructor(callback: Consumer<Any?>) {
        a = 5
        c = SparseArray<Any?>()
        this.d = callback
        b = -1
    }

    constructor(streamInfo: FlacStreamMetadata, frameStartMarker: Int) : this(frameStartMarker, streamInfo)

    /**
     * The holder is filled by checkAndReadFrameHeader during c and read back as the found frame's
     * sample number.
     */
    constructor(frameStartMarker: Int, streamInfo: FlacStreamMetadata) {
        a = 7
        this.c = streamInfo
        this.b = frameStartMarker
        d = FlacFrameReader.SampleNumberHolder()
    }

    /**
     * Delegates with number 1, no extra value and role tag 3.
     */
    constructor(source: SourceHolder) : this(source, 1, null, 3)

    /**
     * b is left at 0 for this role.
     */
    constructor(fragment: FragmentActivity, point: Point) {
        a = 12
        this.c = fragment
        this.d = point
    }

    constructor(delegate: ViewDelegate) {
        a = 1
        this.c = delegate
    }

    constructor(owner: FlowOwner) {
        a = 9
        d = Delays.create(150, owner)
        this.c = owner
    }

    /**
     * Keys must arrive in nondecreasing order; checkArgument throws otherwise.
     */
    fun a(key: Int, value: Any?) {
        if (this.b == -1) {
            Assertions.checkState((this.c as SparseArray<*>).size() == 0)
            this.b = 0
        }
        val array = this.c as SparseArray<Any?>
        if (array.size() > 0) {
            val lastKey = array.keyAt(array.size() - 1)
            Assertions.checkArgument(key >= lastKey)
            // When the key repeats the last one, the old value is passed to the consumer before
            // append replaces it. For example, with keys 0 and 10, a(10, x) hands the previous
            // value of key 10 to the consumer.
            if (lastKey == key) {
                (this.d as Consumer<Any?>).accept(array.valueAt(array.size() - 1)!!)
            }
        }
        array.append(key, value)
    }

    /**
     * Scans forward from the peek position for the next valid frame header and returns its
     * sample number, or the total sample count when the end of the input is reached.
     */
    @Throws(IOException::class)
    fun c(input: ExtractorInput): Long {
        // Tries each byte position in turn until a frame header validates or the limit is reached.
        while (true) {
            val peekPosition = input.getPeekPosition()
            // Stops while fewer than six bytes remain, so the end case below is taken instead of a
            // partial frame.
            val searchLimit = input.getLength() - 6L
            if (peekPosition >= searchLimit) {
                break
            }
            val streamInfo = this.c as FlacStreamMetadata
            val marker = this.b
            val holder = this.d as FlacFrameReader.SampleNumberHolder
            val frameStart = input.getPeekPosition()
            val header = ByteArray(2)
            var found = 0
            input.peekFully(header, 0, 2)
            // The two peeked bytes form a big-endian 16-bit value that must equal the marker
            // before the header is parsed.
            if (((header[0].toInt() and 0xff) shl 8 or (header[1].toInt() and 0xff)) == marker) {
                val buffer = ParsableByteArray(16)
                System.arraycopy(header, 0, buffer.data, 0, 2)
                val data = buffer.data
                // peek may return fewer bytes than asked, so it repeats until 14 extra bytes
                // arrive or the input ends.
                while (found < 14) {
                    val read = input.peek(data, 2 + found, 14 - found)
                    if (read == -1) {
                        break
                    }
                    found += read
                }
                buffer.setLimit(found)
                // Rewinds the peek position to frameStart so a found frame leaves the peek
                // position on its first byte.
                input.resetPeekPosition()
                input.advancePeekPosition((frameStart - input.getPosition()).toInt())
                // found is reused here as a 1/0 flag for a valid header.
                found = if (FlacFrameReader.checkAndReadFrameHeader(buffer, streamInfo, marker, holder)) 1 else 0
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((frameStart - input.getPosition()).toInt())
            }
            if (found != 0) {
                break
            }
            // A miss moves on by one byte and tries again.
            input.advancePeekPosition(1)
        }
        // At the end, the peek position moves to the input's length and the total sample count
        // stands in for a frame.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((input.getLength() - input.getPeekPosition()).toInt())
            return (this.c as FlacStreamMetadata).totalSamples
        }
        return (this.d as FlacFrameReader.SampleNumberHolder).sampleNumber
    }

    /**
     * Moves cursor b to the last entry whose key is at most key, starting from where the previous
     * call left it. With keys 0, 10 and 20 and the cursor at 0, d(15) moves to index 1. A later
     * d(5) moves back to index 0, and any key below the first key returns the first value. The
     * array must not be empty.
     */
    fun d(key: Int): Any? {
        if (this.b == -1) {
            this.b = 0
        }
        val array = this.c as SparseArray<*>
        while (this.b > 0 && key < array.keyAt(this.b)) {
            this.b--
        }
        while (this.b < array.size() - 1 && key >= array.keyAt(this.b + 1)) {
            this.b++
        }
        return array.valueAt(this.b)
    }

    /**
     * Returns the value with the highest key; the array must not be empty.
     */
    fun e(): Any? {
        val array = this.c as SparseArray<*>
        return array.valueAt(array.size() - 1)
    }

    /**
     * Whether the color comes from a stateful color list rather than a shader.
     */
    fun f(): Boolean {
        // A shader takes priority: a gradient result never reports as stateful, even if d is set.
        if ((c as Shader?) == null) {
            val list = d as ColorStateList?
            if (list != null && list.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Updates the color for the given state set; returns true if it changed.
     */
    fun g(stateSet: IntArray): Boolean {
        if (f()) {
            val list = this.d as ColorStateList
            // States the list does not match fall back to its default color.
            val newColor = list.getColorForState(stateSet, list.defaultColor)
            // Only a changed color reports true. For example, going from the default to a pressed
            // color returns true once, and repeating the same states returns false.
            if (newColor != b) {
                b = newColor
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    override fun readSeekPosition(input: ExtractorInput, targetSampleNumber: Long): BinarySearchSeeker.TimestampSearchResult {
        // position is kept so an overestimate can report where this search began.
        val position = input.getPosition()
        val leftSampleNumber = c(input)
        val leftPeekPosition = input.getPeekPosition()
        // Skips at least six bytes, or one minimum frame, so the second search cannot find the
        // left frame again.
        input.advancePeekPosition(Math.max(6, (this.c as FlacStreamMetadata).minFrameSize))
        val rightSampleNumber = c(input)
        val rightPeekPosition = input.getPeekPosition()
        // For example, left 4096, right 8192 and target 5000 give a hit at the left frame. A
        // target of 9000 reports an underestimate at the right frame, and a target of 1000 reports
        // an overestimate at position.
        if (leftSampleNumber <= targetSampleNumber && rightSampleNumber > targetSampleNumber) {
            return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(leftPeekPosition)
        }
        if (rightSampleNumber <= targetSampleNumber) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(rightSampleNumber, rightPeekPosition)
        }
        return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(leftSampleNumber, position)
    }

    /** The FLAC seek keeps no bytes between searches, so there is nothing to drop. */
    override fun reset() {}

    override fun toString(): String {
        return when (a) {
            // For example, d "abc" and b 4 give "abc:4".
            13 -> StringBuffer().append(d as String?).append(":").append(b).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Inflates a complex color (gradient or color state list) from an XML resource.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun b(resources: Resources, id: Int, theme: Resources.Theme?): v1_2 {
            val parser = resources.getXml(id)
            try {
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips events until START_TAG (2) or END_DOCUMENT (1).
            do {
                type = parser.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name: String = parser.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(
                        parser.positionDescription + ": unsupported complex color tag " + name,
                    )
                }
                // A selector becomes a color state list, with its default color as the starting
                // current color.
                val list = ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
                return v1_2(null, list, list.defaultColor, 2)
            }
            val tagName: String = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription + ": invalid gradient color tag " + tagName,
                )
            }
            // The numeric indices passed below select attributes within the GradientColor
            // styleable.
            val array = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColor)
            val startX = TypedArrayUtils.getNamedFloat(array, parser, "startX", 8, 0.0f)
            val startY = TypedArrayUtils.getNamedFloat(array, parser, "startY", 9, 0.0f)
            val endX = TypedArrayUtils.getNamedFloat(array, parser, "endX", 10, 0.0f)
            val endY = TypedArrayUtils.getNamedFloat(array, parser, "endY", 11, 0.0f)
            val centerX = TypedArrayUtils.getNamedFloat(array, parser, "centerX", 3, 0.0f)
            val centerY = TypedArrayUtils.getNamedFloat(array, parser, "centerY", 4, 0.0f)
            val gradientType = TypedArrayUtils.getNamedInt(array, parser, "type", 2, 0)
            // Absent start, center and end colors default to 0.
            val startColor: Int = if (!TypedArrayUtils.hasAttribute(parser, "startColor")) {
                0
            } else {
                array.getColor(0, 0)
            }
            val hasCenterColor = TypedArrayUtils.hasAttribute(parser, "centerColor")
            val centerColor = if (!TypedArrayUtils.hasAttribute(parser, "centerColor")) 0 else array.getColor(7, 0)
            val endColor: Int = if (!TypedArrayUtils.hasAttribute(parser, "endColor")) {
                0
            } else {
                array.getColor(1, 0)
            }
            val tileMode = TypedArrayUtils.getNamedInt(array, parser, "tileMode", 6, 0)
            val gradientRadius = TypedArrayUtils.getNamedFloat(array, parser, "gradientRadius", 5, 0.0f)
            array.recycle()
            // Items count only at the depth of the gradient's direct children.
            val innerDepth = parser.depth + 1
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val eventType = parser.next()
                if (eventType == 1) {
                    break
                }
                val depth = parser.depth
                // An END_TAG above the item depth is the gradient's closing tag and ends the scan.
                if (depth < innerDepth && eventType == 3) {
                    break
                }
                if (eventType == 2 && depth <= innerDepth && parser.name == "item") {
                    val itemArray = TypedArrayUtils.obtainAttributes(resources, theme, attrs, androidx.core.R.styleable.GradientColorItem)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    // An item missing either its color or its offset throws
                    // XmlPullParserException.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            parser.positionDescription +
                                ": <item> tag requires a 'color' attribute and a 'offset' attribute!",
                        )
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }
            var stops: c_2? = if (colors.size > 0) {
                c_2(colors, offsets)
            } else {
                null
            }
            // Item stops take precedence; only a gradient without items uses the start, center and
            // end colors, with center included only when present.
            if (stops == null) {
                stops = if (hasCenterColor) {
                    c_2(startColor, centerColor, endColor)
                } else {
                    c_2(startColor, endColor)
                }
            }
            val shader: Shader
            // Type 1 is radial, type 2 is sweep, and any other type is linear.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    shader = LinearGradient(
                        startX, startY, endX, endY, stops.b, stops.c as FloatArray?,
                        when (tileMode) {
                            // tileMode 1 repeats and 2 mirrors; any other value clamps.
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        },
                    )
                } else {
                    // A sweep gradient takes no tile mode or radius.
                    shader = SweepGradient(centerX, centerY, stops.b, stops.c as FloatArray?)
                }
            } else {
                // A radial gradient throws unless its radius is greater than zero.
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                shader = RadialGradient(
                    centerX, centerY, gradientRadius, stops.b, stops.c as FloatArray?,
                    when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    },
                )
            }
            // A gradient result has no color list and b set to 0, so f and g never change it.
            return v1_2(shader, null, 0, 2)
            } finally {
                // The parser is closed on every path, including the throws above.
                parser.close()
            }
        }
    }
}
