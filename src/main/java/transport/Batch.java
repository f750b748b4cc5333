/*
 * Immutable holder tying a context event and a header Wrapper to a list of events and a tag, all
 * set once by the constructor.
 */
package transport;

import java.util.List;

public final class Batch {
    public static final int DEFAULT_INDEX = 0;
    public final ExperimentEvent context;
    public final List events;
    public final String tag;
    public final Wrapper header;

    public Batch(ExperimentEvent clientContext, List list, Wrapper header, String tag) {
        this.context = clientContext;
        this.events = list;
        this.header = header;
        this.tag = tag;
    }
}
