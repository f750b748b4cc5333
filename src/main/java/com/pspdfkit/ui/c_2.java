/*
 * A single un_2-based text-change handler that serves six kinds of target. The mode passed at
 * construction decides both the target type and which callback does the work. Modes 1 and 3 act in
 * afterTextChanged: the unit edit text clamps and reformats input that fails its pattern, and the
 * inspector input view mirrors the text and notifies its listener. Modes 0, 2, 4 and 5 act in
 * onTextChanged: they update the annotation creator dialog, filter a searchable list or restart a
 * search. Each branch casts the stored target, so mode and target must match.
 */
package com.pspdfkit.ui;

import android.text.Editable;

import com.pspdfkit.internal.un_2;
import com.pspdfkit.ui.editor.UnitSelectionEditText;

import inspector.SearchableListAdapter;
import inspector.SearchableListView;
import inspector.TextInputListener;

public final class c_2 extends un_2 {
    // Selects which target type this watcher handles.
    public final int c;
    public final Object d;

    public c_2(Object target, int mode) {
        super();
        this.c = mode;
        this.d = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only modes 1 and 3 do their own work after a change; all other modes defer to un_2's
        // afterTextChanged.
        switch (this.c) {
            case 1:
                UnitSelectionEditText unitSelectionEditText = (UnitSelectionEditText) this.d;
                // Text that already matches pattern J is left as typed; reformatting happens only
                // on a mismatch.
                if (!unitSelectionEditText.J.matcher(editable.toString()).matches()) {
                    // Clamp the current value into the allowed range and reformat the text.
                    int value = unitSelectionEditText.getValue();
                    Integer valueOf = Integer.valueOf(value);
                    int i = unitSelectionEditText.L;
                    // With L = 1 and M = 100, a value of 150 becomes min(150, 100) = 100. A value
                    // of 0 becomes min(0, 100) = 0, then fails the L check below and is replaced
                    // by 1.
                    if (i <= value || value <= unitSelectionEditText.M) {
                        valueOf = null;
                    }
                    if (valueOf == null) {
                        valueOf = Integer.valueOf(Math.min(value, unitSelectionEditText.M));
                    }
                    Integer num = i > valueOf.intValue() ? null : valueOf;
                    unitSelectionEditText.setText(String.format(unitSelectionEditText.G, Integer.valueOf(num == null ? i : num.intValue())));
                    unitSelectionEditText.setSelection(0, unitSelectionEditText.getText().toString().lastIndexOf(unitSelectionEditText.I));
                    return;
                }
                return;
            case 3:
                com.pspdfkit.ui.inspector.views.g_2 inputView = (com.pspdfkit.ui.inspector.views.g_2) this.d;
                String text = editable.toString();
                int unused = com.pspdfkit.ui.inspector.views.g_2.g;
                // The typed text is mirrored into view b before the optional listener e is told,
                // so the mirroring happens even when no listener is set.
                inputView.b.setText(text);
                TextInputListener listener = inputView.e;
                if (listener != null) {
                    listener.onTextInput(inputView, text);
                    return;
                }
                return;
            default:
                super.afterTextChanged(editable);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Modes 0, 2, 4 and 5 react on each keystroke; any other mode uses un_2's onTextChanged.
        switch (this.c) {
            case 0:
                AnnotationCreatorInputDialogFragment annotationCreatorInputDialogFragment = (AnnotationCreatorInputDialogFragment) this.d;
                // Each edit calls disallowCreatorNameInputOnClick and then re-evaluates the OK
                // button's enabled state.
                annotationCreatorInputDialogFragment.disallowCreatorNameInputOnClick();
                annotationCreatorInputDialogFragment.setOkButtonEnabledState();
                return;
            case 2:
                SearchableListAdapter adapter = ((SearchableListView) this.d).adapter;
                // The full current text becomes the adapter's query and is applied at once, so
                // filtering follows every keystroke.
                adapter.query = charSequence.toString();
                adapter.applyQuery();
                return;
            case 4: {
                com.pspdfkit.ui.search.c_2 searchView = (com.pspdfkit.ui.search.c_2) this.d;
                // The previous search is cleared on every change, and j starts a new one once the
                // length reaches getStartSearchChars(). With a threshold of 2, typing "a" only
                // clears, while "ab" searches.
                searchView.clearSearch();
                if (charSequence.length() >= searchView.getStartSearchChars()) {
                    searchView.j(charSequence.toString());
                    return;
                }
                return;
            }
            case 5: {
                com.pspdfkit.ui.search.d_2 searchView = (com.pspdfkit.ui.search.d_2) this.d;
                searchView.clearSearch();
                // Same rule as mode 4, applied to the d_2 search view type.
                if (charSequence.length() >= searchView.getStartSearchChars()) {
                    searchView.j(charSequence.toString());
                    return;
                }
                return;
            }
            default:
                super.onTextChanged(charSequence, i, i2, i3);
                return;
        }
    }
}
