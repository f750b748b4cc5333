/*
 * Splits the image element into a presenter, set up from an ImageElementConfig, and a view whose
 * setters take resolved ints, strings and styles.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** Contract between the image presenter and the image view. */
public interface ImageElementContract {

    interface ImageElementPresenter extends CardElement.ElementPresenter<ImageElementConfig> {
    }

    interface ImageElementView extends CardElement.ElementView {

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        /**
         * One int carries both overlay color and opacity, which the config keeps as a string and a
         * Float.
         */
        void setOverlayColorAndOpacity(int overlayColorAndOpacity);

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlayTitle(String overlayTitle);

        void setOverlaySubtitleFontColor(int color);

        void setOverlayTitleFontColor(int color);

        void setOverlayTitleFontSize(int size);

        void setOverlaySubtitleFontSize(int size);

        void setOverlayTitleFontStyle(TextElementStyleType fontStyle);

        void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle);

        /**
         * Only the title gets a max-lines setter; the subtitle has none.
         */
        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        /**
         * Each of the image, title and subtitle has an enable and a disable call, so each can be
         * switched on or off independently of its setters.
         */
        void enableImage();

        void disableImage();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void enableOverlayTitle();

        void disableOverlayTitle();
    }
}
