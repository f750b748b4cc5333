/*
 * Static helpers with no shared state: integer arithmetic and string-building shorthands, a
 * Reactive Streams error signal, CameraX surface combination filling, Compose remember-and-apply
 * calls, a map filler, random ids, name initials and URL resolution against the API base. Most
 * helpers are inline, so their bodies are copied into Kotlin callers. The non-inline functions
 * near the end mostly delegate to the inline ones, so a change to an inline helper also changes
 * those wrappers. Builder helpers differ in one way: some return the String, others return the
 * StringBuilder so callers can keep appending.
 */
package app.util

import android.net.Uri
import androidx.camera.core.impl.SurfaceConfig.ConfigSize
import androidx.camera.core.impl.SurfaceConfig.ConfigType
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.branding.ApiConfig
import org.reactivestreams.Subscriber
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.subscriptions.EmptySubscription
import java.util.UUID
import kotlin.jvm.functions.Function2

object CommonUtils {

/**
 * Exceptions.throwIfFatal gets the throwable first. Then onSubscribe is delivered before onError, since Reactive
 * Streams requires onSubscribe to precede every other signal.
 */
@JvmStatic
inline fun subscribeAndError(
    throwable: Throwable,
    subscriber: Subscriber<in Any>,
    subscription: EmptySubscription,
    error: Throwable
) {
    Exceptions.throwIfFatal(throwable)
    subscriber.onSubscribe(subscription)
    subscriber.onError(error)
}

@JvmStatic
inline fun divideMultiplyAdd(dividend: Int, divisor: Int, multiplier: Int, addend: Int): Int {
    // Integer division runs first and truncates toward zero. For (7, 2, 3, 1), 7/2 is 3, 3*3 is 9,
    // and 9+1 gives 10. A divisor of 0 throws ArithmeticException.
    return dividend / divisor * multiplier + addend
}

@JvmStatic
inline fun concatStrings(first: String, second: String): String {
    return first + second
}

@JvmStatic
inline fun multiplyDivideAdd(multiplicand: Int, multiplier: Int, divisor: Int, addend: Int): Int {
    // Multiplying before dividing gives a different result from divideMultiplyAdd. For (7, 3, 2,
    // 1), 21/2 is 10, plus 1 gives 11. The product can overflow Int before the division.
    return multiplicand * multiplier / divisor + addend
}

@JvmStatic
inline fun sumOfFour(first: Int, second: Int, third: Int, fourth: Int): Int {
    // The sum wraps silently on Int overflow.
    return first + second + third + fourth
}

/**
 * All three entries go into builder, but configs receives config, not builder. The caller gets a
 * newly constructed SurfaceCombination rather than builder.
 */
@JvmStatic
inline fun buildThreeSurfaceCaptureConfig(
    firstType: ConfigType,
    firstSize: ConfigSize,
    builder: SurfaceCombination,
    secondType: ConfigType,
    secondSize: ConfigSize,
    thirdType: ConfigType,
    thirdSize: ConfigSize,
    configs: ArrayList<SurfaceCombination>,
    config: SurfaceCombination
): SurfaceCombination {
    builder.addSurfaceConfig(SurfaceConfig.create(firstType, firstSize))
    builder.addSurfaceConfig(SurfaceConfig.create(secondType, secondSize))
    builder.addSurfaceConfig(SurfaceConfig.create(thirdType, thirdSize))
    configs.add(config)
    return SurfaceCombination()
}

@JvmStatic
inline fun buildTwoSurfaceCaptureConfig(
    firstType: ConfigType,
    firstSize: ConfigSize,
    builder: SurfaceCombination,
    secondType: ConfigType,
    secondSize: ConfigSize,
    configs: ArrayList<SurfaceCombination>,
    config: SurfaceCombination
): SurfaceCombination {
    // This works like the three-surface version: builder receives both configs, configs receives
    // config, and a new empty SurfaceCombination is returned.
    builder.addSurfaceConfig(SurfaceConfig.create(firstType, firstSize))
    builder.addSurfaceConfig(SurfaceConfig.create(secondType, secondSize))
    configs.add(config)
    return SurfaceCombination()
}

@JvmStatic
inline fun newBackStackRecord(manager: FragmentManager, fragmentManager: FragmentManager): FragmentTransaction {
    // The transaction comes from fragmentManager, and nothing here commits it.
    return fragmentManager.beginTransaction()
}

@JvmStatic
inline fun randomUuid(expression: String): String {
    // A new random version-4 UUID in its 36-character hyphenated form on each call.
    return UUID.randomUUID().toString()
}

@JvmStatic
inline fun concatFloat(prefix: String, value: Float, suffix: String): String {
    // Float is appended through its toString form, so concatFloat("w=", 2f, "px") gives "w=2.0px".
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

@JvmStatic
inline fun concatInt(prefix: String, value: Int): String {
    return StringBuilder(prefix).append(value).toString()
}

@JvmStatic
inline fun concatIntWithSuffix(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

@JvmStatic
inline fun concatLongWithSuffix(prefix: String, value: Long, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

@JvmStatic
inline fun concatUri(prefix: String, uri: Uri): String {
    return StringBuilder(prefix).append(uri).toString()
}

@JvmStatic
inline fun concatTo(prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(suffix).toString()
}

@JvmStatic
inline fun concatThree(first: String, second: String, third: String): String {
    return StringBuilder(first).append(second).append(third).toString()
}

@JvmStatic
inline fun concatThrowable(prefix: String, throwable: Throwable): String {
    // The throwable is appended through its toString, which is the class name followed by ":
    // message" when the message is non-null.
    return StringBuilder(prefix).append(throwable).toString()
}

@JvmStatic
inline fun appendFloat(builder: StringBuilder, value: Float, suffix: String): String {
    // The caller's builder is changed in place and keeps value and suffix after the call. The
    // returned string is a snapshot of it.
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic
inline fun appendInt(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic
inline fun appendLong(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic
inline fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String {
    // Booleans are appended as "true" or "false".
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic
inline fun newBuilderFrom(text: String): StringBuilder {
    return StringBuilder().append(text)
}

@JvmStatic
inline fun newBuilderWithInt(text: String, value: Int, suffix: String): StringBuilder {
    // This returns the builder itself, not a string, so the caller can keep appending.
    return StringBuilder(text).append(value).append(suffix)
}

@JvmStatic
inline fun newBuilderFromTwo(first: String, second: String): StringBuilder {
    return StringBuilder().append(first).append(second)
}

@JvmStatic
inline fun newBuilderFromThree(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

@JvmStatic
inline fun setupComposeContent(
    contentId: Int,
    composition: Composer,
    key: Int,
    content: Function2<*, *, *>
) {
    composition.updateRememberedValue(contentId)
    // Composer.apply records content to run with key against the current node when the
    // composition's changes are applied. The unchecked cast means a lambda of another shape fails
    // only at that later point.
    @Suppress("UNCHECKED_CAST")
    composition.apply(key, content as Any?.(Int) -> Unit)
}

@JvmStatic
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
    // Entries are put in argument order, so a key repeated later overwrites the earlier value.
    // Keys a, b, a, c leave a mapped to thirdValue.
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
    map.put(thirdKey, thirdValue)
    map.put(fourthKey, fourthValue)
}

@JvmStatic
inline fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String) {
    // Class.name is the binary name, so a nested class appears as Outer$Inner.
    builder.append(clazz.name)
    builder.append(suffix)
}

@JvmStatic
inline fun failCast(obj: Any?) {
    // This throws whatever obj is, so a call never returns normally.
    throw ClassCastException()
}

/** Same as setupComposeContent: records the key hash, then applies it to the node. */
@JvmStatic
fun applyKeyHash(keyHash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) =
    setupComposeContent(keyHash, composer, key, block)

@JvmStatic
fun concat(first: String, second: String): String = first + second

@JvmStatic
fun concatTriple(first: String, second: String, third: String): String = first + second + third

/** A builder holding first then second; callers append the rest. */
@JvmStatic
fun startBuilder(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

@JvmStatic
fun appendAndToString(builder: StringBuilder, value: Int, suffix: String): String = appendInt(builder, value, suffix)

@JvmStatic
fun appendWithSuffix(builder: StringBuilder, value: Boolean, suffix: String): String = appendBoolean(builder, value, suffix)

/** Event ids are random, like randomUuid: two instances never share one. */
@JvmStatic
fun buildId(name: String): String = randomUuid(name)

/** Upper-cased first letters of the first and last words; null or blank gives "". */
@JvmStatic
fun getInitials(name: String?): String {
    // Splitting on single spaces leaves empty pieces where spaces repeat, and the filter drops
    // them. "  red  fox hunt " gives red, fox and hunt.
    val words = name.orEmpty().trim().split(" ").filter { it.isNotEmpty() }
    // drop(1) stops a one-word name from counting twice. "red" gives only R, while "red fox hunt"
    // gives R and H, which join to "RH".
    val letters = listOfNotNull(words.firstOrNull(), words.drop(1).lastOrNull()).map { it.first() }
    return letters.joinToString("").uppercase()
}

/** A server-relative path (like icon.nophoto/file.png) is resolved against the server URL. */
@JvmStatic
fun resolveUrl(url: String): String = if (Uri.parse(url).scheme != null) url else ApiConfig.getBaseUrl() + url.removePrefix("/")

/**
 * The event list search field's keyboard action (kind 6), remembered in the composition: the list
 * already follows each typed letter, so the action adds nothing.
 */
@JvmStatic
fun createAndAttachRecord(kind: Int, composer: Composer): (String) -> Unit {
    // A new empty lambda is created on every call and written into the current composer slot. That
    // same instance is returned, so the caller holds exactly what the composer remembers.
    val onSearch: (String) -> Unit = {}
    composer.updateRememberedValue(onSearch)
    return onSearch
}
}
