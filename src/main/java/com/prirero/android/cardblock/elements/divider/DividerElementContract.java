package com.prirero.android.cardblock.elements.divider;

import com.prirero.android.cardblock.elements.CardElement;

/** Contract between the divider presenter and the divider view. */
public interface DividerElementContract {

    interface DividerPresenter extends CardElement.ElementPresenter<DividerElementConfig> {
    }

    interface DividerElementView extends CardElement.ElementView {
        void setThickness(int thickness);
    }
}
