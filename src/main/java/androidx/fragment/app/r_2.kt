package androidx.fragment.app

import androidx.compose.runtime.Composer

/** Small helpers the code calls: string endings, a cast that no value passes, and a remembered-value lookup. */
object r_2 {
    /** Appends value and end, and returns the built string. */
    @JvmStatic
    fun p(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    /** Appends value and end, and returns the built string. */
    @JvmStatic
    fun q(builder: StringBuilder, value: String?, end: String): String = builder.append(value).append(end).toString()

    /** A cast to a type that nothing in the app implements: null passes, any other value fails. */
    @JvmStatic
    fun w(value: Any?) {
        if (value != null) throw ClassCastException(value.javaClass.name)
    }

    /** Ends the current replace group, starts the one with key, and returns the value remembered there. */
    @JvmStatic
    fun g(composer: Composer, unused: Boolean, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
