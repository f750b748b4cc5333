package timing;

import android.os.Handler;
import android.os.Looper;

/** Delayed actions on the main thread. */
public final class Delays {
    private Delays() {}

    /**
     * A runnable that runs action delayMs after its last call: calling it again within the delay
     * starts the delay over.
     */
    public static Runnable create(long delayMs, Runnable action) {
        Handler handler = new Handler(Looper.getMainLooper());
        return () -> {
            handler.removeCallbacks(action);
            handler.postDelayed(action, delayMs);
        };
    }
}
