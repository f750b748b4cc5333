package lockset;

/** Told when the set-lock screen has been dismissed. */
public interface DismissCallback {
    void onDismissed();
}
