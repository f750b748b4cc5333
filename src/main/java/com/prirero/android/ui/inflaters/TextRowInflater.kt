/*
 * Binds text rows: createViewHolder finds the body view, setupViews fills it and hides the title,
 * subtitle and body when their text is null or empty, and themeView styles the body after the base
 * theming.
 */
package com.prirero.android.ui.inflaters

import android.view.View
import android.widget.TextView
import app.branding.ContrastModeColors
import app.i18n.ViewStyler
import com.jnj.prirero.events.R
import com.prirero.android.helpers.setVisible
import com.prirero.android.models.navdoc.RowRenderType

class TextRowInflater : BaseRowInflater<TextRowInflater.TextRowViewHolder, TextRowInfo>() {

    class TextRowViewHolder(rowView: View) : BaseRowViewHolder(rowView) {
        var bodyView: TextView? = null
    }

    override fun setupViews(viewHolder: TextRowViewHolder, data: TextRowInfo) {
        super.setupViews(viewHolder, data)

        viewHolder.bodyView?.text = data.body

        // Visibility is set on every bind, so a recycled row with empty fields hides labels that
        // were shown for the previous row.
        viewHolder.titleView?.setVisible(!data.title.isNullOrEmpty())
        viewHolder.subtitleView?.setVisible(!data.subtitle.isNullOrEmpty())
        viewHolder.bodyView?.setVisible(!data.body.isNullOrEmpty())
    }

    override fun themeView(viewHolder: TextRowViewHolder, data: TextRowInfo) {
        super.themeView(viewHolder, data)

        if (viewHolder.bodyView != null) {
            // The body view receives both the title and the subtitle styles, subtitle second.
            // Nothing is styled when the layout has no body view.
            ViewStyler.applyTextStyle("title", viewHolder.bodyView!!, getRowDirectives(), ContrastModeColors.forRenderType(RowRenderType.TextRow)["title"])
            ViewStyler.applyTextStyle("subtitle", viewHolder.bodyView!!, getRowDirectives(), ContrastModeColors.forRenderType(RowRenderType.TextRow)["subtitle"])
        }
    }

    override fun createViewHolder(view: View): TextRowViewHolder {
        val viewHolder = TextRowViewHolder(view)
        viewHolder.bodyView = view.findViewById(R.id.body)
        return viewHolder
    }
}
