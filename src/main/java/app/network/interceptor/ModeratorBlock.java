package app.network.interceptor;

/** A step of checking the event server while the network is back (LoadingState, EmptyState2). */
public abstract class ModeratorBlock {
}
