/*
 * Hands a completer to the executor of a shared DateAndDurationState, and the state later
 * completes the future on that executor. The kind only picks the kind of the posted runnable and
 * the label that is returned.
 */
package app.concurrent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import text.StringTable;

import java.util.concurrent.Executor;

public final class ExecutorCallback implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final DateAndDurationState state;

    public ExecutorCallback(DateAndDurationState dateAndDurationState, int kind) {
        this.kind = kind;
        this.state = dateAndDurationState;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        DateAndDurationState dateAndDurationState = this.state;
        // Kind 0 posts a runnable of kind 1, and any other kind posts one of kind 0. Both
        // runnables end in state.complete. CallbackToFutureAdapter uses the returned object only
        // as the future's label in toString.
        switch (kind) {
            case 0:
                ((Executor) dateAndDurationState.executor).execute(new ExecutorRunnable(dateAndDurationState, completer, 1));
                return StringTable.lookup(6159);
            default:
                ((Executor) dateAndDurationState.executor).execute(new ExecutorRunnable(dateAndDurationState, completer, 0));
                return "addCaptureRequestOptions";
        }
    }
}
