/*
 * Base type holding one string key, assigned once by the subclass constructor.
 */
package accountevents;

public abstract class ScreenAction {
    public final String key;

    public ScreenAction(String str) {
        this.key = str;
    }
}
