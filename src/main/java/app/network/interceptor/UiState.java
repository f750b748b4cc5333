package app.network.interceptor;

/** A state of the connection to the event server, as ConnectionStateProvider publishes it. */
public abstract class UiState {
}
