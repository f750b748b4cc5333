package com.prirero.android.cardblock.elements;

import android.view.View;

/** A card block element: set up against the card's view, then asked for its own view. */
public interface CardElement {

    CardElementType getElementType();

    View getView();

    void setupView(View parent);

    interface ElementPresenter<T extends CardElementConfig> {
        void setup(T config);
    }

    interface ElementView {
        void setBackgroundColor(int color);

        void setMargin(CardElementMargin cardElementMargin);
    }
}
