/*
 * Precomputes session-row data before binding. init must run first: it picks the mustache
 * templates for the row's session type, takes the nav doc's pagination templates and notes whether
 * the row is a master session. preCalculateRow then adds three things to the base row info: a
 * rendered page key, a session row type string and, for master rows only, an expand flag.
 */
package com.prirero.android.ui.inflaters;

import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.datacalculator.BaseRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import app.i18n.ValueConverter;
import app.i18n.TemplateRenderer;

public class BaseSessionRowInfoCalculator<I extends BaseSessionRowInfo> extends BaseRowInfoCalculator<I> {

    private boolean renderExpandedTemplate;

    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;

    public NavDoc.RenderInfo.PaginationTemplates getPaginationTemplates() {
        return paginationTemplates;
    }

    @Override
    public void init(RenderableNavDoc renderableDoc, RowRenderType rowRenderType) {
        SessionType sessionType = SessionType.fromRowRenderType(rowRenderType);

        setMustacheTemplates(renderableDoc.getRenderInfo(sessionType.getType()).getMustacheTemplates());
        setPaginationTemplates(renderableDoc.getRenderInfo().getPaginationTemplates());

        // Only Master sessions read the expanded value; for every other type preCalculateRow
        // leaves expand untouched.
        renderExpandedTemplate = sessionType == SessionType.Master;
    }

    public void setPaginationTemplates(NavDoc.RenderInfo.PaginationTemplates paginationTemplates) {
        this.paginationTemplates = paginationTemplates;
    }

    @Override
    public I preCalculateRow(RenderValues renderValues) {
        I info = super.preCalculateRow(renderValues);

        final I sessionInfo = info;
        // Requires init to have set paginationTemplates; the key template is rendered against this
        // row's values, so the result can differ from row to row.
        sessionInfo.pageKey = TemplateRenderer.renderTemplate(renderValues, getPaginationTemplates().getKey());

        sessionInfo.sessionRowType = ValueConverter.toStringOrEmpty(renderValues.get(StringTable.get(5280)));

        if (renderExpandedTemplate) {
            // Boolean.valueOf yields true only for the text true in any letter case; a null or any
            // other rendered string gives false.
            sessionInfo.expand = Boolean.valueOf(renderString(renderValues, "expanded"));
        }

        return sessionInfo;
    }

}
