/*
 * When a Timer fires it, cancels the held HttpTaskBase job, so scheduling it with a delay cancels
 * that job once the delay passes.
 */
package app.https;

import java.util.TimerTask;

import app.http.HttpTaskBase;

public final class CancelTimerTask extends TimerTask {
    public final HttpTaskBase job;

    public CancelTimerTask(HttpTaskBase job) {
        this.job = job;
    }

    @Override
    public final void run() {
        this.job.cancel();
    }
}
