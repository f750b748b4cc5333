/*
 * Carries the id of the chosen toolbar action and an extra int. handled starts as true and is the
 * only mutable field.
 */
package textselection;

public final class ToolbarItemEvent {
    /**
     * The id of the selected action.
     */
    public final int actionId;

    public final int extra;

    public boolean handled = true;

    public ToolbarItemEvent(int actionId, int extra) {
        this.actionId = actionId;
        this.extra = extra;
    }
}
