package app.http;

/**
 * The common type of the speed sources: the factors, ZeroSpeed and SpeedSource. It has no members.
 */
public interface MeetingErrorCallback {
}
