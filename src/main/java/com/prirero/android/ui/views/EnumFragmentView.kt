/*
 * Builds the row list of an enum navigation screen and shows the resulting views in a scrolling
 * column. setupViews puts the doc's headers first, then the elements not shown in the bottom bar.
 * For the banner layout it first renames the profile row and aliases its theme entry. It then
 * takes each row view from a RowViewCache, prunes cache entries unused this pass and replaces the
 * column's children. init must create the holder before themeViews reads it, and reThemeViews
 * rebuilds the rows before restyling them.
 */
package com.prirero.android.ui.views

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import app.i18n.ViewStyler
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.jnj.prirero.events.R
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.utils.RowViewCache
import timber.log.Timber

class EnumFragmentView(frg: EnumNavFragment, navDoc: EnumNavDoc, root: View) : NavFragmentView<EnumNavDoc, EnumNavFragment>(frg, navDoc, root) {
    private val rowViewsCache = RowViewCache()

    private lateinit var holder: EnumViewHolder
    override fun getViewHolder(): EnumViewHolder = holder

    private fun clearAllViews() {
        viewHolder.content.removeAllViews()
    }

    init {
        holder = EnumViewHolder(view)
        themeViews()
    }

    /**
     * Keeps only elements whose isInNavBar is false, and a null doc yields an empty list. The cast
     * expects every element to be a SpotManRowNavDoc.
     */
    private fun removeElementsPresentInTheBottomBar(enumNavDoc: EnumNavDoc?): List<SpotManRowNavDoc> =
            if (enumNavDoc == null) emptyList()
            else (enumNavDoc.elements as List<SpotManRowNavDoc>).filter { !it.isInNavBar }

    private fun replaceOldProfileRow(rows: List<SpotManRowNavDoc>) {
        // singleOrNull returns null when no row or more than one row matches, so the render type
        // is switched only when exactly one row uses "profilerow_nav".
        val doc = rows.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }

        doc?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
    }

    /**
     * Copies the "profilerow_nav" directive under "profile_new_row_nav" so that rows renamed by
     * replaceOldProfileRow still find their styling. Jackson's set changes the given node in place
     * and returns it.
     */
    private fun updateNavThemeDirectives(navDirectives: JsonNode): JsonNode {
        val objectNode = navDirectives as ObjectNode
        return objectNode.set("profile_new_row_nav", objectNode["profilerow_nav"])
    }

    override fun reThemeViews() {
        super.reThemeViews()
        // Rows are rebuilt first, so themeViews then styles the current content.
        setupViews()
        themeViews()
    }

    override fun setupViews() {
        val renderDirectives = navThemeDirectives

        val navDocs = mutableListOf<RowNavDoc>()
        navDocs.addAll(navDoc!!.headers)

        val bottomNavDocs = this.removeElementsPresentInTheBottomBar(navDoc)

        val enumNavDoc = this.navDoc as EnumNavDoc
        // With banner layout on, the renaming and aliasing happen before any row is inflated.
        // Otherwise the directives pass through unchanged.
        val actualNavDocs = when {
            enumNavDoc.isBannerLayoutEnabled -> {
                this.replaceOldProfileRow(bottomNavDocs)
                this.updateNavThemeDirectives(renderDirectives!!)
            }
            else -> renderDirectives
        }

        // Headers were added first, so they appear above the filtered elements on screen.
        navDocs.addAll(bottomNavDocs)

        val views = navDocs.mapNotNull {
            // A row that fails to load or inflate is logged and dropped by mapNotNull, so one bad
            // row does not stop the others from showing.
            try {
                rowViewsCache.getOrInflateView(it, actualNavDocs)
            }
            catch (e: Exception) {
                Timber.d(e, "Unable to load row's view data or inflate it, navDoc: $it")
                null
            }
        }

        // Remove all views that we did not render this round
        val cachedViews = rowViewsCache.viewCache.keys
        cachedViews.retainAll(rowViewsCache.renderedDocs)
        // Emptied after pruning, so the next pass starts from an empty set.
        rowViewsCache.renderedDocs.clear()

        // Old children are removed only after every new row view exists. The new views are then
        // added in list order.
        this.clearAllViews()

        views.forEach {
            viewHolder.content.addView(it)
        }
    }

    override fun themeViews() {
        super.themeViews()
        ViewStyler.applyBackgroundStyle(
                "view",
                viewHolder.scroll,
                navThemeDirectives,
                ContrastModeColor.Background4
        )
    }

    inner class EnumViewHolder(view: View) : NavFragmentViewHolder(view) {
        /**
         * Both lookups use !!, so a layout missing either ID fails when the holder is constructed.
         */
        val scroll: ScrollView = view.findViewById<ScrollView>(R.id.scroller)!!
        val content: LinearLayout = view.findViewById<LinearLayout>(com.datadog.android.R.id.content)!!
    }
}
