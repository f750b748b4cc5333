package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/** A view model provider over a store that creates missing models with an s1_2 factory. */
class v1_2(store: w1_2, factory: s1_2, extras: CreationExtras) : ViewModelProvider(store, adapt(factory), extras) {
    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun adapt(factory: s1_2) = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass as Class<p1_2>) as T
        }
    }
}
