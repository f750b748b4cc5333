package lockset;

/** What runs when a set-lock slide-out or blink animation ends. */
public interface SlideOutCallback {
    void onSlideOut();
}
