/*
 * Immutable pairing of a name with a list, both set once by the constructor.
 */
package transport;

import java.util.List;

public final class Group2 {
    public static final int DEFAULT_MASK = 0;
    public final String name;
    public final List data;

    public Group2(String name, List data) {
        this.name = name;
        this.data = data;
    }
}
