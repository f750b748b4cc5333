package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One-shot loader: doInBackground runs on a background thread, then its result goes to onSuccess,
 * or what it threw to onError, on the main thread.
 */
public abstract class AsyncLoader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract Object doInBackground(Object... params) throws Exception;

    public abstract void onError(Throwable error);

    public abstract void onSuccess(Object result);

    public Future<?> execute(Object... params) {
        Handler main = new Handler(Looper.getMainLooper());
        return EXECUTOR.submit(() -> {
            try {
                Object result = doInBackground(params);
                main.post(() -> onSuccess(result));
            } catch (Throwable t) {
                main.post(() -> onError(t));
            }
        });
    }
}
