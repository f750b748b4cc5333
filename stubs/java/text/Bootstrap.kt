// Stand-in for the app-protection SDK's class-load hooks (static blocks of protected classes call
// them): nothing to set up here.
package text

object Bootstrap {
    @JvmStatic fun run() {}

    @JvmStatic fun init() {}

    @JvmStatic fun ensureInitialized() {}
}
