/*
 * Builds, fills and themes row views for a nav doc, and resolves click actions for them. The
 * caller first runs init, which stores the nav doc and row render type; most later methods
 * dereference both with !!. fetchView returns a vertical container at once, then a coroutine on
 * AppContainer.scope computes one row info and passes it to setupDataViews. That row info comes
 * either from fixed values for the "eventslist" nav doc or from the first emission of the nav
 * doc's source loader. setupDataViews reconciles the container's children with the info list,
 * binding each child through setupViews and styling it through themeView. themeView reads its
 * styles from getRowDirectives, which merges the shared default theme, the stored directives and
 * the nav doc's row override.
 */
package com.prirero.android.ui.inflaters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.branding.ContrastModeColors
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.drawable.RightArrow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import text.StringTable
import app.services.AppContainer
import app.i18n.ScriptDispatcher
import app.i18n.ViewStyler
import app.i18n.ValueConverter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.image.ImageLoader
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch

abstract class BaseRowInflater<H : BaseRowInflater.BaseRowViewHolder?, I : BaseRowInfo?>(
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()
) {

    /**
     * Set only by setupRowRender, so it stays null until init; inflateView(parent) then fails on
     * its !!.
     */
    private var rowRenderType: RowRenderType? = null
    private var navDoc: RenderableNavDoc? = null
    /**
     * Replaced by every fetchView, fetchRowInfo and two-argument fetchViewForAdapter call, and
     * read through getNavThemeDirectives.
     */
    private var navThemeDirectives: JsonNode? = null
    /**
     * Becomes true in fetchView or fetchRowInfo and is never reset; setupViews attaches row click
     * listeners only while it is true.
     */
    private var clickListenersActive = false

    /**
     * Each field is null when the inflated layout lacks that id, and setup and theming skip null
     * views.
     */
    open class BaseRowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        @JvmField
        var titleView: TextView?

        @JvmField
        var subtitleView: TextView?

        @JvmField
        var imageView: ImageView?

        @JvmField
        var badgeView: TextView?

        @JvmField
        var arrow: ImageView?

        @JvmField
        var backgroundImage: ImageView?

        @JvmField
        var backgroundOverlay: View?

        @JvmField
        var horizontalDivider: View?

        init {
            titleView = rowView.findViewById(R.id.title)
            subtitleView = rowView.findViewById(R.id.subtitle)
            imageView = rowView.findViewById(R.id.image)
            badgeView = rowView.findViewById(R.id.badge)
            arrow = rowView.findViewById(R.id.image_arrow)
            backgroundImage = rowView.findViewById(R.id.backgroundImage)
            backgroundOverlay = rowView.findViewById(R.id.backgroundOverlay)
            horizontalDivider = rowView.findViewById(R.id.horizontalDivider)
        }
    }

    /**
     * Only the first row's "visible" flag is checked: an empty list or a first row whose rawData
     * "visible" equals false gives GONE; anything else gives VISIBLE.
     */
    private fun hideRowContainerEventually(
        dataViewContainer: ViewGroup,
        sourceItems: List<I>
    ) {
        // Hidden when there are no rows or the first row is marked as not visible
        val visibility =
            if (sourceItems.isNotEmpty()) {
                if (sourceItems[0]?.rawData?.get("visible") == false) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
        dataViewContainer.visibility = visibility
    }

    private fun inflateContainerView(ctx: Context): ViewGroup {
        // Vertical container that holds the row views
        val containerView = LinearLayout(
            ctx
        )

        // Full parent width and height wrapping its rows.
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        containerView.orientation = LinearLayout.VERTICAL
        containerView.layoutParams = layoutParams
        return containerView
    }


    /**
     * Reuses the child at each index when one exists and appends a newly inflated view otherwise,
     * then removes any extra children.
     */
    private fun setupDataViews(
        dataViewContainer: ViewGroup,
        sourceItems: List<I>
    ) {

        hideRowContainerEventually(dataViewContainer, sourceItems)

        for (i in sourceItems.indices) {
            val rowInfo = sourceItems[i]

            var viewHolder: H
            val view = dataViewContainer.getChildAt(i)

            //Set the view holder
            if (view == null) {
                // new view
                val inflatedView = inflateView(dataViewContainer)
                dataViewContainer.addView(inflatedView)
                // A new holder is made on every pass instead of being cached on the view, so it
                // looks the views up again each time.
                viewHolder = createViewHolder(inflatedView)
            } else {
                //In existing view, use theme change...
                viewHolder = createViewHolder(view)

                //If this is an update to a new info value, make sure the theme is applied before setup
                themeView(viewHolder, rowInfo)
            }

            // Setup data
            setupViews(viewHolder, rowInfo)

            // Apply theme
            themeView(viewHolder, rowInfo)
        }

        // Example: 3 children and 1 item give removeAtIndex 2, so the loop runs for i = 1..2 and
        // removes index 2, then index 1. When there are no more children than items, the range is
        // empty.
        var removeAtIndex = dataViewContainer.childCount - 1
        // trim to size if existing views is larger than data list.
        for (i in (sourceItems.size - 1 + 1)..removeAtIndex) {
            // remove items until minimized to data size.
            dataViewContainer.removeViewAt(removeAtIndex--)
        }
    }

    fun fetchViewForAdapter(
        container: ViewGroup,
        directives: JsonNode?
    ): View {
        // Stores the directives and inflates the layout of the render type set by init.
        setThemeDirectives(directives)
        return inflateView(container)
    }

    fun fetchViewForAdapter(container: ViewGroup, directives: JsonNode?, renderType: RowRenderType): View {
        // This overload neither stores directives nor changes the stored render type; it only
        // inflates the given type's layout.
        return inflateView(container, renderType.getResourceId())
    }

    private fun inflateView(parent: ViewGroup, layout: Int): View {
        return inflateView(layout, parent)
    }

    open fun inflateView(layout: Int, container: ViewGroup): View {
        // Inflated without attaching to the parent; setupDataViews adds it itself.
        return LayoutInflater.from(container.context)
            .inflate(layout, container, false);
    }

    fun initConvertedViewForAdapter(data: I, convertView: View) {
        // Nothing to do
    }

    open fun themeView(viewHolder: H, data: I) {
        val rowDirectives: JsonNode = getRowDirectives()

        // Without a render type, the map is empty and every color lookup below is null.
        val contrastModeColors = rowRenderType?.let {
            ContrastModeColors.colorsSpecs(it)
        } ?: emptyMap()

        ViewStyler.applyDefaultBackground(viewHolder!!.itemView, rowDirectives, contrastModeColors["background"])
        viewHolder.titleView?.let {
            ViewStyler.applyTextStyle("title", it, rowDirectives, contrastModeColors["title"])
        }
        viewHolder.subtitleView?.let {
            ViewStyler.applyTextStyle("subtitle", it, rowDirectives, contrastModeColors["subtitle"])
        }
        viewHolder.badgeView?.let {
            ViewStyler.applyTextStyle("badge", it, rowDirectives, contrastModeColors["badge"])
        }
        // The disclosure color comes from the "list_row" sub-node when present, else from the row
        // node itself. A missing or unparseable color hides the arrow.
        if (viewHolder.arrow != null) {
            var colorNode = rowDirectives
            if (rowDirectives.has("list_row")) {
                colorNode = rowDirectives.path("list_row")
            }
            colorNode = ViewStyler.resolveThemeNode(colorNode)
            val arrowColor = colorNode.path("disclosure_color").asText()
            val parsedColor = ViewStyler.themeHelper.parseColorOrNull(arrowColor)
            if (parsedColor != null) {
                viewHolder.arrow?.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(RightArrow(parsedColor))
                }
            } else {
                viewHolder.arrow!!.visibility = View.GONE
            }
        }
        viewHolder.imageView?.let {
            ViewStyler.applyImageStyle(
                "image_view",
                it,
                rowDirectives
            )
        }
        // In contrast mode with a divider color, that color is used with white as the fallback.
        // Otherwise the divider uses the title node's font_color, made translucent.
        viewHolder.horizontalDivider?.let {
            val themeColor: ContrastModeColor? = contrastModeColors["divider"]
            var colorNode = rowDirectives
            if (colorNode.has("title")) {
                colorNode = colorNode.path("title")
            }
            colorNode = ViewStyler.resolveThemeNode(colorNode)

            val viewContrastModeHelper = ViewStyler.contrastHelper
            if (viewContrastModeHelper.isContrastModeEnabled() && themeColor != null) {
                it.setBackgroundColor(viewContrastModeHelper.resolveColor(themeColor, Color.WHITE))
            } else {
                if (colorNode.has("font_color")) {
                    var fontColor = colorNode.path("font_color").asText()
                    // Apply transparency to the font color; not applied to ContrastModeColor
                    fontColor = fontColor.replace("#", "#1A")
                    val color: Int? = ViewStyler.themeHelper.parseColorOrNull(fontColor)
                    if (color != null) {
                        it.setBackgroundColor(color)
                    }
                }
            }
        }

    }

    /**
     * When the url and the placeholder are both empty, the bitmap is cleared without touching
     * visibility. A view tagged with R.id.no_placeholder is cleared instead of loaded.
     */
    open fun loadAndScaleImage(
        imageUrl: String?,
        iconView: ImageView?,
        viewToAdjust: View?,
        data: I,
        placeholderUrl: String?,
    ) {
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
            iconView?.setImageBitmap(null)

            return
        }
        if (iconView != null) {
            iconView.visibility = View.VISIBLE

            if (iconView.getTag(R.id.no_placeholder) != null) {
                iconView.setImageBitmap(null)
            } else {
                ImageLoader.loadImage(imageUrl, iconView, null, placeholderUrl, false, false, false, null, null)
            }

        }
    }

    open fun getNavDoc(): RenderableNavDoc? {
        return navDoc
    }

    fun getNavThemeDirectives(): JsonNode {
        // MissingNode lets callers chain path() and has() without null checks.
        return navThemeDirectives ?: MissingNode.getInstance()
    }

    /**
     * Throws when no nav doc has been set. A null render type is passed through to getRow
     * unchanged.
     */
    open fun getRowDirectives(): JsonNode {
        return themeHelper.defaultTheme.getRow(
            rowRenderType, getNavThemeDirectives(), getNavDoc()!!.getRowThemeOverride()
        )
    }

    fun getRowRenderType(): RowRenderType? {
        return rowRenderType
    }

    fun inflateView(parent: ViewGroup): View {
        return inflateView(parent, rowRenderType!!.getResourceId())
    }

    /**
     * Tells the type whether to use a grid cell or list row layout before storing it. The nav doc
     * must already be set, which is why init sets it first.
     */
    private fun setupRowRender(rowRenderType: RowRenderType) {
        if (getNavDoc()!!.useGridLayout()) {
            rowRenderType.renderCellLayout()
        } else {
            rowRenderType.renderRowLayout()
        }

        this.rowRenderType = rowRenderType
    }

    /**
     * Returns null when there is no nav doc, no source loader, no emission, or no row info
     * calculator. catch {} swallows source errors, so a failing source also yields null.
     */
    suspend fun fetchRowInfo(directives: JsonNode?): BaseRowInfo? {
        setThemeDirectives(directives)
        clickListenersActive = true

        val navDoc = getNavDoc() ?: return null
        // The "eventslist" nav doc skips its source loader and uses fixed title and image values.
        if (navDoc.id == "eventslist") {
            // The event list row is built from fixed values instead of a source
            val mappingValues = mapOf(
                "title" to "section_title.other_events", "img" to "icon.spotman.all-events"
            )
            // The fixed map has no "agenda_type" key, so the lookup passes null to
            // toStringOrEmpty. This local shadows the field, which stays unchanged.
            val rowRenderType = navDoc.getRowRenderType(ValueConverter.toStringOrEmpty(mappingValues["agenda_type"]))
            return rowRenderType.getRowInfoCalculator<BaseRowInfo>(navDoc)?.preCalculateRow(RenderValues(mappingValues))
        }

        // First result of the nav doc's source, if any
        val resultMap = navDoc.getSourceLoader()
            ?.load<Map<String, Any?>>()
            ?.catch { }
            ?.firstOrNull()
        if (resultMap != null) {
            val mappingValues = resultMap
            val rowRenderType = navDoc.getRowRenderType(ValueConverter.toStringOrEmpty(mappingValues["agenda_type"]))
            return rowRenderType.getRowInfoCalculator<BaseRowInfo>(navDoc)?.preCalculateRow(RenderValues(mappingValues))
        }

        return null
    }

    /**
     * Returns before the coroutine runs, so a new container starts empty. A cached container keeps
     * its old children until setupDataViews reconciles them. If no row info results, the container
     * is left as it was.
     */
    fun fetchView(directives: JsonNode?, cachedDataViewContainer: ViewGroup? = null): ViewGroup {
        // A new container uses the application context, not an activity context.
        val dataViewContainer = cachedDataViewContainer ?: inflateContainerView(PrireRoApplication.context)

        setThemeDirectives(directives)
        clickListenersActive = true

        AppContainer.scope.launch {
            val navDoc = getNavDoc() ?: return@launch
            if (navDoc.id == "eventslist") {
                // The event list row is built from fixed values instead of a source
                val mappingValues = mapOf(
                    "title" to "section_title.other_events", "img" to "icon.spotman.all-events"
                )
                val rowRenderType = navDoc.getRowRenderType(ValueConverter.toStringOrEmpty(mappingValues["agenda_type"]))
                val rowInfo = rowRenderType.getRowInfoCalculator<BaseRowInfo>(navDoc)
                    ?.preCalculateRow(RenderValues(mappingValues))
                if (rowInfo != null) {
                    // Passing a single-item list leaves exactly one child in the container.
                    setupDataViews(dataViewContainer, mutableListOf(rowInfo as I))
                }
                return@launch
            }

            val resultMap = navDoc.getSourceLoader()
                ?.load<Map<String, Any?>>()
                ?.catch { }
                ?.firstOrNull()
            if (resultMap != null) {
                val rowRenderType = navDoc.getRowRenderType(ValueConverter.toStringOrEmpty(resultMap["agenda_type"]))
                val rowInfo = rowRenderType.getRowInfoCalculator<BaseRowInfo>(navDoc)
                    ?.preCalculateRow(RenderValues(resultMap))
                if (rowInfo != null) {
                    setupDataViews(dataViewContainer, mutableListOf(rowInfo as I))
                }
            }
        }

        return dataViewContainer
    }

    fun init(doc: RenderableNavDoc?, rowRenderType: RowRenderType) {
        // Order matters: setupRowRender reads the nav doc through getNavDoc()!!.
        setNavDoc(doc)
        setupRowRender(rowRenderType)
    }

    open fun setNavDoc(value: RenderableNavDoc?) {
        this.navDoc = value
    }

    fun setThemeDirectives(directives: JsonNode?) {
        navThemeDirectives = directives
    }

    /*
     * Triggers the nav doc's events when the row is clicked.
     */
    fun setViewClickListeners(mappingValues: RenderValues?, view: View) {
        val context = view.context
        view.setOnClickListener {
            ScriptDispatcher.executeNavEvents(
                getNavDoc()!!.getNavEventSpecs(), null, mappingValues, context
            )
        }
    }

    open fun createViewHolder(view: View): H {
        // Unchecked cast; it holds only while H is BaseRowViewHolder itself.
        return BaseRowViewHolder(view) as H
    }

    open fun setupViews(viewHolder: H, data: I) {
        setupTextView(data!!.title, viewHolder!!.titleView)
        setupTextView(data.subtitle, viewHolder.subtitleView)
        setupBadgeTextView(data.badge, viewHolder.badgeView)

        // Empty strings become null so loadAndScaleImage treats them as absent.
        val mImgUrl = data.img?.takeIf { it.isNotEmpty() }
        val placeholderFromJson = data.placeHolder?.takeIf { it.isNotEmpty() }
        loadAndScaleImage(
            mImgUrl, viewHolder.imageView, viewHolder.imageView, data, placeholderFromJson
        )

        // Adds click listeners to views
        if (clickListenersActive) {
            setViewClickListeners(data.rawData, viewHolder.itemView)
        }
        // Applied last, so a row hidden earlier is shown again once it is bound.
        viewHolder.itemView.visibility = View.VISIBLE
    }

    /**
     * Shows the text, cut to the view's line budget, or hides the view when there is no text.
     */
    private fun setupTextView(
        inputText: String,
        textView: TextView?
    ) {

        if (textView == null) {
            return
        }

        // Holds the text after truncation; it is also used as the content description.
        var textValue = inputText

        if (!TextUtils.isEmpty(textValue) && textView.maxLines > 0) {
            // make sure too long values do not cause performance issues when rendering.
            var endIndex = textView.maxLines * MAX_CHARS_SINGLELINE
            if (endIndex > 0 && textValue.length > endIndex) {
                textValue = textValue.substring(0, endIndex)
                textView.ellipsize = TextUtils.TruncateAt.END
            }
            textView.text = textValue

            textView.visibility = View.VISIBLE
        } else {

            // Keep the view's space but don't show it
            textView.visibility = View.INVISIBLE
        }
        textView.contentDescription = textValue
    }

    /**
     * Shows the badge as a whole number, or hides it when there is no non-zero number.
     */
    fun setupBadgeTextView(
        badgeText: String?,
        badgeTextView: TextView?
    ) {
        if (badgeTextView == null) {
            return
        }
        // A single-space badge is shown with that single space as its text.
        if (shouldShowEmptyBadge(badgeText)) {
            badgeTextView.text = badgeText
            badgeTextView.visibility = View.VISIBLE
        } else {
            // Trimming removes spaces and control characters (every char up to ' ') from both
            // ends.
            val validatedValue = validateStringNumberRepresentation(badgeText?.trim { it <= ' ' } ?: "")
            if (validatedValue.isEmpty()) {
                badgeTextView.visibility = View.INVISIBLE
            } else {
                badgeTextView.text = validatedValue
                badgeTextView.visibility = View.VISIBLE
            }
        }
    }

    /*
    * Determine if we should overrule badge dynamic behaviour.
    * This logic will check specific badge input and make sure to always render a badge if input is " "
    */
    fun shouldShowEmptyBadge(badgeText: String?): Boolean {
        // A null badge falls through to number validation in setupBadgeTextView.
        if (badgeText == null) {
            return false
        }
        // Always show badge if to specific whitespace
        return when (badgeText) {
            " " -> true
            else -> false
        }
    }


    /**
     * Example: "3.7" gives "3" and "-2.5" gives "-2", since toInt truncates toward zero. "0" gives
     * "". Input that toFloatOrNull cannot parse to a number also gives "".
     */
    fun validateStringNumberRepresentation(badgeText: String): String {
        if (badgeText.isNotEmpty()) {
            val floatValue = ValueConverter.toFloatOrNull(badgeText)
            if (floatValue != null && floatValue != 0f) {
                return floatValue.toInt().toString()
            }
        }
        return ""
    }

    companion object {
        // Maximum characters rendered per text line
        private const val MAX_CHARS_SINGLELINE = 150

        @JvmField
        val TAG: String = StringTable.get(6288)

        /**
         * Delegates to the nav doc, which chooses the inflater.
         */
        @JvmStatic
        fun getInflater(navDoc: RowNavDoc): BaseRowInflater<*, *>? {
            return navDoc.getInflater()
        }

        /**
         * Shared by every inflater; getRowDirectives reads its default theme.
         */
        val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    }
}
