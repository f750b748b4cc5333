package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** j gives the coroutine scope of a view model, cancelled when the model is cleared. */
object o_2 {
    @JvmStatic
    fun j(model: ViewModel): CoroutineScope = model.viewModelScope
}
