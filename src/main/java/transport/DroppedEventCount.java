/*
 * Immutable pair of how many events were dropped and the LogEventDropped reason given for them.
 */
package transport;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DroppedEventCount {
    public final long count;
    public final LogEventDropped.Reason reason;

    public DroppedEventCount(long count, LogEventDropped.Reason reason) {
        this.count = count;
        this.reason = reason;
    }
}
