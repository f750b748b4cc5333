/*
 * Applies theme settings stored as Jackson JSON nodes to Android views: background colours and
 * images, borders, corner radii, fonts, alignment, visibility and icon tints. Most style methods
 * first take a child node by key when the node has that key, then pass it through
 * resolveThemeNode, which merges device-dependent "_" branches into a copy and caches the result.
 * mergeJson does the deep merge that resolveThemeNode and mergeAll rely on. When the contrast
 * helper is enabled, many methods take colours from its palette instead of the JSON. Shared
 * mutable state is toolbarColor, written by styleToolbar and updateToolbarColor and read by
 * getToolbarColor, plus the merge cache and the orientation it was built for.
 */
package app.i18n

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.Pair
import android.util.StateSet
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.datadog.android.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.card.MaterialCardView
import com.makeramen.roundedimageview.RoundedImageView
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer.ThemeSelector
import com.prirero.android.models.enums.TextGravity
import com.prirero.android.models.enums.VerticalGravity
import com.prirero.android.ui.drawable.CheckMarkRight
import com.prirero.android.ui.drawable.Expander
import com.prirero.android.utils.Logger2
import com.prirero.android.utils.image.ScaleMode
import com.viewpagerindicator.CirclePageIndicator

import app.services.AppContainer
import androidx.core.widget.ImageViewCompat
import support.TaggedHolder
import text.StringTable

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton whose helpers are fetched once, when the object is first touched, so the theme helper,
 * the contrast helper provider and the application instance must already be available at that
 * point.
 */
object ViewStyler {
    @JvmField val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    /**
     * When isEnabled() is true, its palette overrides colours read from the JSON in most methods
     * here; the second argument of getColor is the fallback.
     */
    @JvmField val contrastHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()
    val app: PrireRoApplication = PrireRoApplication.instance
    @JvmField val tag: String = ViewStyler::class.java.simpleName
    /**
     * Starts at 0. styleToolbar keeps the earlier colour when the new one does not parse.
     */
    @JvmField var toolbarColor: Int? = 0
    /**
     * Maps an input node to its resolved node and a flag telling resolveThemeNode whether another
     * pass is needed. Jackson nodes compare by content, so two equal nodes share one entry.
     * Entries are only valid for cachedOrientation.
     */
    @JvmField val mergeCache: MutableMap<JsonNode, Pair<JsonNode, Boolean>> = ConcurrentHashMap()
    /**
     * Starts undefined, so the first resolveThemeNode call records the real orientation (clearing
     * an empty cache).
     */
    private var cachedOrientation: Int = Configuration.ORIENTATION_UNDEFINED

    /**
     * Uses the child under a key looked up in StringTable when the node has it, otherwise the node
     * itself, then resolves device branches before reading background_color.
     */
    fun styleToolbar(toolbar: Toolbar, toolbarNode: JsonNode) {
        val key = StringTable.lookup(1529)
        val node: JsonNode = if (toolbarNode.has(key))
            toolbarNode.path(key)
        else
            toolbarNode
        val resolvedNode = resolveThemeNode(node)
        if (resolvedNode.has("background_color")) {
            val backgroundColor = resolvedNode.path("background_color").asText()
            val parsed = themeHelper.parseColorOrNull(backgroundColor)
            // Stored only when it parses, so an unparseable colour keeps the earlier one.
            parsed?.let {
                toolbarColor = it
                toolbar.setBackgroundColor(it)
            }
        }
    }

    /**
     * Uses the contrast palette's primary colour (black fallback) in contrast mode, else the
     * theme's navigation title colour; a toolbar without a navigation icon is left unchanged.
     */
    @JvmStatic
    fun tintNavigationIcon(toolbar: Toolbar) {
        val navigationIcon = toolbar.navigationIcon
        val color: Int = if (contrastHelper.isEnabled())
            contrastHelper.getColor(ContrastModeColor.Primary, Color.BLACK)
        else
            themeHelper.navigationTitleColor

        navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    // Merges the "_"-prefixed branches whose selectors all match the current device into the node,
    // repeating until nothing more is merged; results are cached per input node while the
    // orientation stays the same.
    /** The leading number of a corner_radius text, so "4.5" and "4dp" both work; other text gives 0. */
    fun parseCornerRadius(text: String): Float =
        text.trim().takeWhile { c -> c.isDigit() || c == '.' }.toFloatOrNull() ?: 0f

    /**
     * Each pass deep-copies an object node, drops every key made of "_" chunks that name a
     * ThemeSelector, and merges that key's object value when all its selectors hold on this
     * device. Example: {"c":"a","_x":{"c":"b"}} with selector x holding gives {"c":"b"} and flag
     * true on pass one; pass two finds no selector keys, caches it with false, and the loop stops.
     */
    @JvmStatic
    fun resolveThemeNode(node: JsonNode): JsonNode {
        // If the configuration cannot be read, the cached orientation is used so the cache is
        // kept.
        val orientation = try {
            app.resources.configuration.orientation
        } catch (e: Exception) {
            cachedOrientation
        }
        // Landscape and portrait selectors depend on orientation, so results computed for the old
        // one are dropped.
        if (orientation != cachedOrientation) {
            mergeCache.clear()
            cachedOrientation = orientation
        }
        var resultNode = node
        var needsCallback = true
        // A merged branch can bring in new "_" keys that the current pass did not iterate, so
        // passes repeat until one merges nothing.
        while (needsCallback) {
            val cachedPair: Pair<JsonNode, Boolean>?
            if (mergeCache.containsKey(resultNode)) {
                cachedPair = mergeCache[resultNode]
                resultNode = cachedPair!!.first
                needsCallback = cachedPair.second
            } else if (!resultNode.isObject) {
                cachedPair = Pair.create(resultNode, false)
                mergeCache[resultNode] = cachedPair
                resultNode = cachedPair.first
                needsCallback = cachedPair.second
            } else {
                // The copy keeps the caller's node, which is the cache key, unchanged. mergedNode
                // starts as the same object and becomes a separate copy after the first merge.
                val result = (resultNode as ObjectNode).deepCopy()
                var mergedNode: JsonNode = result
                var containsConfigBranch = false
                val fields = result.fields()
                while (fields.hasNext()) {
                    val entry = fields.next()
                    val key = entry.key
                    val selectedSelectors = ArrayList<ThemeSelector>()
                    if (key != null && key.startsWith("_")) {
                        // Splitting keeps a leading empty chunk and drops only trailing ones, so a
                        // key such as "_x_Y" gives chunks "", "x", "Y" and suffixes "_", "_x",
                        // "_y". Suffixes with no matching selector are ignored; a key is treated
                        // as a branch when at least one suffix matches.
                        val chunks = key.split("_").dropLastWhile { it.isEmpty() }
                        val suffixes = ArrayList<String>()
                        for (chunk in chunks) {
                            suffixes.add("_${chunk.lowercase(Locale.getDefault())}")
                        }
                        for (suffix in suffixes) {
                            var selector: ThemeSelector? = null
                            for (value in ThemeSelector.values()) {
                                if (value.suffix == suffix) {
                                    selector = value
                                    break
                                }
                            }
                            selector?.let { selectedSelectors.add(it) }
                        }
                    }

                    // Keys without any matching selector stay in the node as ordinary settings.
                    if (selectedSelectors.isEmpty()) {
                        continue
                    }

                    // Branch keys are removed whether or not they apply, so unused device branches
                    // never reach the result. The second removal matters once mergedNode is a
                    // merged copy that still holds the key; before that it is the same object and
                    // has nothing left to remove.
                    fields.remove()
                    (mergedNode as ObjectNode).remove(key)
                    val branchToMerge = entry.value
                    // A branch whose value is not an object is dropped without being merged.
                    if (branchToMerge != null && branchToMerge.isObject) {
                        var shouldMerge = true
                        // Selectors are combined with AND: the first one that does not hold stops
                        // the check and skips the branch.
                        for (selector in selectedSelectors) {
                            // Any failure reading the integer from the selector's provider,
                            // including the cast, gives null, which counts as not satisfied.
                            val kind: Int? = try {
                                (selector.provider as com.pspdfkit.ui.i0_2).a_4
                            } catch (e: Exception) {
                                null
                            }

                            // By value: 6 always holds, 7 never, 8 in landscape, 10 in portrait, 9
                            // when the app is not a tablet, and every other value when it is a
                            // tablet. Errors reading the configuration or tablet flag count as not
                            // satisfied.
                            val conditionSatisfied: Boolean = if (kind != null) when (kind) {
                                6 -> true
                                7 -> false
                                8 -> try {
                                    app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                                } catch (e: Exception) {
                                    false
                                }
                                9 -> try {
                                    !app.isTablet
                                } catch (e: Exception) {
                                    false
                                }
                                10 -> try {
                                    app.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                                } catch (e: Exception) {
                                    false
                                }
                                else -> try {
                                    app.isTablet
                                } catch (e: Exception) {
                                    false
                                }
                            } else {
                                false
                            }
                            if (!conditionSatisfied) {
                                shouldMerge = false
                                break
                            }
                        }
                        // Branch fields override the node's fields through mergeJson, and the flag
                        // requests another pass over the merged result.
                        if (shouldMerge) {
                            mergedNode = mergeJson(mergedNode, branchToMerge)!!
                            containsConfigBranch = true
                        }
                    }
                }
                // The entry is keyed by the node this pass started from, so the next call with an
                // equal node skips this merge.
                val mergedPair = Pair.create<JsonNode, Boolean>(mergedNode, containsConfigBranch)
                mergeCache[resultNode] = mergedPair
                resultNode = mergedPair.first
                needsCallback = mergedPair.second
            }
        }
        return resultNode
    }

    /**
     * Contrast mode ignores the JSON and returns the given default. Otherwise the node (or its
     * child under a fixed key) is resolved and its background_color parsed with the default as
     * fallback.
     */
    fun resolveBackgroundColor(node: JsonNode, defaultColor: Color): Int? {
        if (contrastHelper.isEnabled()) {
            return defaultColor.toArgb()
        }
        var targetNode = node
        if (node.has("")) {
            targetNode = node.path("")
        }
        targetNode = resolveThemeNode(targetNode)
        return themeHelper.parseColorOrDefault(defaultColor.toArgb(), targetNode.path("background_color").asText())
    }

    /**
     * Contrast mode returns the palette's Background4 colour (white fallback); otherwise the child
     * under key is resolved and background_color parsed with dark grey as fallback.
     */
    fun getBackgroundColor(key: String, node: JsonNode): Int? {
        if (contrastHelper.isEnabled()) {
            return contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE)
        }
        var intermediateNode = node
        if (node.has(key)) {
            intermediateNode = node.path(key)
        }
        val resolvedNode = resolveThemeNode(intermediateNode)
        return themeHelper.parseColorOrDefault(Color.DKGRAY, resolvedNode.path("background_color").asText())
    }

    /**
     * Returns the navigation colour only when the navigation background is white; any other
     * navigation background gives white.
     */
    @JvmStatic
    fun getDefaultColor(): Int? {
        if (themeHelper.navigationBackgroundColor == Color.WHITE) {
            return themeHelper.getNavigationColor()
        }
        return Color.WHITE
    }

    /**
     * Unlike the background getters, this reads font_color from the node as given, without
     * resolving device branches.
     */
    fun resolveFontColor(node: JsonNode, defaultColor: Color): Int? {
        if (contrastHelper.isEnabled()) {
            return defaultColor.toArgb()
        }
        val colorNode = node.path("font_color").asText()
        return themeHelper.parseColorOrDefault(defaultColor.toArgb(), colorNode)
    }

    /**
     * In contrast mode the stored toolbar colour serves only as the palette's fallback.
     */
    @JvmStatic
    fun getToolbarColor(): Int? {
        if (contrastHelper.isEnabled()) {
            // Throws if toolbarColor has been set to null elsewhere.
            return contrastHelper.getColor(ContrastModeColor.Primary, toolbarColor!!)
        }
        return toolbarColor!!
    }

    /**
     * Returns null when font_size is absent; otherwise whatever ValueConverter makes of its text.
     */
    fun getFontSize(node: JsonNode): Float? {
        if (node.has("font_size")) {
            return ValueConverter.toFloatOrNull(node.path("font_size").asText())
        }
        return null
    }

    /**
     * Visibility changes only when "hidden" is present. Boolean.parseBoolean is true only for
     * "true" in any case, so "1" or "yes" make the view VISIBLE.
     */
    fun applyVisibility(v: View, node: JsonNode) {
        if (node.has("hidden")) {
            if (java.lang.Boolean.parseBoolean(node.path("hidden").asText())) {
                v.setVisibility(View.GONE)
            } else {
                v.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Rules: a null, missing or JSON-null update returns mainNode itself; a missing main returns
     * updateNode itself; two arrays are concatenated, main first; two objects merge field by field
     * into a copy of main; any other pairing returns mainNode. Example: {"a":{"x":1},"b":[1]}
     * merged with {"a":{"y":2},"b":[2],"c":3} gives {"a":{"x":1,"y":2},"b":[1,2],"c":3}.
     */
    @JvmStatic
    fun mergeJson(mainNode: JsonNode?, updateNode: JsonNode?): JsonNode? {
        if (updateNode == null || updateNode.isMissingNode || updateNode.isNull) {
            return mainNode
        }
        if (mainNode == null || mainNode.isMissingNode) {
            return updateNode
        }
        if (mainNode.isArray && updateNode.isArray) {
            return (mainNode as ArrayNode).deepCopy().addAll(updateNode as ArrayNode)
        }
        if (mainNode.isObject && updateNode.isObject) {
            val mergedNode = mainNode.deepCopy() as ObjectNode
            val fieldNames = updateNode.fieldNames()
            while (fieldNames.hasNext()) {
                val fieldName = fieldNames.next()
                val mainChild = mergedNode.path(fieldName)
                val updateChild = updateNode.path(fieldName)

                if (mainChild.isObject && updateChild.isObject) {
                    try {
                        // If the nested merge throws, a warning is logged and main's child stays
                        // as it was.
                        val combined = mergeJson((mainChild as ObjectNode).deepCopy(), updateChild)
                        mergedNode.put(fieldName, combined)
                    } catch (e: Exception) {
                        Logger2.logWarning(tag, "Unable to merge json map")
                    }
                } else if (mainChild.isArray && updateChild.isArray) {
                    val combinedArray = (mainChild as ArrayNode).deepCopy().addAll(updateChild as ArrayNode)
                    mergedNode.put(fieldName, combinedArray)
                } else if ((mainChild.isArray && !updateChild.isArray)
                    || (mainChild.isObject && !updateChild.isObject)
                ) {
                    // Incompatible types, skip merge for this field
                } else {
                    // Reached when main's child is neither object nor array (including a missing
                    // field), so new keys are added and scalars are overwritten; a scalar in main
                    // is replaced even by an update object.
                    mergedNode.put(fieldName, updateChild)
                }
            }
            return mergedNode
        }
        return mainNode
    }

    /**
     * Starting from MissingNode makes the first node the initial result as is; later nodes merge
     * in order, so later values win. An empty list returns MissingNode.
     */
    @JvmStatic
    fun mergeAll(nodes: ArrayList<JsonNode>): JsonNode? {
        var mergedNode = MissingNode.getInstance() as JsonNode?
        for (node in nodes) {
            mergedNode = mergeJson(mergedNode, node)
        }
        return mergedNode
    }

    /**
     * Same child-then-resolve step the style methods use, returned without applying anything.
     */
    fun resolveNode(key: String, node: JsonNode): JsonNode {
        val intermediateNode = if (node.has(key)) node.path(key) else node
        return resolveThemeNode(intermediateNode)
    }

    /**
     * Only updates the stored colour read by getToolbarColor; no view is changed here.
     */
    @JvmStatic
    fun updateToolbarColor(node: JsonNode) {
        var resolvedNode = resolveThemeNode(node)

        if (resolvedNode.has("background_color")) {
            resolvedNode = resolvedNode.path("background_color")
            // An unparseable colour falls back to dark grey here, whereas styleToolbar keeps
            // the earlier colour.
            toolbarColor = themeHelper.parseColorOrDefault(Color.DKGRAY, resolvedNode.asText())
        }
    }

    @JvmStatic
    fun applyDefaultBackground(v: View, node: JsonNode, modeColor: ContrastModeColor?) {
        applyBackgroundStyle("", v, node, modeColor)
    }

    /**
     * Order: pick child by key, resolve, load any background image, then set a colour background,
     * and finally apply "hidden". A MaterialCardView has its first child styled instead of itself;
     * the "_selected" child supplies the pressed/selected variants.
     */
    @JvmStatic
    fun applyBackgroundStyle(key: String?, v: View, node: JsonNode, modeColor: ContrastModeColor?) {
        val intermediateNode = if (node.has(key)) node.path(key) else node
        val resolvedNode = resolveThemeNode(intermediateNode)
        val selectedNode = resolvedNode.path("_selected")
        var targetView = v
        if (v is MaterialCardView) {
            try {
                targetView = v.getChildAt(0)
            } catch (error: Exception) {
                throw RuntimeException("CardView must have at least on child view")
            }
        }
        if (resolvedNode.has("background_image")) {
            themeHelper.loadBackgroundImage(
                resolvedNode.path("background_image").asText(),
                selectedNode.path("background_image").asText(),
                targetView,
                themeHelper.eventTheme,
                null,
            )
        }
        // Contrast mode with a mode colour overrides both colour and border settings from the
        // JSON.
        if (contrastHelper.isEnabled() && modeColor != null) {
            targetView.setBackgroundColor(contrastHelper.getColor(modeColor, Color.WHITE))
        } else if (resolvedNode.has("background_color")
            && !TextUtils.isEmpty(resolvedNode.path("background_color").asText())
        ) {
            // Without a border the theme helper builds a ripple background from the normal and
            // selected colours, but only when the normal colour parses.
            if (!resolvedNode.has("border_color")) {
                val backgroundColor = themeHelper.parseColorOrNull(
                    resolvedNode.path("background_color").asText()
                )
                themeHelper.parseColorOrNull(selectedNode.path("background_color").asText())
                if (backgroundColor != null) {
                    themeHelper.applyRippleBackground(
                        resolvedNode.path("background_color").asText(),
                        selectedNode.path("background_color").asText(),
                        targetView,
                    )
                }
            } else {
                // With a border, one GradientDrawable carries fill, stroke and radius; mutate()
                // keeps these changes off any shared drawable state.
                val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
                val borderWidth = resolvedNode.path("border_width").asText()
                if (!TextUtils.isEmpty(borderWidth)) {
                    // Text that is not a number leaves the radius at 0.
                    val borderWidthValue = borderWidth.toFloatOrNull() ?: 0f
                    // Negative values are clamped to 0 before becoming the drawable's corner
                    // radius.
                    val normalizedRadius = if (borderWidthValue > 0) borderWidthValue else 0f
                    backgroundDrawable.setCornerRadius(normalizedRadius)
                }
                if (resolvedNode.has("background_color")) {
                    val backgroundColor = resolvedNode.path("background_color").asText()
                    val selectedBackgroundColor = selectedNode.path("background_color").asText()
                    val parsedBackgroundColor = themeHelper.parseColorOrNull(backgroundColor)
                    val parsedSelectedBackgroundColor = themeHelper.parseColorOrNull(selectedBackgroundColor)
                    if (parsedBackgroundColor != null) {
                        if (parsedSelectedBackgroundColor != null) {
                            // ColorStateList takes the first matching state set, so pressed or
                            // selected views show the selected colour and the final wildcard gives
                            // every other state the normal colour.
                            backgroundDrawable.setColor(
                                ColorStateList(
                                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(android.R.attr.state_selected), StateSet.WILD_CARD),
                                    intArrayOf(parsedSelectedBackgroundColor, parsedSelectedBackgroundColor, parsedBackgroundColor),
                                )
                            )
                        } else {
                            backgroundDrawable.setColor(parsedBackgroundColor)
                        }
                    }
                }
                val borderColor = resolvedNode.path("border_color").asText()
                val parsedBorderColor = themeHelper.parseColorOrNull(borderColor)
                if (parsedBorderColor != null) {
                    // The stroke is 1 dp in pixels, truncated: at density 2.625 it is 2 px.
                    backgroundDrawable.setStroke((1f * AndroidUtils.density).toInt(), parsedBorderColor)
                }
                targetView.background = backgroundDrawable
            }
        } else {
            themeHelper.setBackgroundColor(v, null)
        }
        // "hidden" is applied to the view passed in, even when a card's child received the
        // background.
        applyVisibility(v, resolvedNode)
    }

    /**
     * bottom_border_color uses its "_selected" variant for the pressed look; the list separator
     * fallback passes the same colour for both states. Contrast mode is not consulted.
     */
    @JvmStatic
    fun applyBottomBorder(v: View, node: JsonNode) {
        val resolvedNode = resolveThemeNode(node)
        val selectedNode = resolvedNode.path("_selected")
        if (resolvedNode.has("bottom_border_color")) {
            themeHelper.applyRippleBackground(
                resolvedNode.path("bottom_border_color").asText(),
                selectedNode.path("bottom_border_color").asText(),
                v,
            )
        } else if (resolvedNode.has("list")) {
            val listNode = resolvedNode.path("list")
            if (listNode.has("separator_color")) {
                themeHelper.applyRippleBackground(
                    resolvedNode.path("list").path("separator_color").asText(),
                    resolvedNode.path("list").path("separator_color").asText(),
                    v,
                )
            }
        }
        applyVisibility(v, resolvedNode)
    }

    /**
     * The title is styled from the unresolved button node's "title" child; applyTextStyle then
     * does its own key lookup and resolution on it.
     */
    @JvmStatic
    fun applyButtonStyle(key: String, button: Button, node: JsonNode) {
        val buttonNode = if (node.has(key)) node.path(key) else node
        val resolvedNode = resolveThemeNode(buttonNode)
        val selectedNode = resolvedNode.path("_selected")
        if (buttonNode.has("title")) {
            applyTextStyle(key, button, buttonNode.path("title"), null)
        }
        var backgroundDrawable: Drawable? = null
        // Three outcomes: both normal and selected colours give a state list; only a normal colour
        // gives one drawable; no parseable normal colour leaves backgroundDrawable null, and the
        // button's background is then set to null. Without background_color, only a stroke of
        // border_width dp is drawn.
        if (resolvedNode.has("border_color")) {
            var borderWidth = 0f
            val rawBorderWidth = resolvedNode.path("border_width").asText()
            if (!TextUtils.isEmpty(rawBorderWidth)) {
                // Text that is not a number leaves the width at 0.
                borderWidth = rawBorderWidth.toFloatOrNull() ?: 0f
            }
            if (resolvedNode.has("background_color")) {
                val normalColorRaw = resolvedNode.path("background_color").asText()
                val selectedColorRaw = selectedNode.path("background_color").asText()
                val borderColorRaw = resolvedNode.path("border_color").asText()
                // The border_width value also sets the corner radius here, converted from dp to
                // whole pixels.
                val cornerRadius = AndroidUtils.dpToPx(borderWidth.toFloat()).toInt()
                val normalColor = if (!TextUtils.isEmpty(normalColorRaw)) themeHelper.parseColorOrNull(normalColorRaw) else null
                val selectedColor = if (!TextUtils.isEmpty(selectedColorRaw)) themeHelper.parseColorOrNull(selectedColorRaw) else null
                val borderColor = if (!TextUtils.isEmpty(borderColorRaw)) themeHelper.parseColorOrNull(borderColorRaw) else null
                val borderStrokeWidth = (1f * AndroidUtils.density).toInt()
                if (normalColor != null && selectedColor != null) {
                    val normalDrawable = GradientDrawable().mutate() as GradientDrawable
                    normalDrawable.setColor(normalColor)
                    if (borderColor != null) {
                        normalDrawable.setStroke(borderStrokeWidth, borderColor)
                    }
                    normalDrawable.setCornerRadius(cornerRadius.toFloat())

                    // A fresh drawable from the constant state, mutated, has its own state, so
                    // recolouring it leaves normalDrawable's colour unchanged.
                    val selectedDrawable = normalDrawable.constantState!!.newDrawable().mutate() as GradientDrawable
                    selectedDrawable.setColor(selectedColor)
                    if (borderColor != null) {
                        selectedDrawable.setStroke(borderStrokeWidth, borderColor)
                    }
                    selectedDrawable.setCornerRadius(cornerRadius.toFloat())

                    // State lists also pick the first matching entry, so the wildcard must come
                    // last or it would hide the pressed and selected entries.
                    val stateDrawable = StateListDrawable()
                    stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), selectedDrawable)
                    stateDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                    stateDrawable.addState(StateSet.WILD_CARD, normalDrawable)
                    backgroundDrawable = stateDrawable
                } else if (normalColor != null) {
                    val normalDrawable = GradientDrawable().mutate() as GradientDrawable
                    backgroundDrawable = normalDrawable
                    normalDrawable.setColor(normalColor)
                    if (borderColor != null) {
                        normalDrawable.setStroke(borderStrokeWidth, borderColor)
                    }
                    normalDrawable.setCornerRadius(cornerRadius.toFloat())
                }
            } else {
                val colorValue = resolvedNode.path("border_color").asText()
                val gradient = GradientDrawable().mutate() as GradientDrawable
                backgroundDrawable = gradient
                themeHelper.parseColorOrNull(colorValue)?.let {
                    // Unlike the filled case, the stroke width here scales border_width by
                    // density: 2 at density 3 gives a 6 px stroke.
                    gradient.setStroke((borderWidth * AndroidUtils.density).toInt(), it)
                }
            }
            button.background = backgroundDrawable
        } else if (resolvedNode.has("background_color")) {
            // corner_radius keeps only its leading number, so "4dp" gives 4, converted to pixels
            // and truncated.
            var cornerRadius = 0f
            val rawCornerRadius = resolvedNode.path("corner_radius").asText()
            if (!TextUtils.isEmpty(rawCornerRadius)) {
                cornerRadius = parseCornerRadius(rawCornerRadius)
            }
            val normalColor = themeHelper.parseColorOrNull(resolvedNode.path("background_color").asText())!!
            // The selected colour falls back to the normal colour when "_selected" has no
            // parseable background_color.
            val selectedColor = if (selectedNode != null) {
                themeHelper.parseColorOrDefault(normalColor, selectedNode.path("background_color").asText())
            } else {
                normalColor
            }
            // A single empty state set matches every state, so the ripple always uses the selected
            // colour.
            val stateColors = ColorStateList(arrayOf(IntArray(0)), intArrayOf(selectedColor))
            val normalDrawable = GradientDrawable().mutate() as GradientDrawable
            normalDrawable.setColor(normalColor)
            normalDrawable.setCornerRadius(AndroidUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat())
            // With a null mask, the ripple is bounded by the rounded content drawable.
            val rippleDrawable = RippleDrawable(stateColors, normalDrawable, null)
            button.background = rippleDrawable
        }
        // A background image is loaded after any colour background, together with its "_selected"
        // variant.
        if (resolvedNode.has("background_image")) {
            themeHelper.loadBackgroundImage(
                resolvedNode.path("background_image").asText(),
                selectedNode.path("background_image").asText(),
                button,
                themeHelper.eventTheme,
                null,
            )
        }
    }

    /**
     * Either colour may be null when absent or unparseable; CheckMarkRight receives them as they
     * are.
     */
    @JvmStatic
    fun applyCheckMark(v: ImageView, node: JsonNode) {
        val resolvedNode = resolveThemeNode(node)
        val checkMarkColor = resolvedNode.path("checkmark_color").asText()
        val parsedColor = themeHelper.parseColorOrNull(checkMarkColor)
        val backgroundColor = resolvedNode.path("background_color").asText()
        val parsedBackgroundColor = themeHelper.parseColorOrNull(backgroundColor)
        v.setImageDrawable(CheckMarkRight(parsedColor, parsedBackgroundColor))
    }

    /**
     * Uses the "page_control" child when present; only colours that parse are applied, tint_color
     * as fill and circle_color as stroke.
     */
    @JvmStatic
    fun applyPageIndicatorStyle(v: CirclePageIndicator, node: JsonNode) {
        val indicatorNode = if (node.has("page_control")) node.path("page_control") else node
        val resolvedNode = resolveThemeNode(indicatorNode)
        if (resolvedNode.has("tint_color")) {
            themeHelper.parseColorOrNull(resolvedNode.path("tint_color").asText())?.let {
                v.setFillColor(it)
            }
        }
        if (resolvedNode.has("circle_color")) {
            themeHelper.parseColorOrNull(resolvedNode.path("circle_color").asText())?.let {
                v.setStrokeColor(it)
            }
        }
        applyVisibility(v, resolvedNode)
    }

    /**
     * tint_color takes priority over background_color. LightingColorFilter(BLACK, c) multiplies
     * each RGB channel by zero and adds c, so every pixel takes c's RGB while keeping its own
     * alpha.
     */
    @JvmStatic
    fun applyProgressTint(key: String, bar: ProgressBar, node: JsonNode) {
        val jsonNode = if (node.has(key)) node.path(key) else node
        val resolvedNode = resolveThemeNode(jsonNode)
        if (resolvedNode.has("tint_color")) {
            val tintColor = resolvedNode.path("tint_color").asText()
            themeHelper.parseColorOrNull(tintColor)?.let {
                val indeterminateDrawable = bar.indeterminateDrawable
                indeterminateDrawable.colorFilter = LightingColorFilter(Color.BLACK, it)
            }
        } else if (resolvedNode.has("background_color")) {
            val backgroundColor = resolvedNode.path("background_color").asText()
            themeHelper.parseColorOrNull(backgroundColor)?.let {
                val indeterminateDrawable = bar.indeterminateDrawable
                indeterminateDrawable.colorFilter = LightingColorFilter(Color.BLACK, it)
            }
        }
    }

    /**
     * A missing "title" or "font_color" makes get() return null, so asText() throws; the error is
     * logged and the image is left unchanged.
     */
    @JvmStatic
    fun applyExpanderStyle(v: ImageView, node: JsonNode) {
        try {
            val resolvedNode = resolveThemeNode(node)
            val fontColor = resolvedNode.path("title").get("font_color").asText()
            val parsedColor = themeHelper.parseColorOrNull(fontColor)
            v.setImageDrawable(Expander(parsedColor))
        } catch (error: Exception) {
            Logger2.logError(tag, "Unable to set the expander color: $error")
        }
    }

    /**
     * Resolves the child under key, then sets scale type, deferred padding, icon tint,
     * rounded-image shape and visibility in that order.
     */
    @JvmStatic
    fun applyImageStyle(key: String, v: ImageView, node: JsonNode) {
        val imageNode = if (node.has(key)) node.path(key) else node
        val resolvedNode = resolveThemeNode(imageNode)
        // Text matching no ScaleMode value falls back to UNDEFINED and its scale type.
        if (resolvedNode.has("scale_mode")) {
            val scaleMode = resolvedNode.path("scale_mode").asText()
            var selectedMode = ScaleMode.UNDEFINED
            for (mode in ScaleMode.values()) {
                if (mode.value == scaleMode) {
                    selectedMode = mode
                    break
                }
            }
            v.scaleType = selectedMode.scaleType
        }
        // Padding is applied later by a pre-draw listener that holds the value and the view, so it
        // runs once the view is about to draw.
        if (resolvedNode.has("padding")) {
            val padding = ValueConverter.toFloatOrNull(resolvedNode.path("padding").asText())
            if (padding != null) {
                val callBack = TaggedHolder(23, padding, v)
                // Runs the callback once the view is about to be drawn
                if (v == null) {
                    Logger2.logError(
                        ActivityTracker2.tag,
                        "Unable to perform action after view creation since it's null",
                    )
                } else {
                    v.viewTreeObserver.addOnPreDrawListener(PreDrawListener(v, callBack))
                }
            }
        }
        if (resolvedNode.has("icons_color")) {
            val iconsColorNode = resolvedNode.path("icons_color")
            // Tinting needs both "enabled" true (absent counts as false) and a "color" key.
            val shouldApply = iconsColorNode.path("enabled").asBoolean(false) && iconsColorNode.has("color")
            if (shouldApply) {
                val iconColor = iconsColorNode.path("color").asText("#000000")
                val colorValue = themeHelper.parseColorOrNull(iconColor)!!
                ImageViewCompat.setImageTintList(
                    v,
                    ColorStateList.valueOf(colorValue),
                )
            }
        }
        // corner_radius is read as a whole number and scaled by density; is_rounded only ever
        // turns the oval shape on, never off.
        if (v is RoundedImageView) {
            if (resolvedNode.has("corner_radius")) {
                v.cornerRadius = resolvedNode.get("corner_radius").asInt() * AndroidUtils.density
            }
            if (resolvedNode.has("is_rounded") && resolvedNode.get("is_rounded").asBoolean()) {
                v.isOval = true
            }
        }
        applyVisibility(v, resolvedNode)
    }

    /**
     * Contrast mode uses the palette's primary colour; otherwise the default theme's
     * navigation_bar title font_color, with white as fallback. The same colour rule is used by
     * tintMenuItemIcon and applySearchViewStyle.
     */
    @JvmStatic
    fun tintMenuIcons(menu: Menu) {
        val tintColor = if (contrastHelper.isEnabled()) {
            contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
        } else {
            val defaultTheme = themeHelper.defaultTheme.default
            val titleNode = defaultTheme.path("navigation_bar").path("title")
            themeHelper.parseColorOrDefault(Color.WHITE, titleNode.path("font_color").asText())
        }
        var index = 0
        while (index < menu.size()) {
            val menuItem = menu.getItem(index)
            val icon = menuItem.icon
            if (icon != null) {
                // mutate() gives this icon its own state, so the filter does not tint other users
                // of the same drawable resource.
                icon.mutate()
                icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
            index++
        }
    }

    /**
     * Items without an icon are skipped before any colour is computed.
     */
    @JvmStatic
    fun tintMenuItemIcon(item: MenuItem) {
        val icon = item.icon
        if (icon == null) {
            return
        }
        val tintColor = if (contrastHelper.isEnabled()) {
            contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
        } else {
            val defaultTheme = themeHelper.defaultTheme.default
            val titleNode = defaultTheme.path("navigation_bar").path("title")
            themeHelper.parseColorOrDefault(Color.WHITE, titleNode.path("font_color").asText())
        }
        icon.mutate()
        icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
    }

    /** The theme's primary colour: the contrast palette's in contrast mode, else the navigation colour. */
    @JvmStatic
    fun getColorPrimary(): Int =
        if (contrastHelper.isEnabled()) contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
        else themeHelper.getNavigationColor()

    /** Tints the icon of every item of the menu, as [tintMenuItemIcon] does. */
    @JvmStatic
    fun styleMenuIcons(menu: Menu) {
        for (i in 0 until menu.size()) tintMenuItemIcon(menu.getItem(i))
    }

    /**
     * Uses the "list" child when present. Contrast mode sets a plain Background3 colour (white
     * fallback); visibility is not applied here.
     */
    fun applyListStyle(v: RecyclerView, node: JsonNode) {
        val listNode = if (node.has("list")) node.path("list") else node
        val resolvedNode = resolveThemeNode(listNode)
        val selectedNode = resolvedNode.path("_selected")
        if (contrastHelper.isEnabled()) {
            v.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE))
        } else if (resolvedNode.has("background_color")) {
            val backgroundColor = resolvedNode.path("background_color").asText()
            val selectedBackgroundColor = selectedNode.path("background_color").asText()
            themeHelper.applyRippleBackground(backgroundColor, selectedBackgroundColor, v)
        }
    }

    fun applySearchViewStyle(view: SearchView?) {
        if (view == null) {
            return
        }
        val tintColor = if (contrastHelper.isEnabled()) {
            contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
        } else {
            val defaultTheme = themeHelper.defaultTheme.default
            val titleNode = defaultTheme.path("navigation_bar").path("title")
            themeHelper.parseColorOrDefault(Color.WHITE, titleNode.path("font_color").asText())
        }
        // These ids name the search, close and text children inside the SearchView layout; all
        // three take the same tint, and the text and hint share one colour.
        val searchButton = view.findViewById<ImageView>(R.id.search_button)!!
        searchButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        val closeButton = view.findViewById<ImageView>(R.id.search_close_btn)!!
        closeButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        val searchInput: TextView = view.findViewById<EditText>(R.id.search_src_text)!!
        searchInput.setTextColor(tintColor)
        searchInput.setHintTextColor(tintColor)
    }

    /**
     * Resolves the child under key, then applies size, typeface, colour, shadow, horizontal and
     * vertical alignment, background and visibility, in that order.
     */
    @JvmStatic
    fun applyTextStyle(key: String?, view: TextView, node: JsonNode, modeColor: ContrastModeColor?) {
        val textNode = if (node.has(key)) node.path(key) else node
        val resolvedNode = resolveThemeNode(textNode)
        val selectedNode = resolvedNode.path("_selected")
        if (resolvedNode.has("font_size")) {
            ValueConverter.toFloatOrNull(resolvedNode.path("font_size").asText())?.let {
                // Sizes are in dip units; negative values are ignored.
                if (it >= 0f) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
                }
            }
        }
        // Reset on every call, so any earlier bold or custom font is replaced.
        view.setTypeface(Typeface.DEFAULT)
        if (contrastHelper.isEnabled() && modeColor != null) {
            view.setTextColor(contrastHelper.getColor(modeColor, Color.BLACK))
        } else if (resolvedNode.has("font_color")) {
            themeHelper.setTextColors(
                resolvedNode.path("font_color").asText(),
                selectedNode.path("font_color").asText(),
                view,
            )
        }
        if (resolvedNode.has("font_shadow_color")) {
            themeHelper.setTextShadow(
                resolvedNode.path("font_shadow_color").asText(),
                resolvedNode.path("font_shadow_offset").asText(),
                view,
            )
        }
        if (resolvedNode.has("alignment")) {
            val textGravity = TextGravity.fromDbStrig(resolvedNode.path("alignment").asText())
            if (textGravity != TextGravity.UNDEFINED) {
                view.setGravity(textGravity.getGravity())
            }
        }
        // Only RelativeLayout parents are handled. Every vertical alignment rule is removed first
        // so just one remains, then the parsed one is added, and the params are set again so
        // layout picks up the change.
        if (resolvedNode.has("alignment_vertical")) {
            val layoutParams = view.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                val verticalGravities = VerticalGravity.values()
                var index = 0
                while (index < verticalGravities.size) {
                    layoutParams.removeRule(verticalGravities[index].getAlignmentRule())
                    index++
                }
                val alignment = resolvedNode.path("alignment_vertical").asText()
                val verticalGravity = VerticalGravity.fromDbStrig(alignment)
                layoutParams.addRule(verticalGravity.getAlignmentRule())
                view.layoutParams = layoutParams
            }
        }
        // Background priority: corner_radius gives a rounded drawable (filled only when
        // background_color exists), then background_color gives a ripple, then inset_color gives a
        // drawable with a fixed 10 dp radius.
        if (resolvedNode.has("corner_radius")) {
            val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
            var cornerRadius = 0f
            val rawCornerRadius = resolvedNode.path("corner_radius").asText()
            if (!TextUtils.isEmpty(rawCornerRadius)) {
                cornerRadius = parseCornerRadius(rawCornerRadius)
            }
            backgroundDrawable.setCornerRadius(AndroidUtils.dpToPx(cornerRadius.toFloat()).toInt().toFloat())
            if (resolvedNode.has("background_color")) {
                themeHelper.setDrawableColor(backgroundDrawable, resolvedNode.path("background_color").asText())
            }
            view.background = backgroundDrawable
        } else if (resolvedNode.has("background_color")) {
            val backgroundColor = resolvedNode.path("background_color").asText()
            val selectedBackgroundColor = selectedNode.path("background_color").asText()
            themeHelper.applyRippleBackground(backgroundColor, selectedBackgroundColor, view)
        } else if (resolvedNode.has("inset_color")) {
            val backgroundDrawable = GradientDrawable().mutate() as GradientDrawable
            backgroundDrawable.setCornerRadius(AndroidUtils.dpToPx(10f).toInt().toFloat())
            if (resolvedNode.has("inset_color")) {
                themeHelper.setDrawableColor(backgroundDrawable, resolvedNode.path("inset_color").asText())
            }
            view.background = backgroundDrawable
        }
        applyVisibility(v = view, node = resolvedNode)
    }
}
