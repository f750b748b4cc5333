/*
 * Base of the calculator chain. init stores the nav doc's mustache templates, and preCalculateRow
 * makes a fresh info object through the subclass's createInfoObject and attaches the raw values to
 * it. renderString looks up the template stored under a key and renders it against the given
 * values. init or setMustacheTemplates must run before renderString, since renderString reads that
 * map.
 */
package com.prirero.android.ui.inflaters.datacalculator;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

import app.i18n.ValueConverter;
import app.i18n.TemplateRenderer;

public abstract class RowInfoCalculatorImpl<I extends RowInfo> implements RowInfoCalculator<I> {

    public abstract I createInfoObject();

    private Map<String, Object> mustacheTemplates;

    public Map<String, Object> getMustacheTemplates() {
        return mustacheTemplates;
    }

    @Override
    public void init(RenderableNavDoc doc, RowRenderType rowRenderType) {
        setMustacheTemplates(doc.getMustacheTemplates());
    }

    @Override
    public I preCalculateRow(RenderValues rawData) {
        final I rowInfo = createInfoObject();

        rowInfo.rawData = rawData;

        return rowInfo;
    }

    public String renderString(RenderValues renderValues, String key) {
        // The template map is null until init or setMustacheTemplates runs, so calling this
        // earlier throws NullPointerException. The looked-up template value goes through
        // ValueConverter.toStringOrEmpty before it is rendered.
        return TemplateRenderer.renderTemplate(renderValues, ValueConverter.toStringOrEmpty(getMustacheTemplates().get(key)));
    }

    public void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
        this.mustacheTemplates = mustacheTemplates;
    }
}
