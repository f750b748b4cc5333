/*
 * Runs a scanner screen made of a camera child fragment, a tabbed pager of scanner screens and a
 * bottom sheet that shows a header block and a nav child fragment for each scan result.
 * onViewCreated binds the views, builds the BottomSheetBehavior and collects two view model flows:
 * scanResults go to openBottomSheet, and uiState drives the title, tab visibility, sheet state
 * through handle() and the pager through showViewPager. openBottomSheet rebuilds the header with
 * addHeaderLayout and passes the result's nav map through loadNavFragment to displayNavFragment,
 * which converts it to a NavDoc and places a fragment in one of two containers. binding is only
 * usable between onViewCreated and onDestroyView, and bottomSheetBehavior and blockCreator are
 * shared between those callbacks.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.g_2
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jnj.prirero.events.R
import com.jnj.prirero.events.R.id as ViewIds
import com.prirero.android.PrireRoApplication
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.tabs.TabSelectionListener
import directions.NavDocDirections
import app.scanner.CropTransforms
import app.scanner.PageChangeListener
import app.common.ButtonComposables
import app.scanner.ScannerPagerAdapter
import app.scanner.ScannerViewModelFactory
import app.services.AppContainer
import sheet.ScannerSheetCallback
import timber.log.Timber

class ScannerNavFragment :
    NavFrg<ScannerNavDoc>(
        R.layout.fragment_scanner_nav,
    ) {
    companion object {
        /**
         * Tag given to the nav fragment in displayNavFragment, so openBottomSheet can find and
         * remove it before the next result is shown.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
        /**
         * Translation key for the default title that setTitle() shows when uiState carries no
         * title.
         */
        const val I18N_NAV_TITLE = "section_title.scan"

        /** The owner that viewModels() keeps the scanner view model in: the fragment itself. */
        @JvmStatic fun createViewModelOwner(fragment: ScannerNavFragment): ViewModelStoreOwner = fragment

        /**
         * Static entry points that forward to the private click handlers.
         */
        @JvmStatic fun onHeaderClick(fragment: ScannerNavFragment, view: View) = fragment.onHeaderClick()

        @JvmStatic fun onCloseSheetClick(fragment: ScannerNavFragment, view: View) = fragment.onCloseSheetClick()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentScannerNavBinding? = null

    val binding: FragmentScannerNavBinding
        get() = _binding!!

    /**
     * Built lazily by ScannerViewModelFactory from this fragment and its arguments, and kept in
     * this fragment's ViewModelStore, so it outlives view recreation.
     */
    val viewModel: ScannerViewModel by viewModels { ScannerViewModelFactory(this, arguments) }

    /**
     * Creator of the current header block; addHeaderLayout replaces it and onDestroyView
     * unregisters it.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null
    private var cameraFragment: ScannerCameraFragment? = null
    /**
     * Null until onViewCreated and not cleared in onDestroyView, so a recreated view can read the
     * previous behavior's state.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private var adapter: ScannerPagerAdapter? = null

    override fun getViewName() = "scanner"

    override fun onReloadTriggered() {
    }

    /**
     * The view model is attached before the transaction is committed, so the camera fragment has
     * it when it starts; commit() runs asynchronously.
     */
    private fun addCameraFragment() {
        val fragment = ScannerCameraFragment()
        fragment.withViewModel(viewModel)
        childFragmentManager.beginTransaction().apply {
            add(ViewIds.cameraContainer, fragment)
            commit()
        }
        cameraFragment = fragment
    }

    /**
     * The old creator is unregistered and its view removed first, so headers never stack; a result
     * without headerCardBlock leaves the header empty.
     */
    private fun addHeaderLayout(result: ScanResult) {
        blockCreator?.unregisterFromChanges()
        blockCreator?.let { binding.bottomSheet.header.removeView(it.viewHolder.blockView) }
        val headerCardBlock = result.headerCardBlock ?: return
        blockCreator =
            headerCardBlock
                .getNewBlockCreator()
                .createNewBlockView(binding.bottomSheet.header, 1)
                .registerReloadTriggers()
                .apply {
                    // Setup and theming wait until the lazy block data has loaded, while the view
                    // itself is added to the header straight away below.
                    loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
                        override fun onBlockDataLoaded() {
                            setupBlockView().themeBlockView()
                        }
                    })
                }.apply {
                    binding.bottomSheet.header.addView(this.viewHolder.blockView)
                }
    }

    /**
     * The eight radii are x/y pairs for the four corners, all 16. The fill is white unless
     * contrast mode is on, then Background3 with white as fallback.
     */
    private fun createBottomSheetBackground(): Drawable {
        val drawable = GradientDrawable()
        drawable.apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
            val white = Color.WHITE
            val gray =
                if (!contrastModeHelper.isEnabled()) {
                    white
                } else {
                    contrastModeHelper.getColor(ContrastModeColor.Background3, white)
                }
            setColor(gray)
        }
        return drawable
    }

    /**
     * Rounded 8 on every corner, with a 3-pixel stroke in borderColor around backgroundColor.
     */
    fun createRounderCornersDrawable(
        backgroundColor: Int,
        borderColor: Int,
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }
        return drawable
    }

    /**
     * Jackson converts the merged map into a NavDoc. A missing navDirectionsType or a class that
     * is not a Fragment ends the call quietly. Any exception is logged at debug level and
     * swallowed, leaving the sheet as it was.
     */
    private fun displayNavFragment(nav: Map<String, Any?>) {
        try {
            val objectMapper = JsonMapperProvider.getObjectMapper()
            val navDoc = objectMapper.convertValue<NavDoc>(nav, object : TypeReference<NavDoc>() {})
            val navDirections = navDoc.navDirectionsType ?: return
            val isWebViewNav = navDirections.key == "webview_nav"
            // The visibility switch happens before the fragment class check, so a nav whose class
            // cannot be used still swaps the visible container.
            if (isWebViewNav) {
                binding.bottomSheet.bottomSheetNestedScrollView.visibility = View.GONE
                binding.bottomSheet.webviewNav.visibility = View.VISIBLE
            } else {
                binding.bottomSheet.bottomSheetNestedScrollView.visibility = View.VISIBLE
                binding.bottomSheet.webviewNav.visibility = View.GONE
            }
            val fragmentClass = navDoc.navDirectionsType.fragmentClass as? Class<out Fragment> ?: return
            // replace() with the shared tag puts the new fragment in webview_nav when the key is
            // webview_nav and in nav otherwise.
            childFragmentManager.beginTransaction().apply {
                replace(
                    when (isWebViewNav) {
                        true -> {
                            ViewIds.webview_nav
                        }
                        false -> {
                            ViewIds.nav
                        }
                    },
                    fragmentClass,
                    NavDocDirections(navDoc, false, false).arguments,
                    BOTTOM_SHEET_FRAGMENT_TAG,
                )
                commit()
            }
        } catch (e: Exception) {
            Timber.d(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    /**
     * For COLLAPSED or EXPANDED, 106 is passed to g_2.n for the tabs' bottom margin, and for
     * HIDDEN 42 is passed. For example, EXPANDED gives 106 and STATE_EXPANDED. When the behavior
     * is still null, only the margin changes.
     */
    internal fun handle(bottomSheetVisibility: BottomSheetVisibility) {
        // Transition to animate margin layout changes
        TransitionManager.beginDelayedTransition(binding.tabs)
        // Set proper margin
        binding.tabs.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin =
                g_2.n(
                    if (listOf(BottomSheetVisibility.COLLAPSED, BottomSheetVisibility.EXPANDED).contains(bottomSheetVisibility)) 106 else 42,
                )
        }

        bottomSheetBehavior?.state =
            when (bottomSheetVisibility) {
                BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            }
    }

    private val tabSelectedListener = TabSelectionListener(this, 1)

    private val pageChangeListener = PageChangeListener(this)

    private fun initListeners(binding: FragmentScannerNavBinding) {
        binding.bottomSheet.header.setOnClickListener {
            onHeaderClick()
        }
        binding.bottomSheet.closeSheetButton.setOnClickListener {
            onCloseSheetClick()
        }
    }

    private val bottomSheetCallback = ScannerSheetCallback(this, 3)

    /**
     * Sends the same roundedCrop action that openBottomSheet sends for results with isExpandNav.
     */
    private fun onHeaderClick() {
        // openBottomSheet sets isDraggable to whether the result carries a nav, so header taps do nothing
        // for results without one.
        if (bottomSheetBehavior?.isDraggable == true) {
            viewModel.onAction(CropTransforms.roundedCrop)
        }
    }

    private fun onCloseSheetClick() {
        viewModel.onAction(CropTransforms.circleCrop)
    }

    /**
     * Attributes stored in the application under the nav's _id are copied first and the nav map
     * second, so nav keys win. For example, attributes {title: A, color: c} and nav {_id: n1,
     * title: B} give title B and keep color c. An unknown _id adds nothing.
     */
    private fun loadNavFragment(nav: HashMap<String, Any?>?) {
        if (nav == null) return
        val attributes =
            PrireRoApplication.Companion
                .instance
                .attributes[nav["_id"] as String?] as Map<String, Any>?
        val navMap = HashMap<String, Any?>()
        navMap.putAll(attributes.orEmpty())
        navMap.putAll(nav)
        displayNavFragment(navMap)
    }

    /**
     * Any previous nav fragment is removed first, so a result without a nav never shows an old
     * one. The sheet can be dragged only when the result has a nav.
     */
    fun openBottomSheet(scanResult: ScanResult) {
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let { fragment ->
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
                commit()
            }
        }
        addHeaderLayout(scanResult)
        if (scanResult.nav != null) {
            loadNavFragment(scanResult.nav)
            bottomSheetBehavior?.isDraggable = true
        } else {
            bottomSheetBehavior?.isDraggable = false
        }
        if (scanResult.isExpandNav && scanResult.nav != null) {
            viewModel.onAction(CropTransforms.roundedCrop)
        }
    }

    /**
     * Each call builds a new adapter. Tabs show only for more than one screen, and the uiState
     * collector may then override that based on scanning.
     */
    internal fun showViewPager(screens: List<ScannerScreen>) {
        adapter =
            ScannerPagerAdapter(
                this,
                screens,
                childFragmentManager,
            )
        binding.pager.visibility = View.VISIBLE
        binding.tabs.visibility = if (screens.size > 1) View.VISIBLE else View.GONE
        binding.pager.adapter = adapter
    }

    /**
     * After recreation the child manager restores the camera fragment, and it only needs the view
     * model again. Otherwise adding it is posted to the main looper, so the transaction runs after
     * this view has been returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)
        if (cameraFragment == null) {
            cameraFragment = (childFragmentManager.findFragmentById(ViewIds.cameraContainer) as? ScannerCameraFragment)
                ?.apply { withViewModel(viewModel) }
        }
        if (cameraFragment == null) {
            Handler(Looper.getMainLooper()).post { addCameraFragment() }
        }

        return view
    }

    /**
     * Listeners, the sheet callback and the adapter are detached before _binding is cleared,
     * because each step reads binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        blockCreator?.unregisterFromChanges()
        with(binding) {
            bottomSheet.apply {
                closeSheetButton.setOnClickListener(null)
                header.setOnClickListener(null)
            }
            pager.removeOnPageChangeListener(pageChangeListener)
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerNavBinding.bind(view)
        with(binding) {
            (if (!AppContainer.offlineManagerProvider().isOnline()) offlineBanner else null)?.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { ButtonComposables.Content() }
            }

            initListeners(this)

            // The behavior from the previous view is read here before being replaced below. If it
            // was expanded, nav is shown and the header hidden. On first creation it is null and
            // nothing happens.
            bottomSheetBehavior?.let {
                if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.nav.alpha = 1.0f
                    bottomSheet.header.alpha = 0.0f
                }
            }

            tabs.addOnTabSelectedListener(tabSelectedListener)
            // ColorStateList uses the first matching state set, so the selected row must come
            // before enabled. The selected color comes from the theme's
            // navigation_bar.title.font_color, with white as fallback.
            tabs.setTabTextColors(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled),
                    ),
                    intArrayOf(
                        themeHelper.parseColorOrDefault(
                            Color.WHITE,
                            themeHelper
                                .defaultTheme
                                .default
                                .path("navigation_bar")
                                .path("title")
                                .path("font_color")
                                .asText(),
                        ),
                        Color.parseColor("#18191A"),
                    ),
                ),
            )
            pager.addOnPageChangeListener(pageChangeListener)

            tabs.setupWithViewPager(pager)
            bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
            // Contrast mode tints with Foreground1 (white fallback); otherwise a fixed theme color
            // is parsed with black as fallback.
            bottomSheet.closeSheetButton.imageTintList =
                when (contrastModeHelper.isEnabled()) {
                    true -> ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
                    false -> ColorStateList.valueOf(themeHelper.parseColorOrDefault(Color.BLACK, "#2d3339"))
                }
            // isHideable must be true for handle() to set STATE_HIDDEN.
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetFrame)
            val behavior = bottomSheetBehavior
            behavior?.isHideable = true
            // addBottomSheetCallback skips a callback the behavior already holds.
            behavior?.addBottomSheetCallback(bottomSheetCallback)

            // Each scan result opens the sheet; collection stops when the view lifecycle is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.scanResults.collect { result ->
                    openBottomSheet(result)
                }
            }

            // Every uiState updates tabs, title and sheet. The pager branch compares only screens,
            // so a change in scanning alone does not rebuild it. For example, scanning going from
            // true to false with the same two screens shows the tabs in the first onEach but skips
            // showViewPager.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.uiState
                    .onEach { uiState ->
                        binding.tabs.visibility = if (!uiState.scanning && uiState.screens.size > 1) View.VISIBLE else View.GONE
                        // A null title falls back to setTitle(), which shows the translated
                        // section title.
                        uiState.title
                            ?.also { title -> setTitle(trHelper.translate(title)) }
                            ?: kotlin.run { setTitle() }
                        handle(uiState.bottomSheetVisibility)
                    }.map { uiState ->
                        uiState.screens to uiState.scanning
                    }.distinctUntilChanged { old, new -> old.first == new.first }
                    .onEach { (screens, scanning) ->
                        showViewPager(screens)
                        binding.tabs.visibility = if (!scanning && screens.size > 1) View.VISIBLE else View.GONE
                    }.launchIn(this)
            }
        }
    }

    /**
     * The base title is set first and then replaced with the translated I18N_NAV_TITLE.
     */
    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }
}
