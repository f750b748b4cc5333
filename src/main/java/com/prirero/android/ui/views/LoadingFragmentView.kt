/*
 * Shows the progress of a nav download as either an indeterminate spinner or a determinate bar
 * with a megabyte counter, along with a title and a cancel button. Construction builds the holder
 * and styles it from the default theme's directives for this nav doc. The owner then calls
 * setupViews to choose the indicator and set the title and cancel action. After that it feeds
 * updates through setProgress and setTextProgress. Cancelling asks the fragment to stop the
 * download and then removes the fragment.
 */
package com.prirero.android.ui.views

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import compat.DrawableLoader
import app.i18n.ViewStyler
import app.services.AppContainer
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.button.MaterialButton
import com.jnj.prirero.events.R
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import java.text.NumberFormat
import text.StringTable

open class LoadingFragmentView(private val loadingFragment: LoadingFragment, private val navDoc: NavDoc, viewGroup: ViewGroup) {
    val loadingFragmentHolder: LoadingFragmentHolder

    /**
     * Both labels are translated once at construction and reused for every progress update.
     */
    private val navDownloadedText: String = AppContainer.userSessionServiceProvider().translate(StringTable.lookup(2585))

    private val navOfText: String = AppContainer.userSessionServiceProvider().translate("downloading_nav.of")

    val viewHolder: LoadingFragmentHolder
        get() = loadingFragmentHolder

    /**
     * Re-read from the default theme on each access, so every themeViews call uses the current
     * theme.
     */
    val navThemeDirectives: JsonNode
        get() = ThemeHelper.getInstance().defaultTheme.getNav(navDoc)

    /**
     * Forces exactly one decimal in the default locale, so 1.5 stays "1.5" and 10 becomes "10.0".
     * The decimal separator follows the locale.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance().apply {
        maximumFractionDigits = 1
        minimumFractionDigits = 1
    }

    init {
        this.loadingFragmentHolder = LoadingFragmentHolder(viewGroup)
        themeViews()
    }

    private fun hideDefiniteBar() {
        viewHolder.definiteBar.visibility = View.GONE
    }

    /**
     * true shows the spinner and hides the determinate bar, and false does the reverse, so at most
     * one indicator is visible.
     */
    private fun setIndeterminate(show: Boolean) {
        if (show) {
            showProgressBar()
            hideDefiniteBar()
        } else {
            showDefiniteBar()
            hideProgressBar()
        }
    }

    private fun showDefiniteBar() {
        viewHolder.definiteBar.visibility = View.VISIBLE
    }

    /**
     * The spinner is optional in the layout, so this call and showProgressBar do nothing when it
     * is absent.
     */
    fun hideProgressBar() {
        viewHolder.loadingProgressBar?.visibility = View.GONE
    }

    /**
     * The value is measured against the determinate bar's max, and the holder starts it at 0.
     */
    fun setProgress(value: Int) {
        viewHolder.definiteBar.progress = value
    }

    @SuppressLint("SetTextI18n")
    fun setTextProgress(bytesReceived: Int, bytesTotal: Int) {
        // Byte counts are divided by 1024 twice to give megabytes. For 1572864 of 10485760 bytes
        // the numbers read "1.5" and "10.0", followed by "MB".
        viewHolder.progressText.text = """$navDownloadedText ${numberFormat.format(bytesReceived / 1024f / 1024f)} $navOfText ${numberFormat.format(bytesTotal / 1024f / 1024f)} MB"""
    }

    fun setupViews() {
        // The indicator mode is read from the fragment each time setupViews runs.
        setIndeterminate(loadingFragment.isIndeterminate)

        viewHolder.loadingTittle.text = loadingFragment.loadingTitle
        viewHolder.cancelButton.text = AppContainer.userSessionServiceProvider().translate("general.cancel")
        viewHolder.cancelButton.setOnClickListener { onCancelClick(this, it) }
    }

    fun showProgressBar() {
        viewHolder.loadingProgressBar?.visibility = View.VISIBLE
    }

    fun themeViews() {
        val renderDirectives = navThemeDirectives

        ViewStyler.applyBackgroundStyle(
                "content_view",
                viewHolder.view,
                renderDirectives,
                null
        )

        ViewStyler.applyTextStyle(
                "title",
                viewHolder.loadingTittle,
                renderDirectives,
                null
        )

        ViewStyler.applyTextStyle(
                "subtitle",
                viewHolder.progressText,
                renderDirectives,
                null
        )

        val button = viewHolder.cancelButton
        // Button styling uses the "button" sub-node when it exists, otherwise the whole directive
        // set.
        val buttonDirectives = when {
            renderDirectives.has("button") -> renderDirectives.path("button")
            else -> renderDirectives
        }
        val resolveThemeNode = ViewStyler.resolveThemeNode(buttonDirectives)
        // The pressed color comes from the "_selected" child of the resolved node.
        val selectedDirectives = resolveThemeNode.path("_selected")

        // The title text style is applied only when the button directives carry a "title" entry.
        if (buttonDirectives.has("title")) {
            ViewStyler.applyTextStyle(
                    "button",
                    button,
                    buttonDirectives["title"],
                    null
            )
        }

        if ( resolveThemeNode.has("background_color")) {
            val defaultBackgroundColorName = resolveThemeNode["background_color"].asText()
            val themeHelper = ViewStyler.themeHelper

            // The configured background color name is parsed with the bundled orange color
            // resource as fallback. The pressed color in turn falls back to this default color.
            val defaultButtonColor = themeHelper.parseColorOrDefault(
                    DrawableLoader.getColor(button.context, R.color.prirero_orange), defaultBackgroundColorName)
            val selectedButtonColor = when(selectedDirectives) {
                null -> defaultButtonColor
                else -> themeHelper.parseColorOrDefault(defaultButtonColor, selectedDirectives.path("background_color").asText())
            }

            // ColorStateList uses the first entry whose states match. The pressed entry must
            // therefore come before the empty state set, which matches every state; in the reverse
            // order the pressed color would never show.
            button.backgroundTintList = ColorStateList(
                    arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf()
                    ),
                    intArrayOf(
                            selectedButtonColor,
                            defaultButtonColor
                    )
            )
        }

        if ( resolveThemeNode.has("tint_color")) {
            val defaultTintColorName = resolveThemeNode["tint_color"].asText()
            val themeHelper = ViewStyler.themeHelper
            // The icon tint changes only when the name parses to a color; otherwise the current
            // tint stays.
            val tintColor = themeHelper.parseColorOrNull(defaultTintColorName)

            if (tintColor != null) button.iconTint = ColorStateList.valueOf(tintColor)
        }

        // The spinner is tinted from the default theme's "navigation_bar" directives rather than
        // from this nav's own directives.
        if (loadingFragment.isIndeterminate) {
            val directives = ThemeHelper.getInstance().defaultTheme.default
            ViewStyler.applyProgressTint(
                    "navigation_bar",
                    loadingFragmentHolder.loadingProgressBar!!,
                    directives
            )
        }
    }

    inner class LoadingFragmentHolder(view: ViewGroup) {
        val definiteBar: ProgressBar = view.findViewById(R.id.definite_circle_bar)!!
        val view: ViewGroup = view
        val loadingTittle: TextView = view.findViewById(R.id.loading_title)!!
        val progressText: TextView = view.findViewById(R.id.progress_text)!!
        val cancelButton: MaterialButton = view.findViewById(R.id.cancel_button)!!
        /**
         * Found without !! because the layout may lack the spinner. The other views are required,
         * and construction fails if any of them is missing.
         */
        val loadingProgressBar: ProgressBar? = view.findViewById(R.id.loading_progressBar)

        init {
            // Starts the determinate bar at zero before any progress arrives.
            definiteBar.progress = 0
        }
    }

    companion object {
        @JvmStatic
        fun onCancelClick(view: LoadingFragmentView, @Suppress("UNUSED_PARAMETER") clicked: View) {
            view.loadingFragment.requestDownloadingCancellation()
            view.loadingFragment.removeSelf()
        }
    }
}
