/*
 * Immutable wrapper holding one TimeEvent as its payload.
 */
package transport;

public final class Wrapper {
    public static final int DEFAULT_FLAGS = 0;
    public final TimeEvent payload;

    public Wrapper(TimeEvent payload) {
        this.payload = payload;
    }
}
