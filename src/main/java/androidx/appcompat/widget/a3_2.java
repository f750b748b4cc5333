package androidx.appcompat.widget;

/** Told when a search view is closed; a returns true when it handled the close itself. */
public interface a3_2 extends SearchView.OnCloseListener {
    boolean a();

    @Override
    default boolean onClose() {
        return a();
    }
}
