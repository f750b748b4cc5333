package text

/** A text range packed in a Long: start in the high 32 bits, end in the low 32 bits. */
object TextRanges {
    @JvmStatic fun min(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())

    @JvmStatic fun max(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())
}
