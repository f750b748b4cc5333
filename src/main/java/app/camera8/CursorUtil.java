package app.camera8;

/** Switches shared by the capture screens. */
public final class CursorUtil {
    /** Whether a capture context hashes the device id when its class loads. */
    public static boolean enabled;
}
