/*
 * Process-wide map from string keys to objects, held in one static HashMap.
 */
package app.i18n;

import java.util.HashMap;

public abstract class SimpleCache {
    public static final HashMap<String, Object> cache = new HashMap<>();
}
