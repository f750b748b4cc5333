package callbacks2

import app.capture.ManualEntryTabState

/**
 * Passes a value on to [callback]; [type] selects how the value is checked first.
 */
class TaggedCallback(
    @JvmField val type: Int,
    @JvmField val callback: Function1<Any?, Any?>?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Each case casts the value to its expected type and throws ClassCastException on a
        // mismatch. Only type 1 accepts a null callback; the others throw.
        when (type) {
            0 -> callback!!.invoke(value as Boolean)
            1 -> callback?.invoke(value as ManualEntryTabState)
            2 -> callback!!.invoke(value as String)
            3 -> {
                val text = value as String
                // only a single digit is passed on
                if (text.length == 1 && Regex("\\d").matches(text)) {
                    callback!!.invoke(text)
                }
            }
            else -> callback!!.invoke(value as String)
        }
    }
}
