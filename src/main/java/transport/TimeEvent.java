package transport;

/** The storage figures a Wrapper (the global transport metrics) carries. */
public final class TimeEvent {
}
