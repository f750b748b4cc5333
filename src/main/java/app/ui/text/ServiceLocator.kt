package app.ui.text

import features.FeatureGate
import state.StateHolder

/**
 * This class is used to get the instance of the helper
 */
object ServiceLocator {

    val dragCallback = StateHolderProvider()

    /**
     * Returns the cached helper, creating and caching it when the feature is enabled
     * and falling back to the default helper otherwise.
     *
     * @return [StateHolder]
     *
     */
    fun getHelper(): StateHolder {
        val provider = dragCallback
        val cached = provider.holder
        // A cached helper is returned even if the feature gate has since been turned off.
        return if (cached != null) {
            cached
        } else if (FeatureGate.isEnabled()) {
            val created = provider.create()
            // The result of create() is stored, so it is reused on later calls.
            provider.holder = created
            created!!
        } else {
            // The fallback is never stored, so the gate is checked again on every uncached call.
            androidx.camera.extensions.internal.d_2.i
        }
    }
}
