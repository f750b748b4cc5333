/*
 * Loader base class that sorts failures: an ExecutionException is unwrapped to its cause, back-end
 * exceptions go to the subclass's onBackEndError, and anything else is only logged.
 */
package app.activation3;

import tasks.AsyncLoader;

import com.prirero.android.tasks.BackEndTask;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

/**
 * Convenience loader which handles {@link BackEndTask.BackEndException}.
 */
public abstract class ErrorHandlingTask extends AsyncLoader {
    public final boolean enabled;

    public ErrorHandlingTask() {
        enabled = true;
    }

    @Override
    public void onError(Throwable error) {
        // Unwrapping first lets a BackEndException that an executor wrapped still reach
        // onBackEndError instead of the generic log.
        if (error instanceof ExecutionException) {
            error = error.getCause();
        }

        if (error instanceof BackEndTask.BackEndException) {
            onBackEndError((BackEndTask.BackEndException) error);
        } else {
            Timber.e(error);
        }
    }

    /**
     * Called when the task failed with a {@link BackEndTask.BackEndException}.
     */
    public abstract void onBackEndError(BackEndTask.BackEndException e);
}
