/*
 * Holds four mutable long timestamps and two lock objects; the class itself does no locking.
 */
package timing;

public final class TimingState {
    public final Object startLock = new Object();
    public final Object endLock = new Object();
    public long lastSyncMillis;
    public long startMillis;
    public long endMillis;
    public long lastUpdateMillis;
}
