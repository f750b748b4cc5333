/*
 * fitItems takes an int limit and a List, and returns a List.
 */
package lists;

import java.util.List;

public interface ListProvider {
    List fitItems(int limit, List result);
}
