/*
 * Groups unrelated static helpers in the companion of an abstract class: argument and state checks
 * that throw on failure, Android log-tag handling, bundle building, a Compose list of
 * legal-requirement checkboxes, a look-ahead that picks one of six encoding modes for the rest of
 * a message, an RxJava shortcut for callable sources, and a parser for binary projection mesh
 * data. The helpers share no state except logLevel, which isLoggable reads. computeEncodingMode
 * relies on computeRowCosts and the character class tests. parseMeshes reads one payload through a
 * byte reader and a bit reader over the same array.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.branding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.ParsableByteArray as r_2
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.Util
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import androidx.camera.camera2.internal.v1_2
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pspdfkit.internal.uf_2
import com.prirero.android.domain.data.model.PrireRoEvent
import app.services.AppContainer
import app.activityresult.ProjectionSubMesh
import androidx.compose.ui.text.AnnotatedString
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import com.prirero.android.legalrequirements.data.LegalRequirement
import legalui.LegalRequirementLabel
import androidx.compose.runtime.Composer
import text.StringTable
import app.i18n.TranslationProvider
import x7.ProjectionMesh
import io.reactivex.functions.Function
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Callable
import java.util.zip.Inflater
import kotlin.math.ceil
import kotlin.math.min

abstract class CommonUtils {

    companion object {
        /**
         * Shared zero-length arrays; with no elements they cannot be changed, so one instance can
         * be handed to every caller.
         */
        @JvmField
        val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)
        @JvmField
        val lock = Any()
        /**
         * Compared with Log.DEBUG in isLoggable; at the default 3, which equals Log.DEBUG,
         * isLoggable is true for every tag.
         */
        @JvmField
        var logLevel = 3

        /** Lays out one checkbox per legal requirement. */
        @JvmStatic
        @Composable
        fun LegalCheckboxList(
            contentColors: Modifier?,
            legalRequirements: List<LegalRequirement>,
            fragment: Fragment,
            updateLegalRequirementAcceptance: Function2<LegalRequirement, Boolean, Unit>,
        ) {
            // A null modifier falls back to 40dp of bottom padding; a caller passing its own
            // modifier gets none of that padding.
            Column(contentColors ?: Modifier.padding(bottom = 40.dp)) {
                // The list keeps no checked state of its own: each checkbox shows
                // checkbox.isAccepted, so the caller must update the requirement for a toggle to
                // show.
                legalRequirements.forEachIndexed { index, checkbox ->
                    val onToggle = { accepted: Boolean -> updateLegalRequirementAcceptance(checkbox, accepted) }
                    // Rows are tagged by list position, as checkbox0, checkbox1 and so on, so the
                    // tags shift when the list order changes.
                    Row(Modifier.testTag("checkbox$index"), verticalAlignment = Alignment.CenterVertically) {
                        // The checkbox and its label share one onToggle, so either one reports the
                        // new value for the same requirement.
                        Checkbox(checkbox.isAccepted, onToggle)
                        LegalRequirementLabel(checkbox, fragment, onToggle)
                    }
                }
            }
        }

        @JvmStatic
        fun truncateLogTag(tag: String): String {
            // On API 25 and lower, a tag longer than 23 characters is cut to its first 23, so a
            // 30-character tag loses its last 7. Newer versions return the tag unchanged.
            return if (Build.VERSION.SDK_INT > 25 || tag.length <= 23) {
                tag
            } else {
                tag.substring(0, 23)
            }
        }

        /**
         * The Uri is stored under this literal key, so whatever reads the bundle must use the same
         * string.
         */
        @JvmStatic
        fun uriToBundle(uri: Uri): Bundle = bundleOf("ChromeCustomTabsNavigator.URI_KEY" to uri)

        @JvmStatic
        fun urlToBundle(url: String) = uriToBundle(Uri.parse(url))

        @JvmStatic
        fun isLoggable(tag: String): Boolean {
            // Truncation keeps Log.isLoggable from seeing an over-long tag on older API levels.
            val truncated = truncateLogTag(tag)
            return logLevel <= Log.DEBUG || Log.isLoggable(truncated, Log.DEBUG)
        }

        @JvmStatic
        fun invokeComposable(
            composer: Composer?,
            composable: Function2<*, *, *>?
        ) {
            // Invokes the lambda as a two-argument function taking a Composer and an Int, passing
            // 1 as the Int. The unchecked cast only checks for Function2, so a lambda of another
            // shape fails when invoked.
            @Suppress("UNCHECKED_CAST")
            (composable as Function2<Composer?, Int, Unit>).invoke(composer, 1)
        }

        @JvmStatic
        fun checkNotNullWithMessage(`object`: Any?, message: String?) {
            // A null message becomes the text "null" through toString, so the exception always
            // carries a non-null message.
            if (`object` == null) {
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(expression: Boolean, message: String?) {
            if (!expression) {
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().getId()
        }

        /**
         * Both bounds are inclusive. For example, value 11 with min 0 and max 10 throws "x is out
         * of range of [0, 10] (too high)" when name is "x". Locale.US keeps the formatted digits
         * ASCII.
         */
        @JvmStatic
        fun checkInRange(value: Int, min: Int, max: Int, name: String?) {
            if (value < min) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too low)",
                        name,
                        min,
                        max
                    )
                )
            } else if (value > max) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "%s is out of range of [%d, %d] (too high)",
                        name,
                        min,
                        max
                    )
                )
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, message: String?) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun isDigit(c: Char): Boolean {
            return c in '0'..'9'
        }

        /**
         * Covers the upper half of Latin-1, U+0080 to U+00FF. In computeEncodingMode these
         * characters raise every mode's cost except mode 5.
         */
        @JvmStatic
        fun isLatin1High(c: Char): Boolean {
            return c in '\u0080'..'\u00ff'
        }

        @JvmStatic
        fun isUppercaseAlnumOrSpace(c: Char): Boolean {
            return c == ' ' || isDigit(c) || c in 'A'..'Z'
        }

        @JvmStatic
        fun isLowercaseAlnumOrSpace(c: Char): Boolean {
            return c == ' ' || isDigit(c) || c in 'a'..'z'
        }

        /**
         * Accepts carriage return, '*', '>', space, digits and uppercase letters. Mode 3 counts
         * these as cheap, and the tie-break in computeEncodingMode looks for them.
         */
        @JvmStatic
        fun isBreakOrAlnum(c: Char): Boolean {
            return c == '\r' || c == '*' || c == '>' || c == ' ' || isDigit(c) || c in 'A'..'Z'
        }

        /** Rounds each cost up into [costRows], marks the cheapest rows in [minRows] and returns the lowest cost. */
        @JvmStatic
        fun computeRowCosts(costs: FloatArray, costRows: IntArray, minRows: ByteArray): Int {
            // Starts at Int.MAX_VALUE, so the first rounded cost always becomes the minimum. All
            // three arrays need at least six entries.
            var min = Int.MAX_VALUE
            for (i in 0..5) {
                costRows[i] = ceil(costs[i].toDouble()).toInt()
                if (min > costRows[i]) {
                    min = costRows[i]
                    // A new lower minimum clears the marks of earlier rows. For costs 1.2, 2, 1.5,
                    // 3, 2, 2 the rounded rows are 2, 2, 2, 3, 2, 2. The result is 2, and every
                    // row except row 3 is marked 1.
                    Arrays.fill(minRows, 0.toByte())
                }
                if (min == costRows[i]) {
                    minRows[i]++
                }
            }
            return min
        }

        /** Looks ahead from [startpos] and returns the cheapest encodation for the following characters. */
        @JvmStatic
        fun computeEncodingMode(message: String, startpos: Int, context: Int): Int {
            // Stays 4 only if the loop ends through no branch. Every exit from the loop assigns a
            // mode first.
            var mode = 4
            if (startpos < message.length) {
                val costs: FloatArray
                // The current context starts at cost 0. Every other mode starts one unit higher,
                // plus one more unit when context is not 0, and mode 5 starts a further 0.25
                // higher.
                if (context == 0) {
                    costs = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
                } else {
                    costs = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                    costs[context] = 0.0f
                }
                val mins = ByteArray(6)
                val minCount = IntArray(6)
                var i = 0
                // Each pass adds one character's cost to every mode. The loop ends at the end of
                // the message or when a rule below finds a clear winner.
                lookAhead@ while (true) {
                    val idx: Int = startpos + i
                    // At the end of the message the rounded costs decide. Mode 0 wins any tie for
                    // the minimum. Any other tie gives 1, and a single cheapest row gives that
                    // row.
                    if (idx == message.length) {
                        Arrays.fill(mins, 0.toByte())
                        Arrays.fill(minCount, 0)
                        val minimumCost = computeRowCosts(costs, minCount, mins)
                        var minimumCount = 0
                        for (i2 in 0..5) {
                            minimumCount += mins[i2].toInt()
                        }
                        // Example: "AB" from position 0 in context 0 ends with costs 2, 2.33,
                        // 3.67, 2.33, 2.5 and 3.25, which round to 2, 3, 4, 3, 3 and 4. Row 0
                        // holds the minimum, so mode 0 is chosen.
                        mode = when {
                            minCount[0] == minimumCost -> 0
                            minimumCount != 1 -> 1
                            mins[5] > 0 -> 5
                            mins[4] > 0 -> 4
                            mins[2] > 0 -> 2
                            mins[3] > 0 -> 3
                            else -> 1
                        }
                        break@lookAhead
                    }
                    val c = message[idx]
                    i++
                    if (isDigit(c)) {
                        // Two digits share one unit in mode 0. Any other character first rounds
                        // the running cost up, so a letter after one digit gives ceil(0.5) + 1 =
                        // 2.
                        costs[0] += 0.5f
                    } else if (isLatin1High(c)) {
                        costs[0] = ceil(costs[0]) + 2.0f
                    } else {
                        costs[0] = ceil(costs[0]) + 1.0f
                    }
                    // Modes 1, 2 and 3 charge two thirds of a unit for characters in their set.
                    // Other characters cost 4/3 in modes 1 and 2, 10/3 in mode 3, and one unit
                    // more for Latin-1 high characters.
                    if (isUppercaseAlnumOrSpace(c)) {
                        costs[1] += 0.6666667f
                    } else if (isLatin1High(c)) {
                        costs[1] += 2.6666667f
                    } else {
                        costs[1] += 1.3333334f
                    }
                    if (isLowercaseAlnumOrSpace(c)) {
                        costs[2] += 0.6666667f
                    } else if (isLatin1High(c)) {
                        costs[2] += 2.6666667f
                    } else {
                        costs[2] += 1.3333334f
                    }
                    if (isBreakOrAlnum(c)) {
                        costs[3] += 0.6666667f
                    } else if (isLatin1High(c)) {
                        costs[3] += 4.3333335f
                    } else {
                        costs[3] += 3.3333333f
                    }
                    // Mode 4 charges 0.75 for characters from space to '^', 3.25 for others and
                    // 4.25 for Latin-1 high characters.
                    if (c in ' '..'^') {
                        costs[4] += 0.75f
                    } else if (isLatin1High(c)) {
                        costs[4] += 4.25f
                    } else {
                        costs[4] += 3.25f
                    }
                    // Mode 5 costs exactly one unit per character, whatever the character is.
                    costs[5] += 1.0f
                    // The rules below only run after four characters have been read. A shorter
                    // rest of the message always reaches the end-of-message case instead.
                    if (i < 4) {
                        continue@lookAhead
                    }
                    Arrays.fill(mins, 0.toByte())
                    Arrays.fill(minCount, 0)
                    computeRowCosts(costs, minCount, mins)
                    // The rules compare rounded costs and test modes in a fixed order: 0, 5, 4, 2,
                    // 3, then 1. Except for mode 0, a mode needs a lead of more than one unit over
                    // all the others it is tested against. If no rule fires, the loop reads the
                    // next character.
                    when {
                        minCount[0] < min(
                            min(minCount[5], min(minCount[1], min(minCount[2], minCount[3]))),
                            minCount[4]
                        ) -> {
                            mode = 0
                            break@lookAhead
                        }
                        // Mode 5 also wins as soon as its cost is strictly below mode 0's, with no
                        // margin needed.
                        minCount[5] < minCount[0] || minCount[5] + 1 < min(
                            minCount[1],
                            min(minCount[2], min(minCount[3], minCount[4]))
                        ) -> {
                            mode = 5
                            break@lookAhead
                        }
                        minCount[4] + 1 < min(
                            min(minCount[5], min(minCount[1], min(minCount[2], minCount[3]))),
                            minCount[0]
                        ) -> {
                            mode = 4
                            break@lookAhead
                        }
                        minCount[2] + 1 < min(
                            min(minCount[5], min(minCount[1], min(minCount[4], minCount[3]))),
                            minCount[0]
                        ) -> {
                            mode = 2
                            break@lookAhead
                        }
                        minCount[3] + 1 < min(
                            min(minCount[5], min(minCount[1], min(minCount[4], minCount[2]))),
                            minCount[0]
                        ) -> {
                            mode = 3
                            break@lookAhead
                        }
                        // Mode 1 is decided against mode 3 separately. If mode 1 costs more than
                        // mode 3, no mode is chosen yet and the loop continues.
                        minCount[1] + 1 < min(
                            minCount[0],
                            min(minCount[5], min(minCount[4], minCount[2]))
                        ) -> {
                            if (minCount[1] < minCount[3]) {
                                mode = 1
                                break@lookAhead
                            }
                            if (minCount[1] == minCount[3]) {
                                mode = 1
                                // On a tie, the scan starts just after the next unread character.
                                // It picks mode 3 if a carriage return, '*' or '>' appears before
                                // any character outside the mode-3 set.
                                for (j in startpos + i + 1 until message.length) {
                                    val tc = message[j]
                                    if (tc == '\r' || tc == '*' || tc == '>') {
                                        mode = 3
                                        break
                                    }
                                    if (!isBreakOrAlnum(tc)) {
                                        break
                                    }
                                }
                                break@lookAhead
                            }
                        }
                    }
                }
            } else {
                // With nothing left to read, the current context is kept.
                mode = context
            }
            // Staying in mode 3 or 4 also needs the next three or four characters, or fewer at the
            // end of the message, to fit that mode. Otherwise 0 is returned instead.
            if (context == 3 && mode == 3) {
                val end = min(startpos + 3, message.length)
                for (k in startpos until end) {
                    if (!isBreakOrAlnum(message[k])) {
                        return 0
                    }
                }
            } else if (context == 4 && mode == 4) {
                val end = min(startpos + 4, message.length)
                for (k in startpos until end) {
                    val c = message[k]
                    if (c !in ' '..'^') {
                        return 0
                    }
                }
            }
            return mode
        }

        @JvmStatic
        fun toBrushShader(value: v1_2): Brush? {
            // A non-null shader takes priority over the integer value. A null shader with an
            // integer of 0 gives null, and any other integer gives a SolidColor.
            val valueShader = value.c as Shader?

            return if (valueShader != null || value.b != 0) {
                if (valueShader != null) ShaderBrush(valueShader)
                else SolidColor(androidx.compose.ui.graphics.b_2.c(value.b))
            } else null
        }

        @JvmStatic
        fun buildEventImagePath(event: PrireRoEvent?): String? {
            // A null event fails at once with a RuntimeException instead of returning null.
            if (event == null) {
                throw RuntimeException("PrireRoEvent is Null!")
            }

            // The session service is read as a TranslationProvider, and the path comes from
            // translating the "img" key for the event description.
            val translationProvider: TranslationProvider = AppContainer.userSessionService
            val localPath = translationProvider.translate("img", event.eventDescription)

            // Only a translation starting with "/" gives a path. With eid 42 and "/a.png" the
            // result is "/42/a.png"; any other translation gives null.
            return if (localPath.startsWith("/")) {
                "/" + event.eid + localPath
            } else {
                null
            }
        }

        /** Subscribes [observer] straight to the mapped value when [source] is a [Callable]; returns false otherwise. */
        @JvmStatic
        fun <T, R> subscribeScalarFlatMap(
            source: ObservableSource<T>, observer: Observer<in R>, mapper: Function<in T, out ObservableSource<out R>>
        ): Boolean {
            // Every early result sends onSubscribe with an empty disposable before onError or
            // onComplete, so the observer always sees onSubscribe first.
            val disposable = EmptyDisposable.INSTANCE
            // A source that is not a Callable is left alone and false is returned. The caller must
            // then subscribe in its usual way.
            if (source is Callable<*>) {
                val t: Any?
                try {
                    t = source.call()
                } catch (ex: Throwable) {
                    // Fatal errors are rethrown instead of being passed to onError.
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex)
                    observer.onSubscribe(disposable)
                    observer.onError(ex)
                    return true
                }
                // A null value from the source is treated as empty, and the observer only
                // completes.
                if (t == null) {
                    observer.onSubscribe(disposable)
                    observer.onComplete()
                    return true
                }
                val r: ObservableSource<out R>
                try {
                    @Suppress("UNCHECKED_CAST")
                    val mapped = mapper.apply(t as T)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapped, StringTable.get(1350))
                    r = mapped
                } catch (ex: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(ex)
                    observer.onSubscribe(disposable)
                    observer.onError(ex)
                    return true
                }
                // When the mapped source is also a Callable, its value is read at once. A
                // ScalarDisposable then delivers it on the calling thread, through run, after
                // onSubscribe.
                if (r is Callable<*>) {
                    val u: Any?
                    try {
                        u = (r as Callable<*>).call()
                    } catch (ex: Throwable) {
                        io.reactivex.exceptions.Exceptions.throwIfFatal(ex)
                        observer.onSubscribe(disposable)
                        observer.onError(ex)
                        return true
                    }
                    if (u == null) {
                        observer.onSubscribe(disposable)
                        observer.onComplete()
                        return true
                    }
                    @Suppress("UNCHECKED_CAST")
                    val scalarDisposable = ScalarDisposable<R>(observer, u as R)
                    observer.onSubscribe(scalarDisposable)
                    scalarDisposable.run()
                } else {
                    // Any other mapped source is subscribed directly with the same observer.
                    r.subscribe(observer)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun ensureLogTag(tag: String) {
            truncateLogTag(tag)
        }

        @JvmStatic
        fun createAutofillHelper(view: View): androidx.core.view.autofill.AutofillIdCompat? {
            // Autofill ids exist only from API 26; older versions get null.
            if (Build.VERSION.SDK_INT >= 26) {
                val id: AutofillId = view.autofillId
                return androidx.core.view.autofill.AutofillIdCompat.toAutofillIdCompat(id)
            }
            return null
        }

        @JvmStatic
        fun hasAnyPayload(payload: AnnotatedString): Boolean {
            // True when the text carries any span style, paragraph style or string annotation
            // anywhere in its range; plain text gives false.
            return payload.spanStyles.isNotEmpty() || payload.paragraphStyles.isNotEmpty() || payload.getStringAnnotations(0, payload.length).isNotEmpty()
        }

        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            var s = Integer.toHexString(c.code)
            // Pads the hex code to four digits: 'é' has code e9, giving "00e9". A Char never goes
            // past ffff, so the padding length never goes negative.
            s = "0000".substring(0, 4 - s.length) + s
            throw IllegalArgumentException("Illegal character: $c (0x$s)")
        }

        @JvmStatic
        fun getPdfKitMap(): Map<*, *> {
            return uf_2.s().d()
        }

        /** Parses mesh boxes: a 'dfl8' payload is inflated first, a 'raw ' one is read as it is, anything else gives null. */
        @JvmStatic
        fun parseMeshes(input: r_2): ArrayList<ProjectionMesh>? {
            var data = input
            // A nonzero first byte makes the whole payload unreadable here, and null is returned.
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)
            val encoding = input.readInt()
            // Inflater(true) reads raw deflate data with no zlib header. end() runs in finally, so
            // the native inflater is released even when inflation throws.
            if (encoding == 1684433976) {
                data = r_2()
                val inflater = Inflater(true)
                val inflated = try {
                    Util.inflate(input, data, inflater)
                } finally {
                    inflater.end()
                }
                if (!inflated) {
                    return null
                }
            } else if (encoding != 1918990112) {
                return null
            }
            val meshes = ArrayList<ProjectionMesh>()
            var position = data.position
            val limit = data.limit()
            while (position < limit) {
                // Each box starts with a size that includes its own header. A size of zero or
                // less, or one that reaches past the limit, rejects the whole payload.
                val next = data.readInt() + position
                if (next <= position || next > limit) {
                    return null
                }
                // Only 'mshp' boxes are read; other boxes are skipped.
                if (data.readInt() != 1835365224) {
                    data.setPosition(next)
                    position = next
                    continue
                }
                val mesh: ProjectionMesh? = run {
                    val vertexCount = data.readInt()
                    // Vertex values are raw 32-bit floats, at most 10000 of them.
                    if (vertexCount < 0 || vertexCount > 10000) {
                        return@run null
                    }
                    val vertices = FloatArray(vertexCount)
                    for (k in 0 until vertexCount) {
                        vertices[k] = java.lang.Float.intBitsToFloat(data.readInt())
                    }
                    val coordinateCount = data.readInt()
                    if (coordinateCount < 0 || coordinateCount > 32000) {
                        return@run null
                    }
                    val log2 = Math.log(2.0)
                    // Index fields are just wide enough for twice the count, room for a signed
                    // delta. For 100 vertices, log2(200) is about 7.64, so each field is 8 bits.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val bits = ParsableBitArray(data.data)
                    // The bit reader shares the byte array and starts at the byte reader's current
                    // position, converted to bits.
                    bits.setPosition(data.position * 8)
                    val coordinates = FloatArray(coordinateCount * 5)
                    val previous = IntArray(5)
                    var coordinateIndex = 0
                    for (k in 0 until coordinateCount) {
                        for (n in 0 until 5) {
                            val prev = previous[n]
                            val encoded = bits.readBits(vertexIndexBits)
                            // Zig-zag decoded delta to the previous index.
                            val value = (-(encoded and 1) xor (encoded shr 1)) + prev
                            if (value >= vertexCount || value < 0) {
                                return@run null
                            }
                            // Each coordinate stores five values looked up from the vertex table,
                            // not the indices themselves.
                            coordinates[coordinateIndex] = vertices[value]
                            previous[n] = value
                            coordinateIndex++
                        }
                    }
                    // Rounds the bit position up to a byte boundary: 83 becomes 88.
                    bits.setPosition((bits.position + 7) and 7.inv())
                    val subMeshCount = bits.readBits(32)
                    // Each sub-mesh header takes at least 48 bits of the remaining data.
                    if (subMeshCount < 0 ||
                        subMeshCount.toLong() * 48L > limit.toLong() * 8L - bits.position.toLong()
                    ) {
                        return@run null
                    }
                    val subMeshes = arrayOfNulls<ProjectionSubMesh>(subMeshCount)
                    for (k in 0 until subMeshCount) {
                        val textureId = bits.readBits(8)
                        val mode = bits.readBits(8)
                        val count = bits.readBits(32)
                        if (count < 0 || count > 128000) {
                            return@run null
                        }
                        // The width is computed the same way as for vertices, but from the
                        // coordinate count.
                        val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                        val positions = FloatArray(count * 3)
                        val uvs = FloatArray(count * 2)
                        var index = 0
                        for (m in 0 until count) {
                            val encoded = bits.readBits(coordinateIndexBits)
                            // The index is a running sum through one sub-mesh, starting from 0 for
                            // each sub-mesh.
                            index = (-(encoded and 1) xor (encoded shr 1)) + index
                            if (index < 0 || index >= coordinateCount) {
                                return@run null
                            }
                            val positionOffset = m * 3
                            val coordinateOffset = index * 5
                            // The first three values of a coordinate go to positions and the last
                            // two go to uvs.
                            positions[positionOffset] = coordinates[coordinateOffset]
                            positions[positionOffset + 1] = coordinates[coordinateOffset + 1]
                            positions[positionOffset + 2] = coordinates[coordinateOffset + 2]
                            val uvOffset = m * 2
                            uvs[uvOffset] = coordinates[coordinateOffset + 3]
                            uvs[uvOffset + 1] = coordinates[coordinateOffset + 4]
                        }
                        subMeshes[k] = ProjectionSubMesh(textureId, mode, positions, uvs)
                    }
                    // Any failed check inside the block gives null, and then the whole parse
                    // returns null.
                    ProjectionMesh(subMeshes)
                }
                if (mesh == null) {
                    return null
                }
                meshes.add(mesh)
                // The next box is found from the size field, no matter how many bits the mesh
                // reader used.
                data.setPosition(next)
                position = next
            }
            // A payload with no mesh boxes gives an empty list, not null.
            return meshes
        }
    }

    /**
     * None of the companion helpers call this.
     */
    abstract fun getClipRect(): Rect
    abstract fun drawInto(brushMaker: br.i_2, pen: ir.i_2)
}
