/*
 * Fills the fields shared by row infos. Title, subtitle, badge, image, placeholder and background
 * image are rendered from templates. The scale-mode text is matched to a ScaleMode, and raw
 * swipe-action data is converted with the shared Jackson mapper. The subclasses shown call this
 * first and add their own fields to the object it returns.
 */
package com.prirero.android.ui.inflaters.datacalculator;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;
import com.prirero.android.utils.JsonMapperProvider;

import text.StringTable;

import java.util.List;

/**
 * Calculates the BaseRowInfo values from the row templates
 *
 * @param <I> type of InfoObject
 */
public class BaseRowInfoCalculator<I extends BaseRowInfo> extends RowInfoCalculatorImpl<I> {

    private static final String TITLE = "title";
    private static final String SUBTITLE = "subtitle";
    private static final String BADGE = "badge";
    private static final String IMG = "img";
    private static final String PLACEHOLDER = "placeholder_img";
    private static final String IMG_SCALE_MODE = "img_scale_mode";
    private static final String BACKGROUND_IMG = "background_img";
    private static final String SWIPE_ACTIONS = "swipe_actions";

    @Override
    public I createInfoObject() {
        return (I) new BaseRowInfo();
    }

    @Override
    public I preCalculateRow(RenderValues rawData) {

        BaseRowInfo rowInfo = super.preCalculateRow(rawData);

        // The title template key is taken from StringTable rather than from the TITLE constant.
        rowInfo.title = renderString(rawData, StringTable.get(6105));
        rowInfo.subtitle = renderString(rawData, SUBTITLE);
        rowInfo.badge = renderString(rawData, BADGE);

        rowInfo.img = renderString(rawData, IMG);

        rowInfo.placeHolder = renderString(rawData, PLACEHOLDER);

        String imageScaleMode = renderString(rawData, IMG_SCALE_MODE);

        // Matching is an exact, case-sensitive equals against each mode's value. Rendered text
        // that matches no value keeps UNDEFINED, and the loop stops at the first match.
        rowInfo.imageScaleMode = ScaleMode.UNDEFINED; // do not pass null to enum object
        for (ScaleMode mode : ScaleMode.values()) {
            if (mode.value.equals(imageScaleMode)) {
                rowInfo.imageScaleMode = mode;
                break;
            }
        }

        rowInfo.backgroundImage = renderString(rawData, BACKGROUND_IMG);

        // Swipe actions come from the raw value, not a template. When the key is absent,
        // swipeActions keeps whatever the new info object holds. Jackson's convertValue throws
        // IllegalArgumentException when the data does not fit List<SwipeAction>.
        Object swipeActionData = rawData.get(SWIPE_ACTIONS);
        if (swipeActionData != null) {
            rowInfo.swipeActions = JsonMapperProvider.objectMapper().convertValue(swipeActionData, new TypeReference<List<SwipeAction>>(){} );
        }

        return (I) rowInfo;
    }
}
