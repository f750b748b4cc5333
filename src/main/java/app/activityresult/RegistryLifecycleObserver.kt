/*
 * Binds one result key to a lifecycle. On ON_START it stores the callback and contract under the
 * key and delivers any result already held for it. On ON_STOP it drops that stored entry, and on
 * ON_DESTROY it unregisters the key.
 */
package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import contract.ResultContract

class RegistryLifecycleObserver<I, O>(
    private val registry: ActivityResultRegistry,
    private val key: String,
    private val callback: ResultCallback<O>,
    private val contract: ResultContract<I, O>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.e[key] = CallbackContract(contract, callback)
            // The held value is removed before the callback runs, so it is delivered once even if
            // the lifecycle starts again.
            if (registry.f.containsKey(key)) {
                val parsedResult = registry.f[key] as? O
                registry.f.remove(key)
                callback.onResult(parsedResult)
            }
            // A pending ActivityResult is removed, then parsed through the contract from its
            // result code and data before being passed to the callback.
            val bundle = androidx.core.os.a_2.e(registry.g, key) as ActivityResult?
            if (bundle != null) {
                registry.g.remove(key)
                callback.onResult(contract.parseResult(bundle.resultCode, bundle.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.e.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
