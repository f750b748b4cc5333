/*
 * Runs one of several actions that take no input, chosen by the kind fixed at construction,
 * casting target to the type that kind expects. Kind 0 clears a CheckpointManager's in-progress
 * flag. Kinds 2 to 5 call into library fragment and view objects, and kind 6 leaves the annotation
 * toolbar's active mode. Any kind above 6 treats target as a menu bar container.
 */
package app.instant;

import android.view.ViewGroup;

import app.pdf.mode.ActiveModeController;
import app.ui.annotation.AnnotationEditingToolbar;
import app.ui.annotation.ContextualToolbar;
import app.ui.annotation.MenuBarContainer;

import com.pspdfkit.instant.ui.InstantPdfFragment;
import com.pspdfkit.internal.views.forms.e_2;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfReaderView;

import form.elements.FormProvider2;

import reactive.Task;

public final class ActionRunnable implements Task {
    public final int kind;

    public ActionRunnable(Object instance, int i) {
        this.kind = i;
        this.target = instance;
    }

    public final Object target;

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                ((CheckpointManager)this.target).inProgress.set(false);
                return;
            case 1:
                {
                    ((FormProvider2)this.target).getFormCache();
                    return;
                }
            case 2:
                InstantPdfFragment.Z0((InstantPdfFragment)this.target);
                return;
            case 3:
                e_2.f((e_2)this.target);
                return;
            case 4:
                PdfFragment.w((PdfFragment)this.target);
                return;
            case 5:
                ((PdfReaderView)this.target).e.c();
                return;
            case 6:
                {
                    ActiveModeController controller = ((AnnotationEditingToolbar)this.target).editingController;
                    // The toolbar may have no controller attached; then there is no active mode to
                    // leave and the call is skipped.
                    if (controller != null) {
                        controller.exitActiveMode();
                    }
                    return;
                }
            // Every kind outside 0 to 6 lands here and casts target to MenuBarContainer, so the
            // kind value itself never causes a failure.
            default:
                {
                    ViewGroup group = (MenuBarContainer)this.target;
                    int value = ContextualToolbar.sharedValue;
                    // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS
                    group.setDescendantFocusability(262144);
                    return;
                }
        }
    }
}
