/*
 * Turns a sponsor row's values into a SponsorRowInfo. Body and status come from rendered
 * templates, while time, level and colors are read partly straight from the raw values. Both
 * colors are parsed by ThemeHelper, so levelColor and textColor hold parsed colors rather than
 * strings.
 */
package com.prirero.android.ui.inflaters;

import android.graphics.Color;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import app.i18n.ValueConverter;

public class SponsorRowInfoCalculator extends BaseRowInfoCalculator<SponsorRowInfo> {
    public static String BODY = "body";
    public static String LEVEL = "level";
    public static String TEXT_COLOR = "text_color";
    public static String LEVEL_COLOR = "level_color";
    public static String TIME = "time";
    public static String FORMATTED_TIME = "creation_formatted_time";

    @Override
    public SponsorRowInfo createInfoObject() {
        return new SponsorRowInfo();
    }

    @Override
    public SponsorRowInfo preCalculateRow(RenderValues rawData) {
        SponsorRowInfo info = super.preCalculateRow(rawData);

        info.body = renderString(rawData, BODY);

        // A raw creation_formatted_time value wins and is used as-is through toString, skipping
        // templates. Only when that value is absent is the time template rendered.
        info.time = rawData.get(FORMATTED_TIME) == null
            ? renderString(rawData, TIME)
            : rawData.get(FORMATTED_TIME).toString();

        info.status = renderString(rawData, StringTable.get(3093));

        // The level is the raw value, not a rendered template, and it is upper-cased; for example
        // gold becomes GOLD.
        info.level = ValueConverter.toStringOrEmpty(rawData.get(LEVEL)).toUpperCase();

        // Raw color text, not a template, is parsed here, with Color.WHITE passed as the default
        // for both this color and the text color below.
        info.levelColor = ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, ValueConverter.toStringOrEmpty(rawData.get(LEVEL_COLOR)));
        info.textColor = ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, ValueConverter.toStringOrEmpty(rawData.get(TEXT_COLOR)));

        return info;
    }

}
