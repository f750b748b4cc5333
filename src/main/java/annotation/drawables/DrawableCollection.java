/*
 * Subclasses supply drawables per document and index through collectDrawables; this base tells
 * registered listeners when the whole set or a single index changes, and it reports any z-order
 * change as a whole-set change.
 */
package annotation.drawables;

import com.pspdfkit.ui.q_2;

import document.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DrawableCollection implements q_2 {
    public final ArrayList listeners = new ArrayList<>();

    public abstract List collectDrawables(Document document, int index);

    public final void notifyDrawablesChanged() {
        // Iterates under the list's lock, so a callback that edits listeners would make the
        // iterator throw ConcurrentModificationException.
        synchronized (this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((DrawablesChangeListener) iterator.next()).onDrawablesChanged(this);
            }
        }
    }

    public final void notifyDrawableChanged(int index) {
        synchronized (this.listeners) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((DrawablesChangeListener) iterator.next()).onDrawablesChanged(this, index);
            }
        }
    }

    public void onAnnotationZOrderChanged(int index, List oldOrder, List newOrder) {
        notifyDrawablesChanged();
    }
}
