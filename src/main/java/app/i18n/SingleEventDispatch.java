/*
 * Function placed between a SingleEventLiveData and an observer. It forwards a value only when it
 * flips the live data's pending flag from true to false, so each posted event reaches at most one
 * delivery.
 */
package app.i18n;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleEventDispatch implements Function1 {
    public final SingleEventLiveData liveData;
    public final Observer observer;

    public SingleEventDispatch(SingleEventLiveData singleEventLiveData, Observer observer) {
        this.liveData = singleEventLiveData;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Deliver the value only once per pending event
        if (this.liveData.pending.compareAndSet(true, false)) {
            this.observer.onChanged(obj);
        }
        return Unit.INSTANCE;
    }
}
