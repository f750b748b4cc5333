package support

/** Text to be barcode-encoded that may carry an ECI marker at some positions instead of a character. */
interface ExtendedCharSequence : CharSequence {
    fun isEci(index: Int): Boolean

    fun getEci(index: Int): Int
}
