/*
 * Renders the location-booking part of a meeting form in Compose and collects small standalone
 * helpers for URLs, bit and byte packing, text decoding, bitmap sizing, number formatting and
 * promise completion. LocationsSection reads a LocationsState and draws one of four states: a
 * spinner, a LocationList of selectable cards, an AlternativeTimeslots list, or a no-locations
 * message. When custom locations are enabled, it then adds a free-text field. Both list
 * composables end with ShowMoreToggle, which only forwards clicks, so the caller owns showAll and
 * showShowMoreButton and must update them when onShowMoreClicked fires. The remaining top-level
 * functions keep no state of their own, apart from decodeText reading the lookupStrings table and
 * the single shared defaultInstance buffer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // AggregateRequest.toProto below is the health library's own converter, internal to it

package app.branding

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.health.connect.client.impl.converters.request.toProto as toRequestProto
import com.jnj.prirero.events.R
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedPromise
import com.prirero.android.events.eventlist.data.EventTimeStatus
import com.prirero.android.modules.meeting.data.MeetingLocation
import ef.aa_2
import app.eventlist.state.EventsFilter
import app.meeting.ui.LocationsState
import okio.ByteString
import theme.LocalAppColors
import theme.LocalTranslator as LocalTranslations
import java.nio.ByteBuffer
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.pow

val defaultTag: io.noties.markwon.Prop<Boolean> = io.noties.markwon.Prop.of(aa_2.a(1257))

/**
 * One mutable okio Buffer shared by every reader of this top-level value, so bytes written by one
 * caller are visible to all others.
 */
val defaultInstance = okio.Buffer()

/**
 * Plain concatenation with no separator added: baseUrl "base/" and eventId "42" give
 * "base/42/event-icon", so baseUrl must already end with a slash.
 */
fun eventIconPath(baseUrl: String, eventId: String): String = "$baseUrl$eventId/event-icon"

/**
 * (offset or byteCount) is negative exactly when either value has its sign bit set, so one
 * comparison covers both. Testing size - offset < byteCount avoids offset + byteCount, which could
 * overflow. Example: size 10, offset 4, byteCount 6 passes, while byteCount 7 throws.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * A null or empty map returns url untouched. Otherwise Uri.Builder encodes each pair and appends
 * it after any existing query, in HashMap iteration order, which need not match insertion order.
 */
fun appendQueryParams(url: String, queryHashMap: HashMap<String, String>?): String {
    var result = url
    if (!queryHashMap.isNullOrEmpty()) {
        val builder = Uri.parse(url).buildUpon()
        for (entry in queryHashMap.entries) {
            builder.appendQueryParameter(entry.key, entry.value)
        }
        return builder.toString()
    }
    return result
}

@Composable
fun ShowMoreToggle(
    showAll: Boolean,
    onClick: () -> Unit
) {
    val strings = LocalTranslations.current
    // Palette values go through toULong because Compose's Color constructor takes the packed ULong
    // colour value.
    val palette = LocalAppColors.current
    Row(
        modifier = Modifier
            .background(Color.Unspecified, RoundedCornerShape(4.dp))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // showAll true shows the show_less label with the up arrow unrotated, and false shows
        // show_more with the arrow turned 180 degrees to point down. Clicking only calls onClick,
        // so showAll changes only if the caller flips it.
        Text(
            text = strings.translate(if (showAll) "newmeeting_nav.show_less" else "newmeeting_nav.show_more"),
            color = Color(palette.primary.toULong()),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_up_24),
            contentDescription = "bin",
            modifier = Modifier
                .size(24.dp)
                .rotate(if (showAll) 0f else 180f),
            tint = Color(palette.primary.toULong())
        )
    }
}

@Composable
fun LocationsSection(
    locationsState: LocationsState,
    onLocationTextChanged: (String) -> Unit,
    onShowMoreClicked: () -> Unit,
    onLocationSelection: (MeetingLocation) -> Unit
) {
    val palette = LocalAppColors.current
    val strings = LocalTranslations.current
    Column(
        modifier = Modifier
            .background(Color(palette.background1.toULong()))
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The asterisk is appended outside the translation, so it appears whatever the translated
        // title says.
        Text(
            text = "${strings.translate("newmeeting_nav.booking_title")} *",
            color = Color(palette.foreground1.toULong()),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        val locationsData = locationsState.locationsData
        // Branches are tested in order. Loading wins over any data, and a non-empty locations list
        // hides alternative timeslots even when both are present. When data is null and
        // noLocations is not true, the else branch draws nothing.
        when {
            locationsState.loading -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(color = Color(palette.primary.toULong()))
                }
            }

            locationsData != null && !locationsData.locations.isNullOrEmpty() -> {
                LocationList(
                    locationsData.locations,
                    onLocationSelection,
                    locationsState,
                    strings.translate("newmeeting_nav.capacity"),
                    onShowMoreClicked
                )
            }

            locationsData != null && !locationsData.alternativeTimeslots.isNullOrEmpty() -> {
                AlternativeTimeslots(
                    strings.translate("newmeeting_nav.time_slots_available"),
                    locationsData.alternativeTimeslots,
                    locationsState,
                    onShowMoreClicked
                )
            }

            // The safe call makes this condition false when locationsData is null, rather than
            // throwing.
            locationsData?.noLocations == true -> {
                Text(
                    text = strings.translate("newmeeting_nav.no_locations_available"),
                    color = Color.Red,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }

            else -> {}
        }
        // This check is separate from the when above, so the disclaimer and text field can appear
        // beneath the spinner, either list or the no-locations message.
        if (locationsData != null && locationsData.isCustomLocationEnabled) {
            Text(
                text = strings.translate("newmeeting_nav.booking_disclaimer"),
                color = Color(palette.foreground2.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Column {
                // The typed text is held by remember inside this branch, so it resets if the
                // branch leaves composition. Each edit is also pushed through
                // onLocationTextChanged, whose owner keeps the value beyond that.
                var customLocation by remember { mutableStateOf("") }
                OutlinedTextField(
                    value = customLocation,
                    onValueChange = { text ->
                        customLocation = text
                        onLocationTextChanged(text)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Draws one bordered card per location, with no cut to a visible count; any show-more truncation
 * must already be applied to list. A null list draws no cards, but the toggle can still appear.
 * Selected cards get the primary border and have clicks disabled, so onClick fires only for
 * unselected locations.
 */
@Composable
fun LocationList(
    list: List<MeetingLocation>?,
    onClick: (MeetingLocation) -> Unit,
    meetingState: LocationsState,
    capacityText: String,
    onShowMoreClicked: () -> Unit
) {
    val colors = LocalAppColors.current
    if (list != null) {
        for (location in list) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(colors.background3.toULong()), RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        if (location.isSelected) Color(colors.primary.toULong()) else Color(colors.background5.toULong()),
                        RoundedCornerShape(12.dp)
                    )
                    .clickable(enabled = !location.isSelected) { onClick(location) }
                    .padding(12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = location.title,
                        color = Color(colors.foreground1.toULong()),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Builds "capacity text" with a single space between the parts: capacity 8 and
                    // capacityText "seats" show "8 seats".
                    Text(
                        text = "" + location.capacity + " " + capacityText,
                        color = Color(colors.foreground2.toULong()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                // The subtitle line is skipped when it is empty or contains only whitespace, so
                // cards without one keep a single row.
                if (!location.subtitle.isBlank()) {
                    Text(
                        text = location.subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color(colors.foreground2.toULong()),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
    if (meetingState.showShowMoreButton) {
        ShowMoreToggle(meetingState.showAll) { onShowMoreClicked() }
    }
}

/**
 * Emits the title, each timeslot string as given, and the toggle as siblings with no container of
 * its own. They therefore stack inside the caller's Column at its 16 dp spacing, while the slots
 * themselves sit 3 dp apart.
 */
@Composable
fun AlternativeTimeslots(
    title: String,
    timeslots: List<String>?,
    meetingState: LocationsState,
    onShowMoreClicked: () -> Unit
) {
    val colors = LocalAppColors.current
    Text(
        text = title,
        color = Color(colors.foreground2.toULong()),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal
    )
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        timeslots?.forEach { timeslot ->
            Text(
                text = timeslot,
                color = Color(colors.foreground2.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
    if (meetingState.showShowMoreButton) {
        ShowMoreToggle(meetingState.showAll) { onShowMoreClicked() }
    }
}

/**
 * The wrapper passes the callback itself to onBackPressed, so the handler can change isEnabled or
 * call remove. With a lifecycle owner the dispatcher ties registration to that lifecycle; with
 * null it stays registered until removed. The returned callback is the handle for later changes.
 */
fun androidx.activity.OnBackPressedDispatcher.addBackPressedCallback(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner?,
    enabled: Boolean,
    onBackPressed: (androidx.activity.OnBackPressedCallback) -> Unit
): androidx.activity.OnBackPressedCallback {
    val callback = object : androidx.activity.OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed(this)
    }
    if (lifecycleOwner != null) {
        addCallback(lifecycleOwner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}

/**
 * Calls the Compose loader by its fully qualified name, so the call does not resolve back to this
 * same-named function.
 */
@Composable
fun painterResource(id: Int): androidx.compose.ui.graphics.painter.Painter = androidx.compose.ui.res.painterResource(id)

val digitCodes = byteArrayOf('7'.code.toByte(), '8'.code.toByte(), '9'.code.toByte(), ':'.code.toByte(), ';'.code.toByte(), '<'.code.toByte(), '1'.code.toByte(), '2'.code.toByte(), '3'.code.toByte(), '4'.code.toByte())

val letterCodes = byteArrayOf('\''.code.toByte(), '('.code.toByte(), ')'.code.toByte(), '*'.code.toByte(), '\u001f'.code.toByte(), ' '.code.toByte())

val codeTable = byteArrayOf('!'.code.toByte(), '"'.code.toByte(), '#'.code.toByte(), '$'.code.toByte(), '\u0019'.code.toByte(), '\u001a'.code.toByte(), '\u001b'.code.toByte(), '\u001c'.code.toByte(), '\u001d'.code.toByte(), '\u001e'.code.toByte(), '\u0013'.code.toByte(), '\u0014'.code.toByte(), '\u0015'.code.toByte(), '\u0016'.code.toByte(), '\u0017'.code.toByte(), '\u0018'.code.toByte(), '\r'.code.toByte(), '\u000e'.code.toByte(), '\u000f'.code.toByte(), '\u0010'.code.toByte(), '\u0011'.code.toByte(), '\u0012'.code.toByte(), '\u0007'.code.toByte(), '\b'.code.toByte(), '\t'.code.toByte(), '\n'.code.toByte(), '\u000b'.code.toByte(), '\u000c'.code.toByte(), '\u0001'.code.toByte(), '\u0002'.code.toByte())

/**
 * Six rows of six bytes. Read in order, they hold exactly the bytes of letterCodes followed by
 * those of codeTable.
 */
val codeRows = arrayOf(
    byteArrayOf('\''.code.toByte(), '('.code.toByte(), ')'.code.toByte(), '*'.code.toByte(), '\u001f'.code.toByte(), ' '.code.toByte()),
    byteArrayOf('!'.code.toByte(), '"'.code.toByte(), '#'.code.toByte(), '$'.code.toByte(), '\u0019'.code.toByte(), '\u001a'.code.toByte()),
    byteArrayOf('\u001b'.code.toByte(), '\u001c'.code.toByte(), '\u001d'.code.toByte(), '\u001e'.code.toByte(), '\u0013'.code.toByte(), '\u0014'.code.toByte()),
    byteArrayOf('\u0015'.code.toByte(), '\u0016'.code.toByte(), '\u0017'.code.toByte(), '\u0018'.code.toByte(), '\r'.code.toByte(), '\u000e'.code.toByte()),
    byteArrayOf('\u000f'.code.toByte(), '\u0010'.code.toByte(), '\u0011'.code.toByte(), '\u0012'.code.toByte(), '\u0007'.code.toByte(), '\b'.code.toByte()),
    byteArrayOf('\t'.code.toByte(), '\n'.code.toByte(), '\u000b'.code.toByte(), '\u000c'.code.toByte(), '\u0001'.code.toByte(), '\u0002'.code.toByte())
)

/**
 * Indexed by the alphabet number 0 to 4 that decodeText selects; each entry is then indexed by an
 * input byte value.
 */
val lookupStrings = arrayOf("", "", "", "", "")

/** Collects the bits at the 1-based positions in [mask] (6 bits per input byte) into an int. */
fun packBits(input: ByteArray, mask: ByteArray): Int {
    var output = 0
    for (i in mask.indices) {
        // Example: mask entry 8 gives index 7, so p = 1 and q = 4, testing bit value 16 of
        // input[1]. The first mask entry lands in the highest output bit, so the result reads most
        // significant first, and only the low 6 bits of each input byte are ever tested.
        val index = mask[i] - 1
        val p = index / 6
        val q = 5 - (index % 6)
        val bit = if ((input[p].toInt() and (1 shl q)) == 0) 0 else 1
        output = output or (bit shl (mask.size - i - 1))
    }
    return output
}

fun decodeText(offset: Int, bytes: ByteArray, length: Int): String {
    val res = StringBuilder()

    var i = offset
    var shift = -1
    var alphabet = 0
    var from = 0
    while (i < offset + length) {
        val next = lookupStrings[alphabet][bytes[i].toInt()]
        when (next) {
            // switch to the given code set for one character
            '\ufff0', '\ufff1', '\ufff2', '\ufff3', '\ufff4' -> {
                from = alphabet
                alphabet = next.code - 0xfff0
                shift = 1
            }
            '\ufff5' -> {
                shift = 2
                from = alphabet
                alphabet = 0
            }
            '\ufff6' -> {
                shift = 3
                from = alphabet
                alphabet = 0
            }
            '\ufff7' -> {
                shift = -1
                alphabet = 0
            }
            '\ufff8' -> {
                shift = -1
                alphabet = 1
            }
            '\ufff9' -> {
                shift = -1
            }
            '\ufffb' -> {
                // nine-digit number packed into the next five 6-bit values
                val number = (bytes[++i].toInt() shl 24) +
                    (bytes[++i].toInt() shl 18) +
                    (bytes[++i].toInt() shl 12) +
                    (bytes[++i].toInt() shl 6) +
                    bytes[++i].toInt()
                // Example: the five values 0, 0, 0, 1, 2 sum to 1 × 64 + 2 = 66, which is written
                // as "000000066". Afterwards i points at the last value consumed.
                res.append(DecimalFormat("000000000").format(number.toLong()))
            }
            else -> {
                res.append(next)
            }
        }
        // Post-decrement: a shift of 1 set on this step becomes 0 here, then after the next
        // character it tests 0 and restores from. A shift of -1 only grows more negative, so a
        // locked alphabet never reverts.
        if (shift-- == 0) {
            alphabet = from
        }
        i++
    }

    while (res.isNotEmpty() && res[res.length - 1] == '\ufffc') {
        res.setLength(res.length - 1)
    }

    return res.toString()
}

/**
 * Returns true if the config is the hardware config on an API 26+ device
 */
val Bitmap.Config?.isHardwareConfig: Boolean
    get() {
        // Bitmap.Config.HARDWARE exists only from API 26, so the reference is guarded; a null
        // receiver also yields false.
        if (Build.VERSION.SDK_INT >= 26) {
            return this === Bitmap.Config.HARDWARE
        }

        return false
    }

/**
 * Prefers allocationByteCount, and if reading it throws, estimates width × height × bytes per
 * pixel. Example: a 100×50 RGB_565 bitmap gives 10,000. Configs not listed, including null, count
 * 4 bytes, except RGBA_F16 on API 26+, which counts 8.
 */
fun Bitmap.getBitmapAllocationSize(): Int {
    // A recycled bitmap fails here with IllegalStateException before any size is read.
    check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this" +
        " [$width$height] + $config" }
    return try {
        allocationByteCount
    } catch (err: Exception) {
        height * width * when (config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> if (Build.VERSION.SDK_INT >= 26 && config === Bitmap.Config.RGBA_F16) 8 else 4
        }
    }
}

/**
 * A zero-length array has no elements to change, so this one instance can serve every caller
 * needing an empty array.
 */
val emptyBytes = byteArrayOf()

/**
 * Both start offsets come before b in the argument list. Bytes are compared pairwise and the loop
 * returns at the first mismatch. A byteCount of 0 returns true, and indices are not checked
 * beforehand, so a range past either array's end throws.
 */
fun rangeEquals(
    a: ByteArray,
    aStart: Int,
    bStart: Int,
    b: ByteArray,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aStart] != b[i + bStart]) return false
    }
    return true
}

private const val UNKNOWN_HEAP_ALLOCATION = -1234567890

/**
 * Example: on a 12-byte ByteString, sizeOrDefault(UNKNOWN_HEAP_ALLOCATION) returns 12, while any
 * other value, including other negatives, is returned unchanged.
 */
fun ByteString.sizeOrDefault(size: Int) =
    if (size == UNKNOWN_HEAP_ALLOCATION) this.size else size

/**
 * Holding the promise's monitor makes the hasValue check and completion one step for every caller
 * that also locks on this promise. Once a value is present, completion is skipped.
 */
fun NativeWrappedPromise.runIfNoValue(completion: () -> Unit) = synchronized(this) {
    if (!hasValue()) {
        completion()
    }
}

/**
 * A call made after the promise already has a value leaves that value in place and does nothing.
 */
fun NativeWrappedPromise.resolveIfEmpty(nativeResult: Boolean) = runIfNoValue { resolve(nativeResult) }

/**
 * NaN gives an empty string and infinities give their signed names. Other values are scaled by 10,
 * truncated toward zero and bumped by one when the remainder is at least 0.5, then printed with
 * one decimal. Example: 2.46 becomes 24.6, rounds to 25 and prints "2.5", while -2.46 leaves a
 * negative remainder and prints "-2.4".
 */
fun Float.formatFloat(): String {
    if (this.isNaN()) {
        return ""
    }

    if (this.isInfinite()) {
        return when {
            this < 0 -> "-Infinity"
            else -> "Infinity"
        }
    }

    val decimalDigits = max(1, 0)
    val sizeFactor = 10f.pow(decimalDigits)
    val scaledNumber = this * sizeFactor
    val rounded = scaledNumber.toInt().let { integer ->
        val decimalPart = scaledNumber - integer
        if (decimalPart >= 0.5f) integer + 1 else integer
    }
    val scaledRoundedNumber = rounded / sizeFactor
    return if (decimalDigits > 0) {
        scaledRoundedNumber.toString()
    } else {
        scaledRoundedNumber.toInt().toString()
    }
}

/** Converts a byte value to a two-character hex string */
fun Byte.toHexString(): String {
    val hexChars = "0123456789abcdef"
    // Masking with 0xff maps a negative byte into 0..255 before the nibbles are split, so -1 gives
    // "ff" and 10 gives "0a".
    val v = this.toInt() and 0xff
    return "${hexChars[v shr 4]}${hexChars[v and 0x0f]}"
}

/**
 * Maps by ordinal, so the result depends on the declaration order of filterType's enum. Ordinal 0
 * means no status filter (null), and 1 to 4 map to TESTING, CURRENT, UPCOMING and PAST. Reordering
 * constants changes the mapping, and any ordinal above 4 throws.
 */
fun EventsFilter.toEventTimeStatus(): EventTimeStatus? =
    when (filterType.ordinal) {
        0 -> null
        1 -> EventTimeStatus.TESTING
        2 -> EventTimeStatus.CURRENT
        3 -> EventTimeStatus.UPCOMING
        4 -> EventTimeStatus.PAST
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Writes the low 16 bits big-endian and drops higher bits, so 0x1234 puts 0x12 then 0x34. Each put
 * advances the position and throws BufferOverflowException when no room remains.
 */
fun putShort(short: Int, buffer: ByteBuffer) {
    val value = short and 0xffff
    buffer.put(((value shr 8) and 0xff).toByte())
    buffer.put((value and 0xff).toByte())
}

/**
 * Writes the low 24 bits big-endian as three bytes: putShort writes the top 16 of them, then the
 * low byte follows. So 0xABCDEF writes AB, CD, EF.
 */
fun putInt24(int: Int, buffer: ByteBuffer) {
    val value = int and 0xffffff
    putShort(value shr 8, buffer)
    buffer.put((value and 0xff).toByte())
}

/**
 * Keeps only the low 8 bits, so 0x1FF writes 0xFF.
 */
fun putByte(byte: Int, buffer: ByteBuffer) {
    buffer.put((byte and 0xff).toByte())
}

/**
 * Scales by 2^30 and truncates toward zero into a signed 32-bit value with 30 fraction bits,
 * written big-endian. So 0.5 becomes 0x20000000, written 20 00 00 00. Inputs at or beyond ±2.0
 * exceed the Int range, where toInt clamps to Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun ByteBuffer.putFixed30(fixed: Double) {
    val value = (fixed * (1L shl 30)).toInt()
    put(((value and 0xffffff.inv()) shr 24).toByte())
    put(((value and 0xff0000) shr 16).toByte())
    put(((value and 0xff00) shr 8).toByte())
    put((value and 0xff).toByte())
}

/**
 * Same four-byte big-endian layout with 16 fraction bits: 1.5 becomes 0x00018000, written 00 01 80
 * 00.
 */
fun ByteBuffer.putFixed16(fixed: Double) {
    val value = (fixed * (1L shl 16)).toInt()
    put(((value and 0xffffff.inv()) shr 24).toByte())
    put(((value and 0xff0000) shr 16).toByte())
    put(((value and 0xff00) shr 8).toByte())
    put((value and 0xff).toByte())
}

/**
 * Eight fraction bits in two bytes, where the scaled value is narrowed to Short, so only its low
 * 16 bits survive. Example: 1.25 becomes 320 = 0x0140, written 01 40.
 */
fun ByteBuffer.putFixed8(fixed: Double) {
    val value = (fixed * (1L shl 8)).toInt().toShort().toInt()
    put(((value and 0xff00) shr 8).toByte())
    put((value and 0xff).toByte())
}

/**
 * Delegates to the health client's converter, imported under another name, so this public
 * extension does not call itself.
 */
fun androidx.health.connect.client.request.AggregateRequest.toProto(): androidx.health.platform.client.proto.RequestProto.AggregateDataRequest =
    toRequestProto()

/**
 * A Nothing return type lets callers use this inside expressions such as an elvis fallback, and
 * the compiler treats code after the call as unreachable.
 */
fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

/**
 * Works like throwIllegalArgument, but throws IllegalStateException for failures of state rather
 * than of an argument.
 */
fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
