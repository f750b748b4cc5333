package settings;

/**
 * Settings applied to a data capture mode; listeners are told when a context applies them.
 */
public interface ModeSettings {
}
