/*
 * Draws a separator line block whose color and margins come from block directives. There is no
 * content to bind, so setupBlockView only runs the base setup. themeBlockView picks the line color
 * either from contrast mode or from the directives, passing the divider resource color as the
 * fallback, and then sets all four margins.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import app.services.AppContainer;

import text.StringTable;

public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

    private static final String THEME_COLOR = "color";
    private static final String THEME_MARGIN_TOP = "margin_top";
    private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
    private static final String THEME_MARGIN_LEFT = "margin_left";
    private static final String THEME_MARGIN_RIGHT = "margin_right";

    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {

        private final View separator;

        public SeparatorBlockViewHolder(ViewGroup view) {
            super(view);

            separator = view.findViewById(R.id.vSeparator);
        }

    }

    @Override
    public BlockCreator setupBlockView() {
        // No content for separator
        return super.setupBlockView();
    }

    @Override
    public SeparatorBlockCreator themeBlockView() {
        // The base styling from super.themeBlockView() is not applied here.

        ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
        JsonNode blockDirectives = getBlockDirectives();

        // The divider resource color is passed as the fallback to both the contrast mode lookup
        // and the directive color parse.
        int color = viewHolder.separator.getResources().getColor(R.color.divider);
        viewHolder.separator.setBackgroundColor(contrastModeHelper.isContrastModeEnabled()
                ? contrastModeHelper.getColor(ContrastModeColor.Background2, color)
                : ThemeHelper.getInstance()
                .parseColorOrDefault(
                        color,
                        blockDirectives.path(StringTable.get(5460)).asText()
                ));

        // The cast assumes the separator sits in a LinearLayout; params from any other parent
        // would throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.separator.getLayoutParams();
        // Missing margin directives read as 0, so the directives {"margin_top": 8} give a top
        // margin of 8 pixels and no margin elsewhere.
        lp.topMargin = blockDirectives.path(THEME_MARGIN_TOP).asInt(0);
        lp.bottomMargin = blockDirectives.path(THEME_MARGIN_BOTTOM).asInt(0);
        lp.leftMargin = blockDirectives.path(THEME_MARGIN_LEFT).asInt(0);
        lp.rightMargin = blockDirectives.path(THEME_MARGIN_RIGHT).asInt(0);
        // Setting the params back makes the view lay out again with the new margins.
        viewHolder.separator.setLayoutParams(lp);

        return this;
    }
}
