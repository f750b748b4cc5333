/*
 * Function0 that passes a stored input to a ResultPayload's listener; both kinds behave the same.
 * The holder is cast to ResultPayload, so any other ResultHolder type throws ClassCastException. A
 * null listener makes invoke throw IllegalStateException with a string-table message; otherwise it
 * calls onResult with payload.input and returns Unit.
 */
package unnamed;

import app.activityresult.ResultListener;
import app.results.ResultHolder;
import app.results.ResultPayload;
import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultCallbackRunner implements Function0 {

    public final int kind;
    public final ResultHolder holder;

    public ResultCallbackRunner(ResultHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                ResultHolder holder = this.holder;
                ResultPayload payload = (ResultPayload) holder;
                ResultListener listener = payload.listener;
                // result stays null only when the listener is missing, and that null is what
                // triggers the exception below.
                Unit result = null;
                if (listener != null) {
                    listener.onResult(payload.input);
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    throw new IllegalStateException(StringTable.get(1374));
                }
                return Unit.INSTANCE;
            default:

                ResultHolder holder2 = this.holder;
                ResultPayload payload2 = (ResultPayload) holder2;
                ResultListener listener2 = payload2.listener;
                // As in kind 0, a null listener leaves result2 null and leads to the throw;
                // onResult is never called in that case.
                Unit result2 = null;
                if (listener2 != null) {
                    listener2.onResult(payload2.input);
                    result2 = Unit.INSTANCE;
                }
                if (result2 == null) {
                    throw new IllegalStateException(StringTable.get(1374));
                }
                return Unit.INSTANCE;
        }
    }
}
