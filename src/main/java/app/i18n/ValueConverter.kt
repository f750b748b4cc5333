/*
 * Turns loosely typed values into Booleans, numbers, lists, maps and strings, and defines a base
 * for converters whose setters are fed on the main thread. The strict asLong and asFloat throw
 * NumberFormatException on null or unsupported input; the tolerant to... wrappers call them, catch
 * that, log a warning and return null or a default. The companion also holds process-wide objects
 * created once on first use, an operation queue, caches and an empty-values holder, plus nullable
 * image slots that other code may assign.
 */
package app.i18n

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import cache.PerformanceCache
import com.prirero.android.utils.Logger2 as Logger
import containers.EmptyValues
import fallback.FallbackImage
import imaging.Image2
import imaging.SecondaryImage
import timing.OperationQueue

abstract class ValueConverter {

    /**
     * Delivers the value to [setIntValue] on the main thread.
     */
    open fun postIntValue(value: Int) {
        // A new Handler is made per call and the setter runs after post returns, so callers must
        // not expect the value to be applied yet.
        Handler(Looper.getMainLooper()).post { setIntValue(value) }
    }

    /**
     * Delivers the typeface to [setTypeface] on the main thread.
     */
    open fun postTypeface(typeface: Typeface) {
        Handler(Looper.getMainLooper()).post { setTypeface(typeface) }
    }

    abstract fun getResult(): Any?

    abstract fun setIntValue(value: Int)

    abstract fun setTypeface(typeface: Typeface)

    abstract fun withCallback(key: String, callback: (Any?) -> Any): ValueConverter

    companion object {

        @JvmField
        val ZERO = 0

        /**
         * Shared mutable slots, null until assigned; readers must handle null.
         */
        @JvmField
        var image2: Image2? = null

        @JvmField
        var secondaryImage: SecondaryImage? = null

        @JvmField
        var fallbackImage: FallbackImage? = null

        @JvmField
        val operationQueue: OperationQueue

        @JvmField
        val cache1000: PerformanceCache

        @JvmField
        val cache1002: PerformanceCache

        @JvmField
        val emptyValues: EmptyValues

        /**
         * Runs once, when the companion is first touched, so every caller shares the same queue
         * and caches.
         */
        init {
            OperationQueue()
            operationQueue = OperationQueue()
            cache1000 = PerformanceCache(1000)
            PerformanceCache(1007)
            PerformanceCache(1008)
            cache1002 = PerformanceCache(1002)
            emptyValues = EmptyValues(0, LongArray(0), arrayOf())
        }

        @JvmStatic
        fun describe(value: Any, message: String): String {
            return message + " value: " + value
        }

        /**
         * Converts raw object to Boolean. If can't - returns null.
         */
        @JvmStatic
        fun toBooleanOrNull(rawObject: Any?): Boolean? {
            if (rawObject == null) {
                return null
            }

            val value = if (rawObject is Boolean) {
                rawObject
            } else if (rawObject is String) {
                rawObject.toBoolean()
            } else {
                Logger.logWarning("i", "Can't convert raw object to Boolean : " + rawObject)
                null
            }

            return value
        }

        /**
         * Converts raw object to Boolean. If can't - returns false.
         */
        @JvmStatic
        fun toBoolean(rawObject: Any?): Boolean {
            val value = ValueConverter.toBooleanOrNull(rawObject)
            return value ?: false
        }

        /**
         * Converts raw object to float. If can't - returns default value 1.0.
         */
        @JvmStatic
        fun toFloat(string: String?): Float {
            var result = 1.0f
            if (string != null) {
                try {
                    result = ValueConverter.asFloat(string)
                } catch (e: NumberFormatException) {
                    Logger.logWarningWithThrowable("i", "Can't convert raw object to float : " + string + "; use default value: " + result,
                            e)
                }

            }

            return result
        }

        /**
         * Converts raw object to float. If can't - returns null.
         */
        @JvmStatic
        fun toFloatOrNull(rawObject: Any?): Float? {
            if (rawObject == null) {
                return null
            }

            var value: Float? = null
            try {
                // Any NumberFormatException from asFloat, including one for an unsupported type,
                // becomes null.
                value = ValueConverter.asFloat(rawObject)
            } catch (e: NumberFormatException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to Float : " + rawObject, e)
            }

            return value
        }

        @JvmStatic
        @Throws(NumberFormatException::class)
        fun asFloat(rawObject: Any?): Float {
            val result: Float

            if (rawObject == null) {
                throw NumberFormatException("Object to parse is null")
            } else if (rawObject is Number) {
                result = rawObject.toFloat()
            } else if (rawObject is String) {
                result = rawObject.toFloat()
            } else {
                throw NumberFormatException("Raw object can't be converted to float: " + rawObject)
            }

            return result
        }

        /**
         * Converts raw object to int. If can't - returns default value.
         */
        @JvmStatic
        fun toIntOrDefault(defaultValue: Int, rawObject: Any?): Int {
            if (rawObject == null) {
                return defaultValue
            }

            try {
                // Goes through asLong then toInt, which keeps the low 32 bits: 4294967297L becomes
                // 1 and Double 3.7 becomes 3, while the String "3.7" fails asLong and returns the
                // default.
                return ValueConverter.asLong(rawObject).toInt()
            } catch (e: NumberFormatException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to int : " + rawObject + "; use default value: " + defaultValue, e)
                return defaultValue
            }

        }

        /**
         * Converts raw object to int. If can't - returns null.
         */
        @JvmStatic
        fun toIntOrNull(rawObject: Any?): Int? {
            if (rawObject == null) {
                return null
            }

            var value: Int? = null
            try {
                // Same path as toIntOrDefault: "12" gives 12, "12.0" logs and gives null, and
                // out-of-range longs wrap rather than fail.
                value = ValueConverter.asLong(rawObject).toInt()
            } catch (e: NumberFormatException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to Integer : " + rawObject, e)
            }

            return value
        }

        /**
         * Converts raw object to list. If can't - returns empty list.
         */
        @JvmStatic
        fun toList(rawObject: Any?): List<*> {
            if (rawObject == null) {
                return emptyList<Any>()
            }
            // A List is returned as the same instance and anything else is wrapped, e.g. "a"
            // becomes ["a"].
            return if (rawObject is List<*>) {
                rawObject
            } else {
                listOf<Any?>(rawObject)
            }
        }

        /**
         * Converts raw object to long. If can't - returns default value.
         */
        @JvmStatic
        fun toLongOrDefault(defaultValue: Long, rawObject: Any?): Long {
            if (rawObject == null) {
                return defaultValue
            }

            // Starts at the default, so a caught failure leaves it unchanged.
            var value = defaultValue
            try {
                value = ValueConverter.asLong(rawObject)
            } catch (e: NumberFormatException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to long : " + rawObject + "; use default value: " + defaultValue,
                        e)
            }

            return value
        }

        /**
         * Converts raw object to Long. If can't - returns null value.
         */
        @JvmStatic
        fun toLongOrNull(rawObject: Any?): Long? {
            if (rawObject == null) {
                return null
            }

            var value: Long? = null
            try {
                value = ValueConverter.asLong(rawObject)
            } catch (e: NumberFormatException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to Long : " + rawObject, e)
            }

            return value
        }

        @JvmStatic
        @Throws(NumberFormatException::class)
        fun asLong(rawObject: Any?): Long {
            val result: Long

            if (rawObject == null) {
                throw NumberFormatException("Object to parse is null")
            } else if (rawObject is Number) {
                result = rawObject.toLong()
            } else if (rawObject is String) {
                result = rawObject.toLong()
            } else {
                throw NumberFormatException("Raw object can't be converted to long: " + rawObject)
            }

            return result
        }

        /**
         * Converts raw object to map. If can't - returns null.
         */
        @JvmStatic
        fun toMap(rawObject: Any?): Map<*, *>? {
            if (rawObject == null) {
                return null
            }

            var value: Map<*, *>? = null
            try {
                // A non-Map fails the cast with ClassCastException, which is logged and turned
                // into null.
                value = rawObject as Map<*, *>?
            } catch (e: ClassCastException) {
                Logger.logWarningWithThrowable("i", "Can't convert raw object to Map : " + rawObject, e)
            }

            return value
        }


        /**
         * Converts raw object to String. If can't - returns empty string.
         */
        @JvmStatic
        fun toStringOrEmpty(rawObject: Any?): String {
            // Non-null values use their own toString, so a List yields its printed form.
            return if (rawObject == null) "" else rawObject.toString()
        }

        /**
         * Converts raw object to String. If can't - returns default value.
         */
        @JvmStatic
        fun toStringOrDefault(rawObject: Any?, defaultValue: String?): String? {
            // Only null gets the default; an empty string is returned as is.
            return if (rawObject == null) defaultValue else rawObject.toString()
        }
    }

}
