/*
 * Provides one shared INSTANCE and four fixed durations of 1000, 2000, 500 and 250 milliseconds.
 * Each is built with DurationKt.toDuration in the static block and kept in a long field.
 */
package app.camera;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeConstants {
    public static final TimeConstants INSTANCE;
    public static final long ONE_SECOND;
    public static final long TWO_SECONDS;
    public static final long HALF_SECOND;
    public static final long QUARTER_SECOND;

    static {
        INSTANCE = new TimeConstants();
        Duration.Companion companion = Duration.Companion;
        DurationUnit unit = DurationUnit.MILLISECONDS;
        ONE_SECOND = DurationKt.toDuration(1000L, unit);
        TWO_SECONDS = DurationKt.toDuration(2000L, unit);
        HALF_SECOND = DurationKt.toDuration(500L, unit);
        QUARTER_SECOND = DurationKt.toDuration(250L, unit);
    }
}
