/*
 * One shared ModeratorBlock constant whose class adds no fields or behaviour.
 */
package app.network.interceptor;

public final class EmptyState2 extends ModeratorBlock {
    public static final EmptyState2 EMPTY = new EmptyState2();
}
