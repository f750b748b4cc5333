/*
 * Declares the contract between a carousel card element's view and its presenter. The presenter
 * reads a CarouselElementConfig and pushes title, detail-label and child-card settings into the
 * view through these setters and enable/disable toggles. CarouselDetail and CarouselDetailAction
 * describe the optional detail link shown beside the title.
 */
package com.prirero.android.cardblock.elements.carousel;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.List;

public class CarouselElementContract {

    public interface CarouselElementView extends CardElement.ElementView {
        void setTitle(String title);

        void setTitleFontStyle(TextElementStyleType styleType);

        void setChilds(List<CardBlockInfo> cardBlockInfoArray);

        void setChildWeight(double weight);

        void setChildHeight(int weight);

        void setTitleFontSize(int fontSize);

        void setTitleColor(int color);

        void enableTitle();

        void disableTitle();

        void enablePagerContainer();

        void disablePagerContainer();

        void setDetailLabel(String detailLabel);

        void setDetailLabelColor(int color);

        void setDetailLabelFontSize(int fontSize);

        void setDetailLabelFontStyle(TextElementStyleType styleType);

        void setDetailAction(CarouselDetailAction action);

        void enableDetail();

        void disableDetail();

        void enableDetailAction();

        void disableDetailAction();
    }

    public interface CarouselElementPresenter extends CardElement.ElementPresenter<CarouselElementConfig> {
    }

    /**
     * Detail label data as the presenter reads it: the color stays a string until the presenter
     * parses it, and a size below 1 is replaced there by a default.
     */
    public interface CarouselDetail {
        String getLabel();

        String getLabelColor();

        int getLabelSize();

        TextElementStyleType getLabelStyle();

        CarouselDetailAction getDetailAction();

        boolean isSet();
    }

    /**
     * Target of the detail link, a path plus JSON parameters, which the presenter passes to the
     * view without changing them.
     */
    public interface CarouselDetailAction {
        String getActionPath();

        JsonNode getActionParams();
    }
}
