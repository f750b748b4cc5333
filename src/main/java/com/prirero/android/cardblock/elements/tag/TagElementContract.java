/*
 * Declares the contract between the tag list's presenter and view, plus the data each tag exposes.
 * The presenter reads a TagElementConfig and drives the view through its enable, disable and set
 * methods, and the view later builds widgets from that stored state.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import java.util.List;

public interface TagElementContract {

    interface TagElementPresenter extends CardElement.ElementPresenter<TagElementConfig> {
    }

    interface TagElementView extends CardElement.ElementView {
        void disableList();

        void disableSelectable();

        void disableTitle();

        void enableList();

        void enableSelectable();

        void enableTitle();

        void setList(List<TagElementImpl> tagElements);

        void setTitle(String title);
    }

    interface TagElement {
        ActionElementImpl getAction();

        String getBackgroundColor();

        String getLabel();

        String getTextDefaultColor();

        String getTextSelectedColor();

        boolean isSelected();

        void selected(boolean selected);
    }
}
