/*
 * Gives access to one shared LockHelper, created when this holder class loads.
 */
package app.lock;

public abstract class LockHelperHolder {
    public static final LockHelper helper = new LockHelper();
}
