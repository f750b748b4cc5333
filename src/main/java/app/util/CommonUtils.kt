package app.util

import android.net.Uri
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.u1_2
import androidx.camera.core.impl.v1_2
import androidx.compose.runtime.d_2
import androidx.fragment.app.a_2
import androidx.fragment.app.y0_2
import app.reactive.DateAndDurationState
import app.ui.compose2.SemanticsLambda
import com.bumptech.glide.g_2
import io.reactivex.internal.subscriptions.EmptySubscription
import java.util.UUID
import kotlin.jvm.functions.Function2

/**
 * g_2.z gets the throwable first. Then onSubscribe is delivered before onError, since Reactive
 * Streams requires onSubscribe to precede every other signal.
 */
inline fun subscribeAndError(
    throwable: Throwable,
    subscriber: DateAndDurationState<in Any>,
    subscription: EmptySubscription,
    error: Throwable
) {
    g_2.z(throwable)
    subscriber.onSubscribe(subscription)
    subscriber.onError(error)
}

/**
 * Division runs first and truncates toward zero, so (7, 2, 3, 1) gives 7 / 2 = 3, then 3 * 3 + 1 =
 * 10. A zero divisor throws ArithmeticException.
 */
inline fun divideMultiplyAdd(dividend: Int, divisor: Int, multiplier: Int, addend: Int): Int {
    return dividend / divisor * multiplier + addend
}

inline fun concatStrings(first: String, second: String): String {
    return first + second
}

/**
 * Multiplying first keeps the remainder until the division, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11.
 * The product can overflow Int and wrap.
 */
inline fun multiplyDivideAdd(multiplicand: Int, multiplier: Int, divisor: Int, addend: Int): Int {
    return multiplicand * multiplier / divisor + addend
}

/**
 * Int addition wraps silently on overflow.
 */
inline fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
    return first + second + third + fourth
}

/**
 * All three entries go into builder, but configs receives config, not builder. The caller gets a
 * newly constructed u1_2 rather than builder.
 */
inline fun buildThreeSurfaceCaptureConfig(
    firstType: ConfigType,
    firstSize: ConfigSize,
    builder: u1_2,
    secondType: ConfigType,
    secondSize: ConfigSize,
    thirdType: ConfigType,
    thirdSize: ConfigSize,
    configs: ArrayList<u1_2>,
    config: u1_2
): u1_2 {
    builder.a(v1_2.create(firstType, firstSize))
    builder.a(v1_2.create(secondType, secondSize))
    builder.a(v1_2.create(thirdType, thirdSize))
    configs.add(config)
    return u1_2()
}

inline fun buildTwoSurfaceCaptureConfig(
    firstType: ConfigType,
    firstSize: ConfigSize,
    builder: u1_2,
    secondType: ConfigType,
    secondSize: ConfigSize,
    configs: ArrayList<u1_2>,
    config: u1_2
): u1_2 {
    builder.a(v1_2.create(firstType, firstSize))
    builder.a(v1_2.create(secondType, secondSize))
    configs.add(config)
    return u1_2()
}

inline fun newBackStackRecord(manager: y0_2, fragmentManager: y0_2): a_2 {
    return a_2(fragmentManager)
}

/**
 * The record built from caseId is handed to commentBlock.o0, and that same instance is returned.
 */
inline fun createAndAttachRecord(
    caseId: Int,
    commentBlock: d_2
): SemanticsLambda {
    val record = SemanticsLambda(caseId)
    commentBlock.o0(record)
    return record
}

/**
 * Each call yields a new random 36-character UUID string.
 */
inline fun randomUuid(expression: String): String {
    val uuid = UUID.randomUUID().toString()
    return uuid
}

/**
 * Floats are formatted by Float.toString, so 2f appears as "2.0" and 1.5f as "1.5".
 */
inline fun concatFloat(prefix: String, value: Float, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

inline fun concatInt(prefix: String, value: Int): String {
    return StringBuilder(prefix).append(value).toString()
}

inline fun concatIntWithSuffix(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

inline fun concatLongWithSuffix(prefix: String, value: Long, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

inline fun concatUri(prefix: String, uri: Uri): String {
    return StringBuilder(prefix).append(uri).toString()
}

inline fun concatTo(prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(suffix).toString()
}

inline fun concatThree(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

/**
 * A Throwable is appended as its toString: the class name, plus ": message" when the message is
 * non-null.
 */
inline fun concatThrowable(prefix: String, throwable: Throwable): String {
    return StringBuilder(prefix).append(throwable).toString()
}

/**
 * The passed builder is mutated. The result holds everything it contained, not only the appended
 * parts.
 */
inline fun appendFloat(builder: StringBuilder, value: Float, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

inline fun appendInt(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

inline fun appendLong(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

inline fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

inline fun newBuilderFrom(text: String): StringBuilder {
    return StringBuilder().append(text)
}

inline fun newBuilderWithInt(text: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder(text).append(value).append(suffix)
}

inline fun newBuilderFromTwo(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

inline fun newBuilderFromThree(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * o0 receives contentId before c is called with key and content.
 */
inline fun setupComposeContent(
    contentId: Int,
    composition: d_2,
    key: Int,
    content: Function2<*, *, *>
) {
    composition.o0(contentId)
    composition.c(key, content)
}

/**
 * Each value precedes its key. A repeated key keeps the later value.
 */
inline fun putFourEntries(
    firstValue: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    secondValue: Int,
    secondKey: String,
    thirdValue: Int,
    thirdKey: String,
    fourthValue: Int,
    fourthKey: String
) {
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
    map.put(thirdKey, thirdValue)
    map.put(fourthKey, fourthValue)
}

/**
 * Class.name is the binary name, so a nested class reads like "java.util.Map$Entry".
 */
inline fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String) {
    builder.append(clazz.name)
    builder.append(suffix)
}

/**
 * This always throws, whatever obj is, including null.
 */
inline fun failCast(obj: Any?) {
    throw ClassCastException()
}
