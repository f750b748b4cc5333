/*
 * Immutable snapshot of sync progress: a done count, a total and a syncing flag, compared and
 * hashed by all three fields. The static copy builds a new instance that takes each field either
 * from an existing snapshot or from the arguments, chosen per field by a bit mask.
 */
package app.sync.progress;

import text.StringTable;

public final class SyncProgress {
    public final int done;
    public final int total;
    public final boolean syncing;

    public SyncProgress(int done, int total, boolean syncing) {
        this.done = done;
        this.total = total;
        this.syncing = syncing;
    }

    // Each set bit of mask takes the matching value from progress instead of the given one.
    public static SyncProgress copy(SyncProgress progress, int done, int total, boolean syncing, int mask) {
        // Bit 1 picks done, bit 2 total and bit 4 syncing; for example mask 5 keeps done and
        // syncing from progress and takes the given total.
        int newDone = (mask & 1) != 0 ? progress.done : done;
        int newTotal = (mask & 2) != 0 ? progress.total : total;
        boolean newSyncing = (mask & 4) != 0 ? progress.syncing : syncing;
        return new SyncProgress(newDone, newTotal, newSyncing);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SyncProgress)) {
            return false;
        }
        SyncProgress other = (SyncProgress) o;
        if (done != other.done) {
            return false;
        }
        if (total != other.total) {
            return false;
        }
        return syncing == other.syncing;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(done) * 31;
        int combined = kotlin.reflect.jvm.internal.impl.builtins.a_2.d(total, result, 31);
        return Boolean.hashCode(syncing) + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringTable.get(266)).append(done)
                .append(", total=").append(total).append(", syncing=").append(syncing).append(')').toString();
    }
}
