package tasks;

import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;

/**
 * A refresh posted to run on the next animation frame: kind 28 refreshes an annotation creation
 * toolbar after its items were prepared.
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ((AnnotationCreationToolbar) target).refresh();
        }
    }
}
