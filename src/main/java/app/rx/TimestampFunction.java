package app.rx;

import io.reactivex.d0_2;

import java.util.concurrent.TimeUnit;

import functions.Function;
import timing.TimedValue;

public final class TimestampFunction implements Function {
    public final TimeUnit unit;
    public final d0_2 scheduler;

    public TimestampFunction(TimeUnit unit, d0_2 scheduler) {
        this.unit = unit;
        this.scheduler = scheduler;
    }

    /**
     * Pairs the item with the scheduler's current time in unit, storing that unit too.
     */
    @Override
    public final Object apply(Object t) {
        TimeUnit unit_ = this.unit;
        return new TimedValue(t, scheduler.now(unit_), unit_);
    }
}
