/*
 * Declares the presenter and view contract for a media-text card element, plus the action attached
 * to its side title. The presenter is typed on MediaTextElementConfig. The view exposes setters
 * and enable/disable pairs for an image, a title, a subtitle and a side title, covering content,
 * size, colour and style. A side-title action carries a path string and JSON parameters.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

public interface MediaTextElementContract {

    interface MediaTextPresenter extends CardElement.ElementPresenter<MediaTextElementConfig> {

    }

    /**
     * Setters take resolved values: ints for colours and enums for style, shape and position.
     * MediaTextElementConfig, by contrast, stores colour, style and shape as strings.
     */
    interface MediaTextView extends CardElement.ElementView {

        void setImageSrc(String src);

        void setImageWidth(int width);

        void setImageHeight(int height);

        void setImageCornerRadius(int radius);

        void setImageShape(CardElementShape elementShape);

        /**
         * Both the image and the side title take a CardElementPosition, and neither position has a
         * key in MediaTextElementConfig.
         */
        void setImagePosition(CardElementPosition cardElementPosition);

        void enableImage();

        void disableImage();

        void setSubTitle(String subTitle);

        void setSubTitleFontSize(int size);

        void setSubTitleColor(int color);

        void setSubTitleFontStyle(TextElementStyleType textElementStyleType);

        /**
         * Line limits exist for the title and subtitle only, matching the config's two max-lines
         * keys.
         */
        void setSubTitleMaxNumOfLines(int maxNumOfLines);

        void enableSubtitle();

        void disableSubtitle();

        void setTitle(String title);

        void setTitleFontSize(int size);

        void setTitleColor(int color);

        void setTitleFontStyle(TextElementStyleType textElementStyleType);

        void setTitleMaxNumOfLines(int maxNumOfLines);

        void enableTitle();

        void disableTitle();

        void setSideTitle(String sideTitle);

        void setSideTitleFontSize(int size);

        void setSideTitleColor(int color);

        void setSideTitleFontStyle(TextElementStyleType textElementStyleType);

        void setSideTitlePosition(CardElementPosition cardElementPosition);

        void enableSideTitle();

        void disableSideTitle();

        /**
         * Setting the action is separate from switching it on. enableSideTitleAction and
         * disableSideTitleAction form their own pair, apart from the side title's enable pair.
         */
        void setSideTitleAction(MediaTextSideTitleAction action);

        void enableSideTitleAction();

        void disableSideTitleAction();

    }

    /**
     * getActionParams returns a Jackson JsonNode, so the parameters keep whatever JSON structure
     * they were given.
     */
    interface MediaTextSideTitleAction {

        String getActionPath();

        JsonNode getActionParams();
    }

}
