package bb

/** A value whose [c] instance is the default one (CompatUtils.isDefaultValue compares with it). */
class e_2 private constructor() {
    companion object {
        @JvmField
        val c = e_2()
    }
}
