/*
 * Groups the interfaces of the actions element. ActionElement is the read side of one action, and
 * the presenter receives an ActionsElementConfig through setup. The view is given each side's
 * on/off flag and list of actions before it builds its layout.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public interface ActionsElementContract {

    interface ActionElement {

        String getActionIconUrl();

        int getActionLabelColor();

        int getActionLabelFontSize();

        TextElementStyleType getActionLabelFontStyle();

        String getActionLabelText();

        JsonNode getActionParams();

        String getActionPath();

        ActionElementType getActionType();

    }

    interface ActionsElementPresenter extends CardElement.ElementPresenter<ActionsElementConfig> {

    }

    /**
     * The enable and disable calls only record flags, which are read later when the layout is
     * built.
     */
    interface ActionsElementView extends CardElement.ElementView {

        void disableLeftActions();

        void disableRightActions();

        void enableLeftActions();

        void enableRightActions();

        void setLeftActions(List<ActionElementImpl> actionItems);

        void setRightActions(List<ActionElementImpl> actionItems);

    }
}
