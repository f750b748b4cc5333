package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A view model factory that hands each created model a saved state handle, restored from the
 * owner's saved state registry under the model's key, with defaultArgs as the defaults.
 */
abstract class a_2(owner: SavedStateRegistryOwner, private val defaultArgs: Bundle?) : ViewModelProvider.Factory {
    private val registry = owner.savedStateRegistry

    abstract fun <T : p1_2> create(key: String, modelClass: Class<T>, handle: f1_2): T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val key = modelClass.canonicalName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val handle = SavedStateHandle.createHandle(registry.consumeRestoredStateForKey(key), defaultArgs)
        registry.registerSavedStateProvider(key, handle.savedStateProvider())
        return create(key, modelClass as Class<p1_2>, handle) as T
    }
}
