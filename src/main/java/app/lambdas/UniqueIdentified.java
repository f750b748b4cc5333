/*
 * Gives each instance a long id: the most significant 64 bits of a fresh random UUID.
 */
package app.lambdas;

import java.util.UUID;

public abstract class UniqueIdentified {
    public final long uniqueId = UUID.randomUUID().getMostSignificantBits();
}
