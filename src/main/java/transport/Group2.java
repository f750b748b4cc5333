package transport;

import java.util.Collections;
import java.util.List;

import cache.CacheLocks;

/**
 * Names a data list; the constructor keeps the caller's list reference rather than copying it.
 */
public final class Group2 {
    public static final int DEFAULT_MASK = 0;
    public final String name;
    public final List data;

    public Group2(String name, List data) {
        this.name = name;
        this.data = data;
    }

    static {
        Collections.unmodifiableList((List) new CacheLocks(24).value);
    }
}
