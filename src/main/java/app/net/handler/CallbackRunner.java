/*
 * Runnable that calls one Callbacks method when run. Kinds 0 and 1 call onSuccess, and any other
 * kind calls onFailure, so the outcome is fixed at construction.
 */
package app.net.handler;

public final class CallbackRunner implements Runnable {

    public final int kind;
    public final Callbacks callbacks;

    public CallbackRunner(final Callbacks callbacks, final int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        final int type = this.kind;
        final Callbacks cb = this.callbacks;
        switch (type) {
            case 0:
                cb.onSuccess();
                break;
            case 1:
                cb.onSuccess();
                break;
            default:
                cb.onFailure();
        }
    }

}
