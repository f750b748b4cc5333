/*
 * Callbacks that take a FormEditingBar; EditingBarAction calls onDisplayFormEditingBar on each
 * listener in the bar's list.
 */
package forms;

import com.pspdfkit.ui.forms.FormEditingBar;

public interface EditingBarListener {
    void onPrepareFormEditingBar(FormEditingBar formEditingBar);

    void onDisplayFormEditingBar(FormEditingBar formEditingBar);

    void onRemoveFormEditingBar(FormEditingBar formEditingBar);
}
