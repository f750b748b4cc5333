package app.http;

/**
 * Marker interface for speed sources.
 */
public interface SpeedSource extends MeetingErrorCallback {
}
