/*
 * One Consumer whose behaviour depends on kind: 0 ignores its argument, 2 requests unbounded items
 * from a Subscription, and any other value reports its Throwable to ComposeUtils.onError.
 */
package app.rx;

import app.branding.ComposeUtils;

import io.reactivex.functions.Consumer;

import text.StringTable;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import org.reactivestreams.Subscription;

public final class DispatchingConsumer implements Consumer {
    public final int kind;

    public DispatchingConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                // No op
                break;
            case 2:
                Subscription p = (Subscription) arg;
                // Long.MAX_VALUE is the Reactive Streams value for unbounded demand.
                p.request(Long.MAX_VALUE);
                break;
            // Here the argument must be a Throwable; it is wrapped in
            // OnErrorNotImplementedException before being reported.
            default:
                Throwable e = (Throwable) arg;
                ComposeUtils.onError(new OnErrorNotImplementedException(e));
                break;
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom name.
        switch (this.kind) {
            case 0:
                return StringTable.get(4544);
            default:
                return super.toString();
        }
    }
}
