/*
 * Wraps each item in a Timed that holds the scheduler's current time in the configured unit.
 */
package app.rx;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;

public final class TimestampFunction implements Function {
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimestampFunction(TimeUnit unit, Scheduler scheduler) {
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final Object apply(Object t) {
        // The unit is read once, so the timestamp and the Timed's unit label always agree.
        TimeUnit unit_ = this.unit;
        return new Timed(t, scheduler.now(unit_), unit_);
    }
}
