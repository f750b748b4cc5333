package app.network.interceptor;

/** An event of the device's network connection (ContentState: lost or regained). */
public abstract class ConnectionEvent {
}
