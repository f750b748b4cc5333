/*
 * Shows the agenda filter options grouped by category, lets the user toggle them, and passes the
 * edited categories back to the previous navigation destination. When the view is created, the
 * fragment copies the categories out of its arguments. It lays out list-mode categories as switch
 * rows first, then a divider, then each tags-mode category as a wrapping group of tag views
 * followed by its own divider. Both holder kinds flip isSelected on the shared option objects when
 * tapped and call showOrHideClearAll, so the clear-all label follows whether anything is selected.
 * Apply and clear-all both write the list into the previous back stack entry's saved state, but
 * only apply pops back.
 */
package com.prirero.android.fragments.agenda

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment

import com.bumptech.glide.g_2
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout
import com.jnj.prirero.events.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.views.agenda.FilterView

import text.StringTable

import app.services.AppContainer

import hint.switchmaps.ViewHeightUpdateListener

import app.i18n.ViewStyler

import compat.DrawableLoader

import androidx.core.graphics.ColorUtils

class AgendaFiltersFragment : CoreFragment() {
    /**
     * Filled by getFiltersData with category.copy() results. The option objects reached through it
     * are the ones the row views mutate, and this same list is what updateAgendaFilters hands
     * back.
     */
    private val filterCategories = ArrayList<FilterCategory>()
    private lateinit var clearAll: TextView
    private lateinit var layout: LinearLayout
    private lateinit var applyFiltersButton: Button
    private var filterCategoryHolder: BaseFilterCategoryViewHolder<*>? = null
    /**
     * Result of the most recent showOrHideClearAll scan.
     */
    private var isAnyFilterSelected: Boolean = false
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()


    /**
     * Inflates with layout as parent only so layout params resolve (attachToRoot is false), then
     * appends the divider at the end of layout.
     */
    private fun addHorizontalLine() {
        val inflater = LayoutInflater.from(context)
        val horizontalLine = inflater.inflate(R.layout.horizontal_line, layout, false)
        layout.addView(horizontalLine)
    }

    /**
     * List categories get no title (the header is hidden) and no divider between them. Categories
     * whose options are null or empty produce no row at all.
     */
    private fun addListModeFilters() {
        val inflater = LayoutInflater.from(context)
        val filterListModes: List<FilterCategory> = filterCategories.asSequence()
            .filter { category: FilterCategory -> isListModeCategory(category) }
            .toList()

        for (category in filterListModes) {
            if (category.options.isNullOrEmpty()) continue
            val root = inflater.inflate(R.layout.row_agenda_filter_category_list, layout,
                    false)

            val holder = ListFilterCategoryViewHolder(root)
            holder.headerLayout.visibility = View.GONE

            // Only the last holder built is kept; each tag holder removes its own layout listener
            // when its view leaves the window.
            filterCategoryHolder = holder

            holder.addOptions(category.options)

            if (contrastModeHelper.isContrastModeEnabled()){
                holder.title.setTextColor(contrastModeHelper.getColorOrDefault(ContrastModeColor.Foreground1, Color.WHITE))
            }

            layout.addView(holder.itemView)
        }
    }

    /**
     * Unlike list mode, each tags category shows its header with its label and is followed by its
     * own divider, so the section always ends on a divider.
     */
    private fun addTagsModeFilters() {
        val inflater = LayoutInflater.from(context)
        val filterTagsModes: List<FilterCategory> = filterCategories.asSequence()
            .filter { category: FilterCategory -> isTagsModeCategory(category) }
            .toList()
        for (category in filterTagsModes) {
            if (category.options.isNullOrEmpty()) continue
            val root =
                inflater.inflate(R.layout.row_agenda_filter_category_tags, layout, false)
            val holder = TagsFilterCategoryViewHolder(root)
            holder.headerLayout.visibility = View.VISIBLE
            filterCategoryHolder = holder
            holder.title.text = category.label
            holder.addOptions(category.options)

            if (contrastModeHelper.isContrastModeEnabled()){
                holder.title.setTextColor(contrastModeHelper.getColorOrDefault(ContrastModeColor.Foreground1, Color.WHITE))
            }

            layout.addView(holder.itemView)
            addHorizontalLine()
        }
    }

    private fun isTagsModeCategory(category: FilterCategory) = category.mode == FilterCategory.FilterCategoryMode.Tags

    private fun isListModeCategory(category: FilterCategory) = category.mode == FilterCategory.FilterCategoryMode.List

    /**
     * Null options become an empty sequence, so the flatMap in showOrHideClearAll needs no null
     * case.
     */
    private fun optionsStream(category: FilterCategory) = category.options.orEmpty().asSequence()

    /**
     * Works in two passes: first it clears the model, then it walks every row in layout and resets
     * each child of its R.id.options group. Dividers have no options group and are skipped by the
     * ?: continue. Checkable children get isChecked = false; for SwitchCompat rows whose state
     * changes, this also runs the listener set in addOptions. Other children only have isSelected
     * cleared.
     */
    private fun clearAll() {
        if (filterCategories.isEmpty()) return
        for (category in filterCategories) {
            if (category.options == null || category.options!!.isEmpty()) continue
            for (option in category.options!!) {
                option.isSelected = false
            }
        }
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            val options = child.findViewById<ViewGroup>(R.id.options) ?: continue
            for (k in 0 until options.childCount) {
                val st = options.getChildAt(k)
                if (st is Checkable) (st as Checkable).isChecked =
                    false else st.isSelected = false
            }
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Returns early once the list is filled, so a second onCreateView on the same instance keeps
     * the user's edits rather than reloading the arguments. If the argument is absent, or the cast
     * yields null, the list stays empty and the screen shows only the middle divider.
     */
    private fun getFiltersData() {
        if (filterCategories.isNotEmpty()) return
        if (arguments != null) {
            val key = StringTable.get(5092)
            if (arguments!!.getSerializable(key) != null) {
                val temp =
                    arguments!!.getSerializable(key) as ArrayList<FilterCategory>? ?: return
                for (category in temp) filterCategories.add(category.copy())
            }
        }
    }

    private fun hideClearAllButton() {
        clearAll.visibility = View.INVISIBLE
    }

    /**
     * Data must be loaded before the rows are built. removeAllViews stops a rebuild from stacking
     * duplicate rows. The middle divider is added even when there are no list categories.
     */
    private fun initFilters() {
        getFiltersData()
        layout.removeAllViews()
        addListModeFilters()
        addHorizontalLine()
        addTagsModeFilters()
    }

    private fun initListeners() {
        clearAll.setOnClickListener { view -> onClearAllClicked(view) }
        applyFiltersButton.setOnClickListener { view -> onApplyFiltersClicked(view) }
    }

    private fun initViews(view: View) {
        clearAll = view.findViewById(R.id.agenda_filters_clear_all)!!
        clearAll.text = AppContainer.userSessionServiceProvider().translate(I18N_FILTER_CLEAR_ALL)
        applyFiltersButton = view.findViewById(R.id.agenda_filters_apply)!!
        applyFiltersButton.text = AppContainer.userSessionServiceProvider().translate(I18N_FILTER_APPLY)
        applyFiltersButton.setTextColor(ThemeHelper.getInstance().navigationTitleColor)
        applyFiltersButton.backgroundTintList = ColorStateList.valueOf(
            ThemeHelper.getInstance().navigationBackgroundColor)
    }

    /**
     * Publishes the cleared list to the previous entry right away but keeps this screen open. The
     * label is hidden directly instead of rescanning, since every option was just deselected.
     */
    private fun onClearAllClicked(view: View) {
        clearAll()
        updateAgendaFilters()
        hideClearAllButton()
    }

    /**
     * Writes the result before popping, so the previous entry already holds the list when it
     * becomes current again.
     */
    private fun onApplyFiltersClicked(view: View) {
        updateAgendaFilters()
        closeFragment()
    }

    private fun removeListeners() {
        val temp = filterCategoryHolder
        temp?.removeListeners()
        filterCategoryHolder = null
    }

    private fun showClearAllButton() {
        clearAll.visibility = View.VISIBLE
    }

    /**
     * Example: categories with options [false, false] and [true]. The scan stops at the third
     * option, sets the flag, and shows the label. If every category has null or no selected
     * options, the flag is false and the label becomes INVISIBLE, which keeps its space in the
     * layout.
     */
    private fun showOrHideClearAll() {
        // Walks the options of all categories and stops at the first selected one
        val allOptions = filterCategories.asSequence().flatMap { category: FilterCategory ->
            optionsStream(category)
        }.iterator()
        var anySelected = false
        while (allOptions.hasNext()) {
            if (allOptions.next().isSelected) {
                anySelected = true
                break
            }
        }
        isAnyFilterSelected = anySelected
        if (isAnyFilterSelected)
            showClearAllButton()
        else
            hideClearAllButton()
    }

    /**
     * Does nothing outside contrast mode. It uses view!!, so it must run after onCreateView has
     * returned a view, as it does from onViewCreated.
     */
    private fun styleUIForContrastMode(){
        if (!contrastModeHelper.isContrastModeEnabled()) return

        val scrollView = view!!.findViewById<View>(R.id.agendaFiltersSV)!!

        ViewStyler.applyDefaultBackground(scrollView, NullNode.instance, ContrastModeColor.Background3)
    }

    private fun updateAgendaFilters() {
        val navController = NavHostFragment.findNavController(this)
        // With no previous entry, nothing is handed back; the key literal matches
        // FILTERS_CATEGORY_ARG.
        val previousBackStackEntry = navController.previousBackStackEntry
        if (previousBackStackEntry != null)
            previousBackStackEntry.savedStateHandle["FiltersCategory"] = filterCategories
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hasToolbar = true
    }

    /**
     * Order matters. layout must be assigned before initFilters adds rows to it. initViews must
     * set the lateinit clearAll and applyFiltersButton before initListeners uses them.
     * showOrHideClearAll runs last so the label matches any selection already present in the
     * loaded options.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.agenda_filters_fragment) as ViewGroup
        layout = view.findViewById(R.id.filtersList)!!
        initViews(view)
        initListeners()
        initFilters()
        showOrHideClearAll()
        return view
    }

    /**
     * Releases the global layout listener of the one holder still referenced by
     * filterCategoryHolder.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(AppContainer.userSessionServiceProvider().translate(I18N_FILTER_TITLE))

        styleUIForContrastMode()
    }



    /**
     * Lays tags out in a FlexboxLayout. On each global layout, if the group is taller than the
     * threshold and the user has not expanded it, the holder records the full height, pins the
     * height to the threshold and shows the show-more label. Tapping the label animates back to
     * the recorded height.
     */
    inner class TagsFilterCategoryViewHolder(view: View) :
        BaseFilterCategoryViewHolder<FlexboxLayout>(view) {
        private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
        /**
         * Passed through g_2.n in init to produce heightThresholdInPixel.
         */
        private val VIEW_HEIGHT_THRESHOLD_DP = 75
        private lateinit var showMoreLabel: TextView
        /**
         * Set once the user taps show-more. After that, collapseTagViewEventually never pins the
         * height again.
         */
        private var shouldExpand = false
        /**
         * Stays 0 until the first collapse records the measured full height.
         */
        private var heightExpandedInPixel = 0
        private var heightThresholdInPixel = 0


        /**
         * Runs on every global layout. Example with threshold T below 200: the first pass sees
         * height 200, stores 200, shows the label and pins the height to T. Later passes see
         * height T, which is not above T, so they return without changing anything.
         */
        private fun collapseTagViewEventually() {
            if (optionsLayout.height <= heightThresholdInPixel || shouldExpand) return
            heightExpandedInPixel = optionsLayout.height
            showExpandLabel()
            updateTagViewContainerHeight(heightThresholdInPixel)
        }

        private fun hideExpandLabel() {
            showMoreLabel.visibility = View.GONE
        }

        private fun initListeners() {
            // Registered on the options group's tree observer. It is kept in a field so
            // removeListeners can unregister this exact instance.
            onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { collapseTagViewEventually() }
            optionsLayout.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            // Removed on detach, while the view still reaches the window's observer that holds it.
            optionsLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) = removeListeners()
            })
            showMoreLabel.setOnClickListener { view -> onShowMoreClicked(view) }
        }

        /**
         * The label text is looked up from StringTable and translated. Its color is Foreground1 in
         * contrast mode and black otherwise.
         */
        private fun initViews(view: View) {
            showMoreLabel = view.findViewById(R.id.showMoreTextView)!!
            showMoreLabel.text = AppContainer.userSessionServiceProvider().translate(StringTable.get(1095))

            showMoreLabel.setTextColor(if(AppContainer.contrastModeHelperProvider().isContrastModeEnabled()) AppContainer.contrastModeHelperProvider().getColor(ContrastModeColor.Foreground1) else Color.BLACK)
        }

        /**
         * Builds a ValueAnimator from the current, pinned height to the recorded full height,
         * running for 1000 ms with deceleration, and feeds each value to ViewHeightUpdateListener.
         * shouldExpand is set first so layout passes during the animation do not collapse the
         * group again.
         */
        private fun onShowMoreClicked(view: View) {
            shouldExpand = true
            val optionsLayout: View = optionsLayout
            val heightExpandedInPixel = heightExpandedInPixel
            val heights = intArrayOf(optionsLayout.height, heightExpandedInPixel)
            optionsLayout.visibility = View.VISIBLE
            val animator = ValueAnimator.ofInt(*heights)
            animator.addUpdateListener(ViewHeightUpdateListener(optionsLayout, 1))
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1000
            animator.start()
            hideExpandLabel()
        }

        private fun showExpandLabel() {
            showMoreLabel.visibility = View.VISIBLE
        }

        /**
         * Replaces the options group's layout params outright, with full width, the given height
         * and margins from g_2.n. Any params set earlier are dropped.
         */
        private fun updateTagViewContainerHeight(heightThreshold: Int) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightThreshold)
            layoutParams.setMargins(g_2.n(16),
                                    g_2.n(4),
                                    g_2.n(16),
                                    g_2.n(0))
            optionsLayout.layoutParams = layoutParams
        }

        /**
         * The 6 dp gap goes on the right and bottom margins of each tag, spacing tags across
         * wrapped rows. Selected text color comes from option.fontColor, falling back to
         * gray_profile. Background comes from option.backgroundColor, falling back to the toolbar
         * color. Each tag starts in its option's current state.
         */
        override fun addOptions(options: List<FilterCategory.FilterOption>) {
            val mLabelPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                    context!!.resources.displayMetrics)
                .toInt()
            val defaultColor = DrawableLoader.getColor(context!!,
                R.color.gray_profile)
            val defaultTextColor = if (contrastModeHelper.isContrastModeEnabled())
                contrastModeHelper.getColorOrDefault(ContrastModeColor.Foreground1, defaultColor)
            else defaultColor

            for (option in options) {
                val params = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                params.setMargins(0, 0, mLabelPadding, mLabelPadding)

                val helper = ThemeHelper.getInstance()
                val child = FilterView(context)
                child.layoutParams = params
                child.text = option.label
                child.setDefaultTextColor(defaultTextColor)
                child.setSelectedTextColor(
                    helper.parseColorOrDefault(defaultColor, option.fontColor))
                val color = option.backgroundColor
                child.setColor(
                    helper.parseColorOrDefault(ViewStyler.getToolbarColor()!!, color))
                child.animateCheckedAndInvoke(option.isSelected, null)
                // Toggles the model first, then animates the tag to match and rescans so the
                // clear-all label stays in sync.
                child.setOnClickListener { view: View? ->
                    option.isSelected = !option.isSelected
                    child.animateCheckedAndInvoke(option.isSelected, null)
                    showOrHideClearAll()
                }
                optionsLayout.addView(child)
            }
        }

        /**
         * The field is nulled after removal, so a second call (on detach and again from onDestroy)
         * does nothing.
         */
        override fun removeListeners() {
            if (onGlobalLayoutListener != null) {
                optionsLayout.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                onGlobalLayoutListener = null
            }
        }

        /**
         * Runs after the property initializers. The threshold is set before initListeners so the
         * first layout pass compares against it, and initViews sets the lateinit showMoreLabel
         * before initListeners attaches its click handler.
         */
        init {
            heightThresholdInPixel = g_2.n(VIEW_HEIGHT_THRESHOLD_DP)
            initViews(view)
            initListeners()
        }
    }

    /**
     * Renders each option as a SwitchCompat row in a vertical LinearLayout. Nothing is registered
     * outside the row views, so there is no cleanup.
     */
    inner class ListFilterCategoryViewHolder(view: View) :
        BaseFilterCategoryViewHolder<LinearLayout>(view) {

        /**
         * Thumb is white when unchecked and the toolbar color when checked. Both lists are built
         * once per holder and shared by all of its switches.
         */
        private val switchThumbColors = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                        Color.WHITE,
                        ViewStyler.getToolbarColor()!!
                )
        )
        /**
         * Checked track is the toolbar color at alpha 138 of 255, about 54% opaque. Unchecked
         * track is gray_mid.
         */
        private val switchTrackColors = ColorStateList(
                arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                        resources.getColor(R.color.gray_mid),
                        ColorUtils.setAlphaComponent(ViewStyler.getToolbarColor()!!, 138)
                )
        )

        override fun removeListeners() {}

        override fun addOptions(options: List<FilterCategory.FilterOption>) {
            val inflater = LayoutInflater.from(context)

            for (option in options){
                // Inflated against the fragment's layout only for layout params. The row layout's
                // root must be a SwitchCompat, or the cast throws ClassCastException.
                val optionItemView = inflater.inflate(R.layout.row_agenda_filter_item, layout, false) as SwitchCompat
                optionItemView.thumbTintList = switchThumbColors
                optionItemView.trackTintList = switchTrackColors
                optionItemView.text = option.label
                if (contrastModeHelper.isContrastModeEnabled()){
                    optionItemView.setTextColor(contrastModeHelper.getColorOrDefault(ContrastModeColor.Foreground1, Color.WHITE))
                }
                optionItemView.contentDescription = option.label
                optionItemView.isChecked = option.isSelected
                // Writes the new state into the shared option, then rescans all categories to
                // update the clear-all label.
                optionItemView.setOnCheckedChangeListener { buttonView, isChecked ->
                    buttonView.isChecked = isChecked
                    option.isSelected = isChecked
                    showOrHideClearAll()
                }


                optionsLayout.addView(optionItemView)
            }
        }

    }

    /**
     * Each row layout must contain views with the ids title, options and headerLayout. A missing
     * one makes the !! throw NullPointerException while the holder is being built.
     */
    abstract class BaseFilterCategoryViewHolder<VG : ViewGroup>(
        val itemView: View) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        protected val optionsLayout: VG = itemView.findViewById(R.id.options)!!
        val headerLayout: RelativeLayout = itemView.findViewById(R.id.headerLayout)!!

        abstract fun addOptions(options: List<FilterCategory.FilterOption>)
        abstract fun removeListeners()
    }

    companion object {
        const val FILTERS_LIST_ID_ARG = "FiltersListId"
        const val FILTERS_CATEGORY_ARG = "FiltersCategory"
        /**
         * Translation keys passed to userSessionServiceProvider().translate for the screen title,
         * the clear-all label and the apply button.
         */
        private const val I18N_FILTER_TITLE = "agenda_nav.filters.title"
        private const val I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all"
        private const val I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters"
        private const val I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all"
    }
}
