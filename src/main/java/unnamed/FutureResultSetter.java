/*
 * Runnable that takes a future's result, casts it to e_2 and stores it in a MutableState; both
 * kinds do the same thing. Any throwable from get, the cast or setValue leaves run unwrapped
 * through sneakyThrow.
 */
package unnamed;

import androidx.camera.lifecycle.e_2;

import app.camera.CameraFutureHolder;
import androidx.compose.runtime.MutableState;
import app.concurrent.FutureHolder;

public final class FutureResultSetter implements Runnable {

    public final int kind;
    public final FutureHolder future;
    public final MutableState state;

    public FutureResultSetter(CameraFutureHolder future, MutableState state, int kind) {
        this.kind = kind;
        this.future = future;
        this.state = state;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:

                    this.state.setValue((e_2) this.future.get());
                    break;
                default:

                    this.state.setValue((e_2) this.future.get());
                    break;
            }
        } catch (Throwable e) {
            // sneakyThrow always throws and never returns; the throw keyword here only satisfies
            // the compiler's flow checks.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original throwable unwrapped, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast never fails, and a checked throwable escapes
        // without run declaring it.
        throw (T) thrown;
    }
}
