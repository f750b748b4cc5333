/*
 * Toolbar mode for PDF text selection that turns toolbar item events into actions on the current
 * selection through a TextSelectionHandler. c first offers the event to the superclass, then
 * dispatches by action id to share, copy, markup, speech, search, link or paste. It returns false
 * only when the fragment has no context. showMenuForSelection works out an anchor point from the
 * visible part of the selection and passes it to d. Both methods do nothing while selectionHandler
 * or its selection is null.
 */
package textselection;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.camera.core.e_2;

import com.jnj.prirero.events.R;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.internal.e5_2;
import com.pspdfkit.internal.kp_2;
import com.pspdfkit.internal.t5_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.f2_2;
import com.pspdfkit.utils.PdfUtils;

import text.StringTable;

import io.reactivex.Maybe;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import selection.TextSelectionHandler;

public final class TextSelectionToolbarMode extends f2_2 {
    /**
     * Assigned from outside after construction. While it is null, c consumes every event the
     * superclass leaves unhandled, and showMenuForSelection does nothing.
     */
    public TextSelectionHandler selectionHandler;

    protected TextSelectionToolbarMode() {
        super(null);
    }

    @Override
    public final void a() {
        // The superclass step runs first; c also calls this method right after starting a paste.
        super.a();
        kp_2.a();
    }

    @Override
    public final int b() {
        return R.id.pspdf__text_selection_toolbar;
    }

    @Override
    public final boolean c(ToolbarItemEvent event) {
        // The superclass gets the event first, and when it handles the event no selection action
        // runs.
        if (super.c(event)) {
            return true;
        } else {
            // With no handler or no current selection the event is still reported as handled, so
            // it is consumed without any effect.
            TextSelection selection = this.selectionHandler != null ? this.selectionHandler.getTextSelection() : null;
            if (this.selectionHandler != null && selection != null) {
                int actionId = event.actionId;
                PdfFragment fragment = this.a;
                Context context = fragment.getContext();
                // This is the only path that returns false: without a context no action can run.
                if (context == null) {
                    return false;
                } else {
                    // String-table entry used as the key paired with the page index in each
                    // perform_text_selection_action record built below.
                    String analyticsKey = StringTable.get(277);
                    int pageIndex = selection.c;
                    String text = selection.b;
                    if (actionId == R.id.pspdf__text_selection_toolbar_item_share) {
                        // Share is skipped for null or empty text, so neither the call nor its
                        // record happens.
                        if (!TextUtils.isEmpty(text)) {
                            e_2.U(context, text);
                            uf_2.c().a("perform_text_selection_action").a("action", "share").a(analyticsKey, pageIndex).a();
                        }
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_copy) {
                        // Unlike share, copy runs even for empty text, and it exits the active
                        // mode afterwards; share and speak leave the mode open.
                        e5_2.a(text, "", context, R.string.pspdf__text_copied_to_clipboard);
                        this.selectionHandler.exitActiveMode();
                        uf_2.c().a("perform_text_selection_action").a("action", "clipboard").a(analyticsKey, pageIndex).a();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_highlight) {
                        this.selectionHandler.highlightSelectedText();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_instantHighlightComment) {
                        this.selectionHandler.highlightSelectedTextAndBeginCommenting();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_redact) {
                        this.selectionHandler.redactSelectedText();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_strikeout) {
                        this.selectionHandler.strikeoutSelectedText();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_underline) {
                        this.selectionHandler.underlineSelectedText();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_speak) {
                        // Speak passes the text without an emptiness check and records the action
                        // as tts.
                        kp_2.a(context, text);
                        uf_2.c().a("perform_text_selection_action").a("action", "tts").a(analyticsKey, pageIndex).a();
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_search) {
                        if (this.selectionHandler != null) {
                            this.selectionHandler.searchSelectedText();
                        }
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_link) {
                        if (this.selectionHandler != null) {
                            this.selectionHandler.createLinkAboveSelectedText();
                        }
                    } else if (actionId == R.id.pspdf__text_selection_toolbar_item_paste_annotation && this.selectionHandler != null) {
                        // Paste needs a paste manager whose a() returns true; otherwise the event
                        // is still consumed and nothing happens.
                        t5_2 pasteManager = fragment.getInternal().getPasteManager();
                        if (pasteManager != null && pasteManager.a()) {
                            RectF selectionRect = PdfUtils.createPdfRectUnion(selection.d);
                            // The paste point is the horizontal centre of the union of the
                            // selection rectangles, at their top edge. For example, left 100,
                            // right 300 and top 500 give (200, 500) on the selection's page.
                            Maybe pasteResult = pasteManager.a(pageIndex, new PointF(((selectionRect.right + selectionRect.left) / 2.0F), selectionRect.top));
                            // The Maybe is subscribed without keeping the observer, and a() runs
                            // straight after, without waiting for the result.
                            pasteResult.subscribe(new MaybeCallbackObserver<>(Functions.d, Functions.e, Functions.c));
                            this.a();
                        }
                    }

                    // Every action id, unknown ones included, counts as handled once a context
                    // exists.
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    public final void showMenuForSelection() {
        if (this.selectionHandler != null && this.selectionHandler.getTextSelection() != null) {
            TextSelection selection = this.selectionHandler.getTextSelection();
            // The selection is fetched again and null-checked, and an empty rectangle list
            // produces no anchor.
            if (selection != null && !selection.d.isEmpty()) {
                RectF pdfRect = PdfUtils.createPdfRectUnion(selection.d);
                RectF visibleRect = new RectF();
                PdfFragment fragment = this.a;
                int pageIndex = selection.c;
                // getVisiblePdfRect fills visibleRect for the selection's page.
                fragment.getVisiblePdfRect(visibleRect, pageIndex);
                // Swap top and bottom of both rects before intersecting them.
                visibleRect = new RectF(visibleRect.left, visibleRect.bottom, visibleRect.right, visibleRect.top);
                pdfRect = new RectF(pdfRect.left, pdfRect.bottom, pdfRect.right, pdfRect.top);
                // intersect changes only visibleRect. The anchor uses that intersection, so it
                // stays within the visible part of the selection.
                if (visibleRect.intersect(pdfRect)) {
                    // The anchor x is the middle of the overlap and y its larger vertical bound,
                    // which is the original top. For example, an overlap from 100 to 300 across
                    // and 200 to 500 down gives (200, 500).
                    this.d(pageIndex, ((visibleRect.left + visibleRect.right) / 2.0F), Math.max(visibleRect.bottom, visibleRect.top));
                }

            }
        }
    }
}
