/*
 * Completable that subscribes the downstream observer to a source whose type depends on kind. The
 * mapper and delayErrors are passed to the inner observer it creates. Kind 0 subscribes that inner
 * observer to the source directly. Any other kind treats the source as an Observable and first
 * lets ScalarHelper try to handle the subscription. The inner observer is subscribed only when
 * that attempt returns false.
 */
package app.rx.completable;

import rxutil.ScalarHelper;

import io.reactivex.Observable;
import io.reactivex.CompletableObserver;
import io.reactivex.g_2;
import io.reactivex.internal.operators.mixed.d_2;

import functions.MapperFunction;

public final class ObservableCompletable extends io.reactivex.Completable {
    public final MapperFunction observer;
    public final Object source;
    public final boolean delayErrors;
    /**
     * Fixes both the type of source and the branch that subscribeActual takes. A source of the
     * wrong type fails with ClassCastException.
     */
    public final int kind;

    public ObservableCompletable(Object source, MapperFunction mapper, boolean delayErrors, int kind) {
        this.kind = kind;
        this.source = source;
        this.observer = mapper;
        this.delayErrors = delayErrors;
    }

    @Override // io.reactivex.Completable
    public final void subscribeActual(CompletableObserver downstream) {
        switch (this.kind) {
            case 0:
                g_2 g_2Source = (g_2) this.source;
                g_2Source.subscribe(new d_2(downstream, this.observer, this.delayErrors));
                return;
            default:
                Observable observable = (Observable) this.source;
                if (ScalarHelper.tryScalarSubscribe(observable, this.observer, downstream)) {
                    // When ScalarHelper handles the subscription, the source is not subscribed a
                    // second time.
                    return;
                }
                observable.subscribe(new io.reactivex.internal.operators.mixed.g_2(downstream, this.observer, this.delayErrors));
                return;
        }
    }
}
