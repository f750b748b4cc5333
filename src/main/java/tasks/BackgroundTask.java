package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work done off the main thread; its outcome, onSuccess or onError, is delivered on the main thread.
 */
public abstract class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void doInBackground() throws Exception;

    /** Runs on the calling (main) thread before doInBackground. */
    public void onPreExecute() {
    }

    public void onSuccess() {
    }

    public void onError(Throwable e) {
    }

    public final void execute() {
        run(EXECUTOR);
    }

    /** Like execute, but one task at a time, in the order they were submitted. */
    public final void executeSerial() {
        run(SERIAL_EXECUTOR);
    }

    private void run(ExecutorService executor) {
        onPreExecute();
        executor.execute(() -> {
            try {
                doInBackground();
                MAIN.post(this::onSuccess);
            } catch (Throwable e) {
                MAIN.post(() -> onError(e));
            }
        });
    }
}
