package androidx.camera.core.impl

/** m checks that an output config does not set both a target aspect ratio and a target resolution. */
object m0_2 {
    @JvmStatic
    fun m(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}
