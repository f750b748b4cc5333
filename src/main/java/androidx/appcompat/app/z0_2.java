package androidx.appcompat.app;

/**
 * The result of searching a stretch of a stream for a timestamp: type 0 found the target at
 * the position, -1 overshot (the timestamp and position become the new ceiling), -2 fell short
 * (they become the new floor), -3 no timestamp in range.
 */
public final class z0_2 {
    public static final z0_2 e = new z0_2(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public z0_2(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }

    /** The target was found at this position. */
    public static z0_2 b(long bytePosition) {
        return new z0_2(0, -9223372036854775807L, bytePosition);
    }
}
