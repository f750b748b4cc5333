/*
 * Holds one object in `payload` and a role code in `type`, and implements many unrelated listener,
 * loader, factory and card interfaces by casting `payload` to whatever each method needs. The
 * companion builds dynamic-range wrappers from camera characteristics and parses vector path
 * strings into path command nodes. It uses a `FloatArray` payload as a growing scratch list of
 * numbers. Constructors choose the payload and type code together, so an instance only works for
 * the methods that match the payload it was built with. The card methods share one drawable per
 * card view: `p` creates and stores it, `getDelegate` fetches it, and `x` recomputes the card's
 * minimum size and padding after most changes.
 */
package com.google.mlkit.common.sdkinternal

import android.content.ClipDescription
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Range
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.y0_2
import androidx.appcompat.widget.b4
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.ByteString
import androidx.media3.common.Metadata
import androidx.media3.exoplayer.dash.DashManifestStaleException
import audio.AudioErrorTask
import audio.AudioTrackRenderer
import characteristics.CharacteristicsWrapper
import checks.Checks
import checks.SampleRates
import common.Logger
import common.ScratchBuffer
import compat.CompatQuirk
import content.ContentInfoImpl
import coordinator.ChildBehavior
import coordinator.ChildLayoutParams
import dash.DashSource
import deps.DependencyProvider
import device.DeviceQuirk
import device.DeviceQuirks
import dynamicrange.DynamicRangesApi33
import dynamicrange.DynamicRangesDefault
import extractor.PeekableInput
import factory.Dependency
import factory.InstanceFactory
import font.FontEntry
import future.FutureChain
import id3.Id3Parser
import insets.InsetsListener
import insets.ViewState
import insets.WindowInsetsState
import java.io.EOFException
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import java.util.WeakHashMap
import loader.ErrorSource
import media.MediaHandle
import metadata.FrameFilter
import path.ArcTo
import path.Close
import path.CurveTo
import path.HorizontalTo
import path.LineTo
import path.MoveTo
import path.QuadTo
import path.ReflectiveCurveTo
import path.ReflectiveQuadTo
import path.RelativeArcTo
import path.RelativeCurveTo
import path.RelativeHorizontalTo
import path.RelativeLineTo
import path.RelativeMoveTo
import path.RelativeQuadTo
import path.RelativeReflectiveCurveTo
import path.RelativeReflectiveQuadTo
import path.RelativeVerticalTo
import path.VerticalTo
import quirk.QuirkSet
import service.ServiceBundle
import service.ServiceConfig
import service.ServiceSettings
import source.SequentialLoader
import supplier.ValueSupplier
import text.Concat
import typeface.FontStyleReader

/**
 * `payload` is the object one role operates on and `type` is its role code. Apart from `byteAt`
 * and `size`, methods cast `payload` without looking at `type`, so calling a method on an instance
 * built for another role fails with a `ClassCastException`.
 */
open class TypedDelegate(
    @JvmField var payload: Any?,
    @JvmField var type: Int
) : Toolbar.OnMenuItemClickListener, androidx.concurrent.futures.k_2, InstanceFactory, androidx.cardview.widget.d_2, InsetsListener,
    FontStyleReader, ErrorSource, SequentialLoader, ValueSupplier {

    /**
     * Static helpers that either need no instance or take the `TypedDelegate` they work on as an
     * argument.
     */
    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsWrapper): TypedDelegate {
            // Dynamic range profiles exist only on API 33 and up, so lower levels skip straight to
            // the default.
            val sdk = Build.VERSION.SDK_INT
            var ranges: TypedDelegate? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                        as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.checkArgument(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    // Wraps the profiles with role code 4. A null profile leaves `ranges` null, so
                    // the default below is used.
                    ranges = TypedDelegate(DynamicRangesApi33(profiles), 4)
                }
            }
            // Reached below API 33, or when the characteristic is absent.
            return ranges ?: DynamicRangesDefault.instance
        }

        @JvmStatic
        fun getDelegate(cardView: androidx.cardview.widget.c_2): androidx.cardview.widget.f_2 {
            // Returns the drawable that `p` stored in field `a` of the card view. Every card
            // method reads the shadow, radius and color state through this drawable.
            return (cardView as androidx.cardview.widget.a_2).a as androidx.cardview.widget.f_2
        }

        @JvmStatic
        fun parsePathData(parser: TypedDelegate, pathData: String): ArrayList<Any> {
            val nodes = ArrayList<Any>()
            var end = pathData.length
            var index = 0
            // Characters up to and including space, which covers whitespace and control
            // characters, are trimmed from both ends. `end` then marks the last meaningful
            // character plus one.
            while (index < end && pathData[index] <= ' ') index++
            while (end > index) {
                val last = end - 1
                if (pathData[last] > ' ') break
                end = last
            }
            // `count` is how many numbers the current command has collected in the shared float
            // array.
            var count = 0
            var next = index
            while (index < end) {
                var command = '\u0000'
                // Skips to the next command letter; 'e' belongs to exponents, not to commands.
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // OR-ing with 0x20 folds ASCII upper case to lower case, so 'M' (0x4D) becomes
                    // 'm' (0x6D). The product is zero or negative only when the folded code lies
                    // between 'a' and 'z'. If the scan reaches the last character without finding
                    // a letter, `command` is cleared and the outer loop ends because `next` is at
                    // `end`.
                    val lower = command.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) break
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    // Close takes no arguments, so no numbers are read for 'z' and 'Z'.
                    if ((command.code or 0x20) != 'z'.code) {
                        count = 0
                        while (true) {
                            // Whitespace before each number is skipped. Commas after it are
                            // skipped further down.
                            while (next < end && pathData[next] <= ' ') next++
                            val start = next
                            // Upper 32 bits: index after the number; lower 32 bits: the float's bits (NaN if none was read).
                            val packed: Long = run parse@{
                                // NaN bits in the low half mean "no number here". The high half
                                // still tells the caller where scanning stopped.
                                val nanBits = Float.NaN.toRawBits().toLong() and 0xffffffffL
                                if (start == end) return@parse (start.toLong() shl 32) or nanBits
                                var ch = pathData[start]
                                val negative = ch == '-'
                                val digitsStart: Int
                                if (negative) {
                                    digitsStart = start + 1
                                    if (digitsStart == end) return@parse (digitsStart.toLong() shl 32) or nanBits
                                    ch = pathData[digitsStart]
                                    if ((ch - '0').toChar() >= '\n' && ch != '.') {
                                        return@parse (digitsStart.toLong() shl 32) or nanBits
                                    }
                                } else {
                                    digitsStart = start
                                }
                                val length = pathData.length
                                var position = digitsStart
                                // The integer and fraction digits go into one integer mantissa.
                                // `exponent` later records the decimal shift, so "12.5" ends as
                                // mantissa 125 with exponent -1.
                                var mantissa = 0L
                                while (position != end) {
                                    val digit = ch - '0'
                                    if (digit.toChar() >= '\n') break
                                    mantissa = mantissa * 10L + digit
                                    if (++position < length) {
                                        ch = pathData[position]
                                        continue
                                    }
                                    ch = '\u0000'
                                }
                                // At this point `digitCount` covers integer digits only. Fraction
                                // digits are added when `exponent` is subtracted below.
                                var digitCount = position - digitsStart
                                var current: Char
                                var exponent: Int
                                val fractionStart: Int
                                val integerEnd: Int
                                // Traced for "12.5": the integer loop stops at '.', the fraction
                                // loop adds 5, `exponent` becomes `fractionStart - position` = -1,
                                // and `digitCount` becomes 2 - (-1) = 3.
                                if (position != end && ch == '.') {
                                    integerEnd = position
                                    fractionStart = position + 1
                                    var fractionIndex = fractionStart
                                    // Reads four fraction digits at a time while they are all digits.
                                    while (end - fractionIndex >= 4) {
                                        // Packs four consecutive UTF-16 characters into the four
                                        // 16-bit lanes of a `Long`, with the first character in
                                        // the lowest lane.
                                        val chunk = pathData[fractionIndex].code.toLong() or
                                                (pathData[fractionIndex + 1].code.toLong() shl 16) or
                                                (pathData[fractionIndex + 2].code.toLong() shl 32) or
                                                (pathData[fractionIndex + 3].code.toLong() shl 48)
                                        val offset = chunk - 13511005043687472L
                                        val fourDigits =
                                            if ((((chunk + 19703549022044230L) or offset) and 0x7f007f007f007fL.inv()) != 0L) {
                                                -1
                                            } else {
                                                (offset * 281475406208040961L ushr 48).toInt()
                                            }
                                        // When the masked test finds a lane outside the accepted
                                        // range, the chunk is rejected whole. `fractionIndex`
                                        // still points at its first character, so the
                                        // per-character loop below picks up those digits and none
                                        // is lost.
                                        if (fourDigits < 0) break
                                        mantissa = mantissa * 10000L + fourDigits
                                        fractionIndex += 4
                                    }
                                    current = if (fractionIndex < length) pathData[fractionIndex] else '\u0000'
                                    while (fractionIndex != end) {
                                        val digit = current - '0'
                                        if (digit.toChar() >= '\n') break
                                        mantissa = mantissa * 10L + digit
                                        current = if (++fractionIndex < length) pathData[fractionIndex] else '\u0000'
                                    }
                                    position = fractionIndex
                                    // `exponent` becomes minus the number of fraction digits read,
                                    // e.g. -3 for ".125".
                                    exponent = fractionStart - position
                                    digitCount -= exponent
                                } else {
                                    fractionStart = position
                                    current = ch
                                    exponent = 0
                                    integerEnd = position
                                }
                                // No digits on either side of the point, as in "." or "-.", gives
                                // NaN with `position` after what was consumed.
                                if (digitCount == 0) return@parse (position.toLong() shl 32) or nanBits
                                val numberEnd: Int
                                var exponentValue: Int
                                // An 'e' or 'E' right after the digits starts an exponent with an
                                // optional sign. For "15e2", `exponent` becomes 0 + 2.
                                if ((current.code or 0x20) == 'e'.code) {
                                    var expIndex = position + 1
                                    val sign = if (expIndex < length) pathData[expIndex] else '\u0000'
                                    val negativeExponent = sign == '-'
                                    if (negativeExponent || sign == '+') expIndex++
                                    var expChar = pathData[expIndex].code
                                    exponentValue = 0
                                    while (expIndex != end) {
                                        expChar -= 48
                                        if (expChar.toChar() >= '\n') break
                                        // Once `exponentValue` reaches 1024, further digits are
                                        // consumed but no longer added, so a very long exponent
                                        // cannot overflow the `Int`.
                                        if (exponentValue < 1024) exponentValue = exponentValue * 10 + expChar
                                        expChar = if (++expIndex < length) pathData[expIndex].code else 0
                                    }
                                    if (negativeExponent) exponentValue = -exponentValue
                                    exponent += exponentValue
                                    numberEnd = expIndex
                                } else {
                                    numberEnd = position
                                    exponentValue = 0
                                }
                                var truncated = false
                                // Nineteen decimal digits is the most a `Long` mantissa can hold
                                // without overflowing. Leading zeros and the point are first
                                // removed from the count, so "0.000…" inputs with few significant
                                // digits keep the fast result.
                                if (digitCount > 19) {
                                    var zeroChar = pathData[digitsStart]
                                    var zeroIndex = digitsStart
                                    while (numberEnd != end && (zeroChar == '0' || zeroChar == '.')) {
                                        if (zeroChar == '0') digitCount--
                                        if (++zeroIndex < length) {
                                            zeroChar = pathData[zeroIndex]
                                            continue
                                        }
                                        zeroChar = '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        // Too many digits: keep only as many as fit and remember the dropped ones in the exponent.
                                        var digitIndex = digitsStart
                                        var digitChar = pathData[digitIndex]
                                        mantissa = 0L
                                        // Integer digits are re-read until the mantissa reaches
                                        // 10^18, which caps it at 19 digits.
                                        while (digitIndex != integerEnd && mantissa.toULong() < 1000000000000000000uL) {
                                            mantissa = mantissa * 10L + (digitChar - '0')
                                            if (++digitIndex < length) {
                                                digitChar = pathData[digitIndex]
                                                continue
                                            }
                                            digitChar = '\u0000'
                                        }
                                        if (mantissa.toULong() < 1000000000000000000uL) {
                                            var fractionChar = pathData[fractionStart]
                                            var fractionIndex = fractionStart
                                            // Fraction digits continue only if the integer part
                                            // left room in the mantissa.
                                            while (fractionIndex != position && mantissa.toULong() < 1000000000000000000uL) {
                                                mantissa = mantissa * 10L + (fractionChar - '0')
                                                fractionChar = if (++fractionIndex < length) pathData[fractionIndex] else '\u0000'
                                            }
                                            // Each fraction digit kept lowers the exponent by one,
                                            // and the explicit 'e' value is added back.
                                            exponent = fractionStart - fractionIndex + exponentValue
                                        } else {
                                            // Integer digits that did not fit each raise the
                                            // exponent by one.
                                            exponent = integerEnd - digitIndex + exponentValue
                                        }
                                        truncated = true
                                    }
                                }
                                val bits: Int
                                // Fast path: a mantissa of at most 2^24 converts to `Float`
                                // exactly. It is then divided or multiplied by the entry of
                                // `androidx.camera.core.e_2.d` at index |exponent|. For "12.5",
                                // this is 125 divided by `d[1]`.
                                if (-10 <= exponent && exponent < 11 && !truncated &&
                                    mantissa.toULong() <= 16777216uL
                                ) {
                                    val significand = mantissa.toFloat()
                                    val powers = androidx.camera.core.e_2.d
                                    var result = if (exponent < 0) {
                                        significand / powers[-exponent]
                                    } else {
                                        significand * powers[exponent]
                                    }
                                    if (negative) result = -result
                                    bits = result.toRawBits()
                                } else if (mantissa == 0L) {
                                    // A zero mantissa keeps its sign, so "-0" and "-0.0" give
                                    // -0.0f.
                                    bits = (if (negative) -0.0f else 0.0f).toRawBits()
                                } else if (-126 <= exponent && exponent < 128) {
                                    // Multiplies by a 64-bit power of ten and rounds; ambiguous cases fall back to parseFloat.
                                    val power = androidx.camera.core.e_2.e[exponent + 325].toLong()
                                    // Shifting out the leading zeros puts the mantissa's top bit
                                    // at bit 63. The shift count later feeds the binary exponent.
                                    val shift = mantissa.countLeadingZeroBits()
                                    val normalized = mantissa shl shift
                                    val low = normalized and 0xffffffffL
                                    val high = normalized ushr 32
                                    val powerLow = power and 0xffffffffL
                                    val powerHigh = power ushr 32
                                    // Forms the high 64 bits of the unsigned 128-bit product of
                                    // the normalized mantissa and the table entry, from 32-bit
                                    // halves so no partial product overflows.
                                    val cross = powerHigh * low
                                    val product = high * powerHigh +
                                            ((high * powerLow + ((low * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                                            (cross ushr 32)
                                    // Whether bit 63 of the product is set picks a shift of 10 or
                                    // 9, so `shifted` always carries the same number of
                                    // significant bits. `leadingZeros` is adjusted to match.
                                    val upperBit = (product ushr 63).toInt()
                                    val shifted = product ushr (upperBit + 9)
                                    var leadingZeros = shift + (upperBit xor 1)
                                    val lowBits = product and 0x1ffL
                                    // Low bits that are all ones, or all zero with the last two
                                    // kept bits equal to 01, are too close to a rounding boundary
                                    // to settle here. Those inputs are parsed with `toFloat`
                                    // instead.
                                    if (lowBits != 511L && (lowBits != 0L || (shifted and 3L) != 1L)) {
                                        var rounded = (shifted + 1L) ushr 1
                                        // If rounding carries up to 2^53, the significand is reset
                                        // to 2^52 and the exponent is raised by decrementing
                                        // `leadingZeros`.
                                        if (rounded >= 9007199254740992L) {
                                            leadingZeros--
                                            rounded = 4503599627370496L
                                        }
                                        val fraction = 0x10000000000000L.inv() and rounded
                                        val biasedExponent = (exponent * 217706L shr 16) + 1024 + 63 - leadingZeros
                                        // Only biased exponents 1 to 2046, the range of normal
                                        // IEEE doubles, are assembled by hand. Anything else goes
                                        // through `toFloat` on the number's text.
                                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                            // Assembles a `Double` from sign, exponent and
                                            // fraction bits, then narrows it to `Float`.
                                            val result = Double.fromBits(
                                                (biasedExponent shl 52) or fraction or (if (negative) Long.MIN_VALUE else 0L)
                                            ).toFloat()
                                            bits = result.toRawBits()
                                        } else {
                                            bits = pathData.substring(start, numberEnd).toFloat().toRawBits()
                                        }
                                    } else {
                                        bits = pathData.substring(start, numberEnd).toFloat().toRawBits()
                                    }
                                } else {
                                    bits = pathData.substring(start, numberEnd).toFloat().toRawBits()
                                }
                                (numberEnd.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
                            }
                            // Unpacks the end index into `next` and the float bits into `value`,
                            // the reverse of how the parse block packed them.
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            // NaN means no number was found, which ends this command's argument
                            // list.
                            if (!value.isNaN()) {
                                val numbers = parser.payload as FloatArray
                                val newCount = count + 1
                                numbers[count] = value
                                // Doubling keeps at least one free slot after every write. With 64
                                // slots, the 64th number makes `newCount` 64, and the array is
                                // replaced by one of 128 before the next write.
                                if (newCount >= numbers.size) {
                                    val grown = FloatArray(newCount * 2)
                                    parser.payload = grown
                                    numbers.copyInto(grown, 0, 0, numbers.size)
                                }
                                count = newCount
                            }
                            // A run of commas is skipped as a single separator.
                            while (next < end && pathData[next] == ',') next++
                            if (next >= end || value.isNaN()) break
                        }
                    }
                    // Read again, because the array may have been replaced by a grown copy during
                    // parsing.
                    val numbers = parser.payload as FloatArray
                    if (command == 'z' || command == 'Z') {
                        nodes.add(Close.INSTANCE)
                    } else {
                        when (command) {
                            'm' -> {
                                // The first pair moves the pen and any further pairs become line
                                // segments. For "m 1 2 3 4", `count` is 4 and `last` is 2, giving
                                // RelativeMoveTo(1,2) then RelativeLineTo(3,4). Fewer than two
                                // numbers emits nothing.
                                val last = count - 2
                                if (last >= 0) {
                                    nodes.add(RelativeMoveTo(numbers[0], numbers[1]))
                                    for (i in 2..last step 2) {
                                        nodes.add(RelativeLineTo(numbers[i], numbers[i + 1]))
                                    }
                                }
                            }
                            'M' -> {
                                val last = count - 2
                                if (last >= 0) {
                                    nodes.add(MoveTo(numbers[0], numbers[1]))
                                    for (i in 2..last step 2) {
                                        nodes.add(LineTo(numbers[i], numbers[i + 1]))
                                    }
                                }
                            }
                            'l' -> for (i in 0..count - 2 step 2) {
                                // Numbers are used in pairs. With `count` 3 the loop runs only for
                                // i = 0 and the odd number is dropped, while `count` 0 or 1 gives
                                // an empty range.
                                nodes.add(RelativeLineTo(numbers[i], numbers[i + 1]))
                            }
                            'L' -> for (i in 0..count - 2 step 2) {
                                nodes.add(LineTo(numbers[i], numbers[i + 1]))
                            }
                            'h' -> for (i in 0..count - 1) {
                                // Horizontal and vertical commands use one number per node, so
                                // `count` numbers give `count` nodes.
                                nodes.add(RelativeHorizontalTo(numbers[i]))
                            }
                            'H' -> for (i in 0..count - 1) {
                                nodes.add(HorizontalTo(numbers[i]))
                            }
                            'v' -> for (i in 0..count - 1) {
                                nodes.add(RelativeVerticalTo(numbers[i]))
                            }
                            'V' -> for (i in 0..count - 1) {
                                nodes.add(VerticalTo(numbers[i]))
                            }
                            'c' -> for (i in 0..count - 6 step 6) {
                                // Cubic curves take groups of six numbers. An incomplete trailing
                                // group is ignored, so `count` 8 gives one node.
                                nodes.add(
                                    RelativeCurveTo(
                                        numbers[i], numbers[i + 1], numbers[i + 2],
                                        numbers[i + 3], numbers[i + 4], numbers[i + 5]
                                    )
                                )
                            }
                            'C' -> for (i in 0..count - 6 step 6) {
                                nodes.add(
                                    CurveTo(
                                        numbers[i], numbers[i + 1], numbers[i + 2],
                                        numbers[i + 3], numbers[i + 4], numbers[i + 5]
                                    )
                                )
                            }
                            's' -> for (i in 0..count - 4 step 4) {
                                // Smooth cubic and quadratic commands take groups of four numbers.
                                nodes.add(RelativeReflectiveCurveTo(numbers[i], numbers[i + 1], numbers[i + 2], numbers[i + 3]))
                            }
                            'S' -> for (i in 0..count - 4 step 4) {
                                nodes.add(ReflectiveCurveTo(numbers[i], numbers[i + 1], numbers[i + 2], numbers[i + 3]))
                            }
                            'q' -> for (i in 0..count - 4 step 4) {
                                nodes.add(RelativeQuadTo(numbers[i], numbers[i + 1], numbers[i + 2], numbers[i + 3]))
                            }
                            'Q' -> for (i in 0..count - 4 step 4) {
                                nodes.add(QuadTo(numbers[i], numbers[i + 1], numbers[i + 2], numbers[i + 3]))
                            }
                            't' -> for (i in 0..count - 2 step 2) {
                                // Smooth quadratic commands take pairs.
                                nodes.add(RelativeReflectiveQuadTo(numbers[i], numbers[i + 1]))
                            }
                            'T' -> for (i in 0..count - 2 step 2) {
                                nodes.add(ReflectiveQuadTo(numbers[i], numbers[i + 1]))
                            }
                            'a' -> for (i in 0..count - 7 step 7) {
                                // Arcs take groups of seven numbers. The fourth and fifth numbers
                                // become boolean flags that are true when the value compares
                                // unequal to 0.
                                val arc = RelativeArcTo(
                                    numbers[i], numbers[i + 1], numbers[i + 2],
                                    numbers[i + 3].compareTo(0.0f) != 0,
                                    numbers[i + 4].compareTo(0.0f) != 0,
                                    numbers[i + 5], numbers[i + 6]
                                )
                                nodes.add(arc)
                            }
                            'A' -> for (i in 0..count - 7 step 7) {
                                val arc = ArcTo(
                                    numbers[i], numbers[i + 1], numbers[i + 2],
                                    numbers[i + 3].compareTo(0.0f) != 0,
                                    numbers[i + 4].compareTo(0.0f) != 0,
                                    numbers[i + 5], numbers[i + 6]
                                )
                                nodes.add(arc)
                            }
                            else -> throw IllegalArgumentException("Unknown command for: $command")
                        }
                    }
                }
                // `next` points past the last number or separator consumed, or just past the
                // letter for 'z', so the next scan starts there.
                index = next
            }
            return nodes
        }
    }

    /**
     * Role 11 wraps the `CompatQuirk` found in the given set. That quirk may be null if the set
     * has none.
     */
    constructor(quirks: QuirkSet) : this(quirks.get(CompatQuirk::class.java) as CompatQuirk?, 11)

    /**
     * Only codes 8, 27, 13 and 14 get a fresh payload and keep their code. Any other value stores
     * the device quirk and becomes type 6, so `TypedDelegate(5).type` is 6.
     */
    constructor(type: Int) : this(
        when (type) {
            8 -> LinkedHashSet<Any?>()
            27 -> ScratchBuffer(10)
            13 -> RectF()
            // This 64-float buffer is the scratch list that `parsePathData` grows as needed.
            14 -> FloatArray(64)
            else -> DeviceQuirks.get(DeviceQuirk::class.java) as DeviceQuirk?
        },
        if (type == 8 || type == 27 || type == 13 || type == 14) type else 6
    )

    /**
     * API 25 and up wraps the URIs in `ContentInfoImpl`. Older levels use
     * `androidx.appcompat.app.e_2`. Both get role code 18.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            ContentInfoImpl(contentUri, description, linkUri)
        } else {
            androidx.appcompat.app.e_2(contentUri, description, linkUri, 12, 0)
        },
        18
    )

    /**
     * The set is copied into a new `LinkedHashSet`, so `addLensFacing` changes only this
     * instance's copy, never the caller's set.
     */
    constructor(set: LinkedHashSet<*>) : this(LinkedHashSet<Any?>(set), 8)

    /**
     * The byte order is set on the caller's own buffer, so the caller sees the change too.
     * `readUnsignedInt` then reads the high byte first.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 21) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(handle: MediaHandle) : this(handle, 25)

    constructor(renderer: AudioTrackRenderer) : this(renderer, 23)

    /**
     * Minimum width is twice the shadow-plus-inset margin plus the content span. With `h` 4, `f` 8
     * and `a_4` 2: content = max(4, 2 + 10) * 2 = 24, and the result is (4 + 2) * 2 + 24 = 36.
     */
    final override fun A(cardView: androidx.cardview.widget.c_2): Float {
        val drawable = getDelegate(cardView)
        val maxShadow = drawable.h
        val radius = drawable.f
        val inset = drawable.a_4
        val content = Math.max(maxShadow, maxShadow / 2.0f + (radius + inset)) * 2.0f
        return (drawable.h + inset) * 2.0f + content
    }

    /**
     * Returns the smallest buffered position, ignoring loaders that report `Long.MIN_VALUE`. For
     * [100, MIN, 50] the result is 50. If every loader reports MIN, or there are none, the result
     * is `Long.MIN_VALUE`.
     */
    final override fun getBufferedPositionUs(): Long {
        val loaders = payload as Array<SequentialLoader>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.getBufferedPositionUs()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Stores the new color on the drawable and redraws it. The card's size is not recomputed.
     */
    final override fun C(cardView: androidx.cardview.widget.c_2, color: ColorStateList) {
        val drawable = getDelegate(cardView)
        drawable.b(color)
        drawable.invalidateSelf()
    }

    /**
     * Keeps the current elevation `j`, replaces only the maximum elevation, then calls `x` because
     * the shadow size changes the card's minimum size and padding.
     */
    final override fun D(cardView: androidx.cardview.widget.c_2, maxElevation: Float) {
        val drawable = getDelegate(cardView)
        drawable.c(drawable.j, maxElevation)
        x(cardView)
    }

    /**
     * Passes the same position to every loader, in array order.
     */
    final override fun reevaluateBuffer(positionUs: Long) {
        val loaders = payload as Array<SequentialLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Type 19 reads from the datastore `ByteString`. Every other type assumes the health-platform
     * `ByteString`.
     */
    fun byteAt(index: Int): Byte {
        return when (type) {
            19 -> (payload as ByteString).a(index)
            else -> (payload as androidx.health.platform.client.proto.ByteString).a(index)
        }
    }

    /**
     * The error is always logged. It is posted to the dispatcher's handler only when one is set,
     * so without a handler nothing is delivered.
     */
    fun onAudioSinkError(e: Exception) {
        Logger.error("Audio sink error", e)
        val dispatcher = (payload as AudioTrackRenderer).eventDispatcher
        val handler = dispatcher.b as Handler?
        if (handler != null) {
            handler.post(AudioErrorTask(dispatcher, e, 1))
        }
    }

    @Throws(IOException::class)
    fun peekId3Data(input: PeekableInput, framePredicate: FrameFilter?): Metadata? {
        var metadata: Metadata? = null
        var peekedId3Bytes = 0
        while (true) {
            try {
                input.peekFully(0, (payload as ScratchBuffer).data, 10)
            } catch (e: EOFException) {
                // Fewer than 10 bytes left for a header ends the scan without an error.
                break
            }
            (payload as ScratchBuffer).setPosition(0)
            // 0x494433 is the "ID3" tag marker.
            if ((payload as ScratchBuffer).readUnsignedInt24() != 4801587) {
                break
            }
            (payload as ScratchBuffer).skipBytes(3)
            // A synchsafe integer carries 7 bits per byte, as the ID3v2 header uses for its size.
            val framesLength = (payload as ScratchBuffer).readSynchSafeInt()
            val tagLength = framesLength + 10
            if (metadata == null) {
                // The 10-byte header is copied in front of the frames, so the parser receives the
                // whole tag.
                val id3Data = ByteArray(tagLength)
                System.arraycopy((payload as ScratchBuffer).data, 0, id3Data, 0, 10)
                input.peekFully(10, id3Data, framesLength)
                metadata = Id3Parser(framePredicate).decode(tagLength, id3Data)
            } else {
                // Later tags are only skipped, so a `framePredicate` applies just to the first
                // tag.
                input.advancePeekPosition(framesLength)
            }
            peekedId3Bytes += tagLength
        }
        input.resetPeekPosition()
        input.advancePeekPosition(peekedId3Bytes)
        return metadata
    }

    fun readUnsignedInt(): Long {
        // Reads four bytes and masks them to an unsigned value. Bytes FF FF FF FE give int -2,
        // which becomes 4294967294.
        return (payload as ByteBuffer).int.toLong() and 0xffffffffL
    }

    fun addLensFacing(lensFacing: Int) {
        // -1 is rejected, and every other value is wrapped in a filter and added to the type-8
        // set. Adding an equal filter twice leaves the set unchanged.
        Checks.checkArgument(lensFacing != -1, "The specified lens facing is invalid.")
        @Suppress("UNCHECKED_CAST")
        val set = payload as LinkedHashSet<Any?>
        set.add(LensFacingCameraFilter(lensFacing))
    }

    fun size(): Int {
        return when (type) {
            19 -> (payload as ByteString).size()
            else -> (payload as androidx.health.platform.client.proto.ByteString).size()
        }
    }

    fun skip(count: Int) {
        // Moves the position forward by `count` bytes without reading them.
        val buffer = payload as ByteBuffer
        (buffer as Buffer).position(buffer.position() + count)
    }

    final override fun maybeThrowError() {
        (payload as DashSource).loader.maybeThrowError()
        val error: DashManifestStaleException? = (payload as DashSource).manifestError
        if (error != null) {
            throw error
        }
    }

    final override fun b(cardView: androidx.cardview.widget.c_2, radius: Float) {
        // Negative radii are rejected. The radius is rounded half up to a whole number, so 2.4
        // becomes 2 and 2.6 becomes 3. The drawable is flagged and redrawn only when the rounded
        // value changes, but `x` always runs.
        val drawable = getDelegate(cardView)
        if (radius < 0.0f) {
            throw IllegalArgumentException(Concat.build("Invalid radius ", radius, ". Must be >= 0"))
        }
        val rounded = (radius + 0.5f).toInt().toFloat()
        if (drawable.f != rounded) {
            drawable.f = rounded
            drawable.l = true
            drawable.invalidateSelf()
        }
        x(cardView)
    }

    final override fun getNextLoadPositionUs(): Long {
        // Same rule as `getBufferedPositionUs`: the minimum over loaders that report a position,
        // or `Long.MIN_VALUE` when none do.
        val loaders = payload as Array<SequentialLoader>
        var min = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.getNextLoadPositionUs()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    final override fun create(): Any {
        // Builds a `ServiceBundle` from the seven fields of a `b4` payload, casting each to the
        // type the bundle takes.
        val params = payload as b4
        return ServiceBundle(
            params.a as DependencyProvider, params.b as DependencyProvider, params.c as DependencyProvider,
            params.d as DependencyProvider, params.e as ServiceConfig, params.f as ServiceSettings,
            params.g as Dependency
        )
    }

    final override fun e(cardView: androidx.cardview.widget.c_2): Float {
        return getDelegate(cardView).f
    }

    final override fun f(cardView: androidx.cardview.widget.c_2, elevation: Float) {
        // Changes only the elevation and keeps the maximum elevation `h`. `x` is not called, so
        // the minimum size stays as it was.
        val drawable = getDelegate(cardView)
        drawable.c(elevation, drawable.h)
    }

    final override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        // Work is done only when the insets differ from the last ones stored on the layout. The
        // layout draws when the top inset is positive or it has a background. Insets go in child
        // order to each child that fits system windows and has a behavior, and each behavior may
        // replace them. Dispatch stops once the insets are consumed, and that final value is
        // returned.
        var result = insets
        val coordinator = payload as CoordinatorLayout
        if (!Objects.equals(coordinator.o, result)) {
            coordinator.o = result
            val drawInsets = result.getTopInset() > 0
            coordinator.p = drawInsets
            coordinator.setWillNotDraw(!drawInsets && coordinator.background == null)
            if (!result.impl.isConsumed()) {
                val childCount = coordinator.childCount
                var i = 0
                while (i < childCount) {
                    val child = coordinator.getChildAt(i)
                    val registry: WeakHashMap<*, *> = ViewState.registry
                    if (child.fitsSystemWindows) {
                        val behavior: ChildBehavior? = (child.layoutParams as ChildLayoutParams).behavior
                        if (behavior != null) {
                            result = behavior.onApplyWindowInsets(coordinator, child, result)
                            if (result.impl.isConsumed()) {
                                break
                            }
                        }
                    }
                    i++
                }
            }
            coordinator.requestLayout()
        }
        return result
    }

    final override fun get(): Any {
        // A value of -1 means unspecified for the source, source format and channel count. These
        // fall back to 5, 2 and 1 respectively.
        var source = (payload as androidx.camera.video.b_2).getSource()
        if (source == -1) {
            Checks.logDebug("AudioConfigUtil")
            source = 5
        } else {
            Checks.logDebug("AudioConfigUtil")
        }
        var sourceFormat = (payload as androidx.camera.video.b_2).getSourceFormat()
        if (sourceFormat == -1) {
            Checks.logDebug("AudioConfigUtil")
            sourceFormat = 2
        } else {
            Checks.logDebug("AudioConfigUtil")
        }
        var channelCount = (payload as androidx.camera.video.b_2).getChannelCount()
        if (channelCount == -1) {
            Checks.logDebug("DefAudioResolver")
            channelCount = 1
        } else {
            Checks.logDebug("DefAudioResolver")
        }
        val sampleRate: Range<*> = (payload as androidx.camera.video.b_2).getSampleRate()
        val resolvedSampleRate: Int
        // The automatic sample-rate range gives 44100. Any other range is resolved by
        // `SampleRates.selectSampleRate`, with the range's upper bound passed as the last
        // argument.
        if (androidx.camera.video.b_2.SAMPLE_RATE_RANGE_AUTO == sampleRate) {
            Checks.logDebug("DefAudioResolver")
            resolvedSampleRate = 44100
        } else {
            resolvedSampleRate = SampleRates.selectSampleRate(sampleRate, channelCount, sourceFormat, sampleRate.upper as Int)
            Checks.logDebug("DefAudioResolver")
        }
        return androidx.camera.video.internal.audio.b_2.builder().setAudioSource(source).setAudioFormat(sourceFormat)
            .setChannelCount(channelCount).setSampleRate(resolvedSampleRate).build()
    }

    final override fun i(cardView: androidx.cardview.widget.c_2): Float {
        return getDelegate(cardView).h
    }

    final override fun isLoading(): Boolean {
        // True as soon as any loader is loading. An empty array gives false.
        val loaders = payload as Array<SequentialLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    final override fun k(cardView: androidx.cardview.widget.c_2): ColorStateList {
        return getDelegate(cardView).k
    }

    final override fun isItalic(font: Any?): Boolean {
        return (font as FontEntry).italic
    }

    final override fun o(cardView: androidx.cardview.widget.c_2): Float {
        // Same as `A` but with the shadow scaled by 1.5. With `h` 4, `f` 8 and `a_4` 2: content =
        // max(4, 3 + 10) * 2 = 26, and the result is (6 + 2) * 2 + 26 = 42.
        val drawable = getDelegate(cardView)
        val maxShadow = drawable.h
        val radius = drawable.f
        val inset = drawable.a_4
        val content = Math.max(maxShadow, maxShadow * 1.5f / 2.0f + (radius + inset)) * 2.0f
        return (drawable.h * 1.5f + inset) * 2.0f + content
    }

    final override fun onMenuItemClick(item: MenuItem): Boolean {
        return (payload as y0_2).b.onMenuItemSelected(0, item)
    }

    final override fun p(
        cardView: androidx.cardview.widget.a_2,
        context: Context,
        color: ColorStateList,
        cornerRadius: Float,
        elevation: Float,
        maxElevation: Float
    ) {
        // Creates the card's drawable, copies the view's corner-overlap setting into it, and
        // stores it in `cardView.a`, where `getDelegate` finds it. It also becomes the view's
        // background, and `x` sizes the card. Every other card method needs `p` to have run first.
        val drawable = androidx.cardview.widget.f_2(context.resources, color, cornerRadius, elevation, maxElevation)
        val view: CardView = cardView.b
        drawable.o = view.preventCornerOverlap
        drawable.invalidateSelf()
        cardView.a = drawable
        view.setBackgroundDrawable(drawable)
        x(cardView)
    }

    final override fun q(cardView: androidx.cardview.widget.c_2) {
        // Copies the view's current corner-overlap setting into the drawable and redraws. The
        // padding depends on it, so `x` runs again.
        val drawable = getDelegate(cardView)
        val delegate = cardView as androidx.cardview.widget.a_2
        drawable.o = delegate.b.preventCornerOverlap
        drawable.invalidateSelf()
        x(delegate)
    }

    final override fun r(cardView: androidx.cardview.widget.c_2): Float {
        return getDelegate(cardView).j
    }

    final override fun s(completer: androidx.concurrent.futures.j_2): Any {
        // Requires that no completer has been set yet. The returned text embeds the chain's
        // `toString`.
        Checks.checkArgument((payload as FutureChain).completer == null, "The result can only set once!")
        (payload as FutureChain).completer = completer
        return "FutureChain[" + (payload as FutureChain) + "]"
    }

    final override fun t(cardView: androidx.cardview.widget.c_2) {}

    /**
     * Repeats rounds until a round makes no progress or no loader has a next load position. In
     * each round, a loader continues if its next position equals the overall minimum, or if it is
     * not `Long.MIN_VALUE` and is at or before `positionUs`. Returns true if any round made
     * progress.
     */
    final override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = payload as Array<SequentialLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    final override fun x(cardView: androidx.cardview.widget.c_2) {
        // Writes the drawable's padding into `padding`, rounds the `A` and `o` results up to whole
        // pixels as the minimum width and height, and applies both to the card.
        val padding = Rect()
        getDelegate(cardView).getPadding(padding)
        val minWidth = Math.ceil(A(cardView).toDouble()).toInt()
        val minHeight = Math.ceil(o(cardView).toDouble()).toInt()
        val delegate = cardView as androidx.cardview.widget.a_2
        delegate.a(minWidth, minHeight)
        delegate.b(padding.left, padding.top, padding.right, padding.bottom)
    }

    final override fun getWeight(font: Any?): Int {
        // Reads the weight straight from the `FontEntry`; `font` must be one.
        return (font as FontEntry).weight
    }
}
