/*
 * Process-wide one-shot flags held in atomics. consume reads and clears the consumable flag in one
 * atomic step, so only one caller sees true each time it is set.
 */
package app.i18n;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsumableFlags implements DelayedPreloadManager {
    public static final ConsumableFlags INSTANCE = new ConsumableFlags();
    public static final AtomicBoolean consumable = new AtomicBoolean(false);
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    // Returns the flag and clears it
    public final boolean consume() {
        return consumable.getAndSet(false);
    }
}
