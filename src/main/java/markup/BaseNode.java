/*
 * Holds the state shared by parsed markup nodes: a name, a start offset, attributes and a mutable
 * end offset.
 */
package markup;

import java.util.Map;

public abstract class BaseNode implements Node {

    public final String name;
    public final int start;
    public final Map attributes;
    public int end;

    public BaseNode(String name, int start, Map<String, String> attributes) {
        // -1 marks a node that is still open, and hasEnd turns true only once end is 0 or greater.
        this.end = -1;
        this.name = name;
        this.start = start;
        this.attributes = attributes;
    }

    @Override
    public Map getAttributes() {
        return this.attributes;
    }

    public final boolean hasEnd() {
        return end > -1;
    }

}
