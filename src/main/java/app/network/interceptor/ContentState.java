/*
 * Three shared ConnectionEvent constants of one class that adds no fields or behaviour.
 */
package app.network.interceptor;

public final class ContentState extends ConnectionEvent {
    public static final ContentState FIRST = new ContentState();
    public static final ContentState SECOND = new ContentState();
    public static final ContentState THIRD = new ContentState();
}
