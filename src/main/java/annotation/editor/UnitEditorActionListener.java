/*
 * Handles the keyboard action of a unit-selection text field. On the done action it reports the
 * field's current integer value to the optional listener, clears focus and marks the event as
 * handled.
 */
package annotation.editor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pspdfkit.internal.ce_2;
import com.pspdfkit.ui.editor.UnitSelectionEditText;

public final class UnitEditorActionListener implements TextView.OnEditorActionListener {
  public final UnitSelectionEditText editText;
  public final UnitSelectionListener listener;

  public UnitEditorActionListener(UnitSelectionEditText editText, UnitSelectionListener listener) {
    super();
    this.editText = editText;
    this.listener = listener;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled = false;
    // 6 is the "done" editor action
    if (actionId == 6) {
      ce_2.c(view);
      UnitSelectionListener listener = this.listener;
      if (listener != null) {
        listener.onValueSubmitted(this.editText, this.editText.getValue());
      }

      this.editText.clearFocus();
      handled = true;
    }

    // Any other action returns false, so the view falls back to its default handling for it.
    return handled;
  }
}
