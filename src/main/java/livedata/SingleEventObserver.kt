package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Takes one value from [liveData]: stops observing, then hands the value to [onEvent]. */
class SingleEventObserver<T>(private val liveData: LiveData<T>, private val onEvent: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        onEvent(value)
    }
}
