package androidx.work

/** a reads work data back from the bytes it was stored as. */
object i_2 {
    @JvmStatic
    fun a(bytes: ByteArray): Data = Data.fromByteArray(bytes)
}
