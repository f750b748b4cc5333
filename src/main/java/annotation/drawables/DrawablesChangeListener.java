/*
 * Receives whole-set or single-index change notices from a DrawableCollection.
 */
package annotation.drawables;

public interface DrawablesChangeListener {
    void onDrawablesChanged(DrawableCollection drawableCollection);

    void onDrawablesChanged(DrawableCollection drawableCollection, int index);
}
