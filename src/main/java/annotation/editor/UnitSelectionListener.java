/*
 * Receives the integer value submitted from a unit-selection edit field.
 */
package annotation.editor;

import com.pspdfkit.ui.editor.UnitSelectionEditText;

public interface UnitSelectionListener {
  void onValueSubmitted(UnitSelectionEditText editText, int value);
}
