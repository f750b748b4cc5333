/*
 * Builds message row data from render values: body, time, status, an upper-cased level and two
 * colors. Each is filled in after the base calculator has set the common fields.
 */
package com.prirero.android.ui.inflaters;

import android.graphics.Color;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import app.i18n.ValueConverter;

public class MessageRowInfoCalculator extends BaseRowInfoCalculator<MessageRowInfo> {

    public static String TIME = "time";
    public static String FORMATTED_TIME = "creation_formatted_time";
    public static String BODY = "body";
    public static String LEVEL = "level";
    public static String LEVEL_COLOR = "level_color";
    public static String TEXT_COLOR = "text_color";


    @Override
    public MessageRowInfo createInfoObject() {
        return new MessageRowInfo();
    }

    @Override
    public MessageRowInfo preCalculateRow(RenderValues renderValues) {
        MessageRowInfo row = super.preCalculateRow(renderValues);

        row.body = renderString(renderValues, BODY);
        // A preformatted time value wins and is used as is through toString; the raw time template
        // is rendered only when that key is absent or null.
        row.time = renderValues.get(FORMATTED_TIME) == null ? renderString(renderValues, TIME) : renderValues.get(FORMATTED_TIME).toString();
        row.status = renderString(renderValues, StringTable.get(7576));
        // Upper-casing means a level of warn is displayed as WARN.
        row.level = ValueConverter.toStringOrEmpty(renderValues.get(LEVEL)).toUpperCase();


        // A missing or unparsable color falls back to white, the default passed as the first
        // argument; text color follows the same rule.
        row.levelColor = ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, ValueConverter.toStringOrEmpty(renderValues.get(LEVEL_COLOR)));
        row.textColor = ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, ValueConverter.toStringOrEmpty(renderValues.get(TEXT_COLOR)));

        return row;
    }

}
