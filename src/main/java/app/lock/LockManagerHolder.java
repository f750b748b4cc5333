/*
 * Gives access to one shared LockScreenController, created when this holder class loads.
 */
package app.lock;

public abstract class LockManagerHolder {
    public static final LockScreenController manager = new LockScreenController();
}
