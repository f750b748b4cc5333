/*
 * Splits a text element between a presenter, typed to TextElementConfig, and a view whose setters
 * take already converted values.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementPosition;

/** Contract between the text presenter and the text view. */
public interface TextElementContract {

    interface TextElementPresenter extends CardElement.ElementPresenter<TextElementConfig> {
    }

    interface TextElementView extends CardElement.ElementView {

        void setText(String text);

        /**
         * Takes an int in sp, where the config's size is a nullable Integer.
         */
        void setSize(int sizeSp);

        void setStyle(TextElementStyleType style);

        void setColor(int color);

        /**
         * Takes the typed position, not the config's alignment string.
         */
        void setAlignment(CardElementPosition alignment);

        void setMaxNumOfLines(int maxNumOfLines);

        void enableText();

        void disableText();
    }
}
