package androidx.camera.core.impl

/** k freezes a config into an options bundle. */
object y0_2 {
    @JvmStatic
    fun k(config: Config): OptionsBundle = OptionsBundle.from(config)
}
