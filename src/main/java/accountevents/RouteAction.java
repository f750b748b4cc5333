/*
 * Base type holding one string key, set once through the subclass constructor.
 */
package accountevents;

public abstract class RouteAction {
    public final String key;

    public RouteAction(String str) {
        this.key = str;
    }
}
