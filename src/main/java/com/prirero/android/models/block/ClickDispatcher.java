/*
 * Routes a view click to one of two static handlers: kind 0 passes the payload as an action list
 * to OldBlockCreator.onActionsClick, and any other kind hands it to
 * ListBlockCreator.onRightButtonClick.
 */
package com.prirero.android.models.block;

import android.view.View;

import java.util.List;

// Click listener shared by block creators; kind selects which handler receives the payload.
public final class ClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ClickDispatcher(Object object, int n) {
        this.kind = n;
        this.payload = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.payload;
        switch (n) {
            case 0: {
                OldBlockCreator.onActionsClick(view, (List)object);
                return;
            }
        }
        // Reached for every kind other than 0; the payload must then be a ListBlockCreator or the
        // cast throws ClassCastException.
        ListBlockCreator.onRightButtonClick((ListBlockCreator)object, view);
    }
}
