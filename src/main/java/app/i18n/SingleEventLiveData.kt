package app.i18n

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each value set on it to an observer only once.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * Set by every setValue and cleared by the first wrapped observer that forwards the value.
     */
    @JvmField val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the one that wins compareAndSet receives each value.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Forwards a value only while it is still pending, so it is consumed once.
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    public override fun setValue(t: T?) {
        // Must come before super.setValue, which dispatches to active observers at once.
        pending.set(true)
        super.setValue(t)
    }
}
