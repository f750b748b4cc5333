/*
 * Single click listener that uses an integer selector fixed at construction to pick a static
 * handler. It casts its untyped target to the type that handler expects and then forwards the
 * click. The caller must pair the selector and target correctly.
 */
package com.prirero.android.ui.views;

import android.view.View;
import android.widget.PopupMenu;

import com.prirero.android.models.AppScriptInfo;

public final class SwitchClickListener implements View.OnClickListener {

    public final int selector;

    /**
     * The runtime type must match the selector's case, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0 :
                ActionEditTextView.dispatchButtonClick((ActionEditTextView) target, view);
                return;
            case 1 :
                BlocksListFragmentView.onNoDataButtonClick((AppScriptInfo) target, view);
                return;
            case 2 :
                ConversationDetailsFragmentView.onLeaveClicked((ConversationDetailsFragmentView) target, view);
                return;
            case 3 :
                LoadingFragmentView.onCancelClick((LoadingFragmentView) target, view);
                return;
            // Every selector above 3, and any negative one, shows the popup menu.
            default :
                PrireRoConversationPersonLayout.showPopupMenu((PopupMenu) target, view);
                break;
        }
    }
 }
