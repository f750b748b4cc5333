/*
 * Extends the generic row inflater for session rows. The session type is derived from the row
 * render type, and that type selects a per-session theme override from the nav doc, which is
 * merged into the default theme's row directives. The view holder adds nothing to the base holder.
 */
package com.prirero.android.ui.inflaters;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;

public class BaseSessionRowInflater<H extends BaseSessionRowInflater.BaseSessionRowViewHolder, I extends BaseSessionRowInfo> extends BaseRowInflater<H, I> {


    @Override
    public JsonNode getRowDirectives(){
        final ThemeHelper themeHelper = ThemeHelper.getInstance();
        // The render type, the nav-level theme directives and the session override all feed one
        // lookup, so rows of different session types in one nav doc can be styled differently.
        final JsonNode defaultRow = themeHelper.getDefaultTheme().getRow(getRowRenderType(), getNavThemeDirectives(), getNavDoc().getSessionRowThemeOverride(getSessionType()));
        return defaultRow;
    }

    public SessionType getSessionType(final String type) {
        return SessionType.fromString(type);
    }

    public SessionType getSessionType() {
        return SessionType.fromRowRenderType(getRowRenderType());
    }

    public static class BaseSessionRowViewHolder extends BaseRowViewHolder {

        public BaseSessionRowViewHolder(View itemView) {
            super(itemView);
        }

    }

}
