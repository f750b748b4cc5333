/*
 * Single shared ModeratorBlock constant; its class adds nothing to the base.
 */
package app.network.interceptor;

public final class LoadingState extends ModeratorBlock {
    public static final LoadingState LOADING = new LoadingState();
}
