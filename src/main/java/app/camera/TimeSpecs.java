/*
 * Exposes TimeConstants.INSTANCE as the constant DEFAULT_TIMEOUTS to any class that implements or
 * refers to this interface.
 */
package app.camera;

public interface TimeSpecs {
    TimeConstants DEFAULT_TIMEOUTS = TimeConstants.INSTANCE;
}
