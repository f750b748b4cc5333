package text

/** Joins the string forms of its parts, in order. */
object Concat {
    @JvmStatic fun build(vararg parts: Any?): String = parts.joinToString("")
}
