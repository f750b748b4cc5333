/*
 * Delivers an activity result to a one-shot callback stored on the activity. Mode 0 reads the
 * result as a Boolean grant for resultCallback. Any other mode reads it as a List for
 * pendingCallback.
 */
package app.lambdas;

import com.prirero.android.PrireRoActivity;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultCallback<O> implements ActivityResultCallback<O> {
    public final PrireRoActivity activity;

    public final int mode;

    public ResultCallback(PrireRoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(O arg) {
        int mode = this.mode;
        PrireRoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Boolean isGranted = (Boolean)arg;
                Function1 callback = activity.resultCallback;
                // With no stored callback the result is dropped; otherwise the callback runs and
                // its field is then set to null, so it runs at most once.
                if (callback != null) {
                    callback.invoke(isGranted);
                    // The field is cleared after the callback has been invoked, so a new callback
                    // stored during the invoke is wiped as well.
                    activity.resultCallback = null;
                }
                return;
            }
            default: {
                List result = (List)arg;
                Function1 callback = activity.pendingCallback;
                if (callback != null) {
                    callback.invoke(result);
                    activity.pendingCallback = null;
                }
                return;
            }
        }
    }
}
