/*
 * Three shared UiState constants of one class that adds no fields or behaviour.
 */
package app.network.interceptor;

public final class ErrorState extends UiState {
    public static final ErrorState FIRST = new ErrorState();
    public static final ErrorState SECOND = new ErrorState();
    public static final ErrorState THIRD = new ErrorState();
}
