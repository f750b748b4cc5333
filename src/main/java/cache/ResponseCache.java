/*
 * One static LinkedHashMap shared by all users, kept in insertion order.
 */
package cache;

import java.util.LinkedHashMap;

public abstract class ResponseCache {

    public static final LinkedHashMap entries = new LinkedHashMap();
}
