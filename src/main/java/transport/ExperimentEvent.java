package transport;

/** The time window a Batch of transport metrics covers. */
public final class ExperimentEvent {
}
