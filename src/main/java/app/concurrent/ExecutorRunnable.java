/*
 * Runnable posted by ExecutorCallback. When the executor runs it, it passes its completer to the
 * shared state's complete method.
 */
package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ExecutorRunnable implements Runnable {
    public final int kind;
    public final DateAndDurationState state;
    public final CallbackToFutureAdapter.Completer completer;

    public ExecutorRunnable(DateAndDurationState dateAndDurationState, CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.state = dateAndDurationState;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        CallbackToFutureAdapter.Completer completer = this.completer;
        // Both branches do the same thing, so kind 0 and every other value end in one call to
        // state.complete with the stored completer.
        switch (kind) {
            case 0:
                this.state.complete(completer);
                return;
            default:
                this.state.complete(completer);
                return;
        }
    }
}
