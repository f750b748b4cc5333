/*
 * OnSuccessListener that forwards a success result according to kind. Kind 1 hands the result and
 * callback to ScannerCameraFragment.deliverSuccess; every other kind invokes the stored Function1
 * directly with the result.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.prirero.android.modules.qrscanner.ScannerCameraFragment;

import kotlin.jvm.functions.Function1;

public final class SuccessCallbackAdapter implements OnSuccessListener {

    public final int kind;
    public final Function1 callback;

    public SuccessCallbackAdapter(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 0 and the default behave the same; e.g. kind 2 or -1 also calls the callback
        // directly.
        switch (this.kind) {
            case 0:

                this.callback.invoke(result);
                break;
            case 1:

                ScannerCameraFragment.deliverSuccess(result, this.callback);
                break;
            default:

                this.callback.invoke(result);
                break;
        }
    }
}
