/*
 * Shows a PDF opened from a content URI inside a PSPDFKit PdfFragment, and adds its own overlays
 * to the fragment's root view: a bottom thumbnail bar, a full-screen thumbnail grid, a toolbar
 * coordinator with annotation toolbars and inspectors, an action-bar toolbar and a modular search
 * view. onCreate builds a ShowPdfPresenter and stores it as userActionsListener. On every onStart
 * the presenter is registered for document and mode events, and it drives the screen through the
 * ShowPdfView methods this fragment implements. Callers build the arguments with
 * newBundleWithPdfFileUriAndNavDoc, which also stores the shared configuration, and the NavDoc
 * flags then decide which toolbar buttons appear. Before opening the grid, the search view or
 * annotation creation, each click handler closes the other two, and Back closes them one at a
 * time.
 */
package com.prirero.android.pdf.showpdf

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.ui.annotation.AnnotationEditingToolbar
import app.ui.annotation.TextSelectionToolbar
import com.jnj.prirero.events.R
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageFitMode
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.document.providers.ContentResolverDataProvider
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.PdfThumbnailGrid
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout
import com.pspdfkit.ui.search.PdfSearchViewModular
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.pspdfkit.document.PdfDocument as Document
import text.StringTable
import app.lambdas.PdfViewCallbacks
import app.services.AppContainer
import controllers.FragmentAnnotationCreationController
import java.io.IOException
import java.util.Arrays
import app.inspector.AnnotationCreationInspector
import app.inspector.AnnotationEditingInspector
import app.inspector.AnnotationInspectorHost
import app.inspector.EditingInspectorHost
import form.elements.FormElement
import rp.PdfToolbarActions
import rp.PdfToolbarClickListener
import rp.PdfToolbarViews
import timber.log.Timber
import com.pspdfkit.listeners.DocumentListener as PdfDocumentListener
import app.search.ui.SearchResultHighlighter
import wh.PspdfKitPreferences
import wi.a_2 as AnnotationCreationController
import wi.b_2 as AnnotationEditingController
import wi.i_2 as TextSelectionController
import x4.ToolbarInsetsHelper
import listeners.AnnotationCreationModeListener
import listeners.AnnotationEditingModeListener
import listeners.TextSelectionModeListener

class ShowPdfFragment : PdfFragment(), ShowPdfView, PdfToolbarActions, PdfViewCallbacks {

    /**
     * Registered as a drawable provider in addSearchView so its drawables are painted over the
     * pages; internal so other classes in the module can reach it.
     */
    internal lateinit var highlighter: SearchResultHighlighter

    private lateinit var pspdfThumbnailBar: PdfThumbnailBar

    /**
     * Set by onEditClicked from whether the current page has text, and read only by
     * enableOrDisableTextHighlight.
     */
    private var isTextHighlightEnabled: Boolean = false

    private lateinit var toolbarCoordinatorLayout: ToolbarCoordinatorLayout

    private lateinit var annotationCreationToolbar: AnnotationCreationToolbar
    private lateinit var annotationCreationInspectorController: AnnotationInspectorHost

    private lateinit var textSelectionToolbar: TextSelectionToolbar

    private lateinit var annotationEditingToolbar: AnnotationEditingToolbar
    private lateinit var annotationEditingInspectorController: EditingInspectorHost

    private lateinit var pspdfThumbnailGrid: PdfThumbnailGrid

    private lateinit var pspdfSearchViewModular: PdfSearchViewModular

    lateinit var userActionsListener: ShowPdfMarker

    /**
     * Kept after onCreate so showShareView can attach the same content URI as the shared stream.
     */
    private var pdfFileUri: Uri? = null

    /**
     * Last title passed to setToolbarTitle; onCreateOptionsMenu applies it again.
     */
    private var toolbarTitle: String? = null

    private lateinit var pdfToolbar: PdfToolbarViews

    /**
     * The custom action-bar view inflated by addToolbar; it is null until then, and removeToolbar
     * returns early in that case.
     */
    private var actionBarButtonView: View? = null

    private lateinit var toolbar: Toolbar

    override fun getViewName(): String = "pspdfkit-view"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without arguments; the nav document is
        // read as nullable, and onStart treats null as a plain PDF with search and sharing on and
        // the grid and editing off.
        userActionsListener = ShowPdfPresenter(this, arguments!!.getSerializable(NAV_DOCUMENT_ARG) as DocumentNavDoc?)

        pdfFileUri = arguments!!.getParcelable(PDF_FILE_URI_ARG)
        // Loads the PDF through the content resolver; pdfFileUri!! throws if the URI argument is
        // missing.
        setCustomPdfSource(ContentResolverDataProvider(pdfFileUri!!))
        // The companion-held configuration wins when it is set; when it is null, as in a fresh
        // process, it is read back from the parcelable stored in the arguments.
        if (pspdfConfiguration == null) {
            pspdfConfiguration = arguments!!.getParcelable<PdfConfiguration>(PSPDFKIT_CONFIGURATION_ARG)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back first closes what is open over the document, then leaves the screen.
                override fun handleOnBackPressed() {
                    when {
                        isCreationViewVisible() -> hideCreationView()
                        isSearchViewVisible() -> hideSearchView()
                        isGridViewVisible() -> hideGridView()
                        else -> {
                            // The callback is disabled before the press is dispatched again so
                            // that the next handler, or the activity's default, takes it; if it
                            // stayed enabled, this callback would catch its own dispatch.
                            isEnabled = false
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Add all of our views and view controllers to the view hierarchy.
        addBottomThumbnailBar(view)
        // Later children draw above earlier ones at equal elevation, so the grid covers the
        // thumbnail bar. addToolbar must run before addSearchView, because addSearchView reads the
        // lateinit toolbar.
        addThumbnailGrid(view)
        addToolbarCoordinator(view)
        addToolbar(view)
        addSearchView(view)

        view.setBackgroundColor(resources.getColor(android.R.color.background_light))

        // Needed for onCreateOptionsMenu to be called, where the menu is cleared and the title is
        // applied.
        setHasOptionsMenu(true)
    }

    /**
     * Each of the three document setters forwards only when both the document and the shared
     * configuration exist; otherwise the widget gets no document.
     */
    override fun setModularSearchViewDocument(document: Document?) {
        if (document != null && pspdfConfiguration != null) {
            pspdfSearchViewModular.setDocument(document, pspdfConfiguration!!)
        }
    }

    override fun setThumbnailBarDocument(document: Document?) {
        if (document != null && pspdfConfiguration != null) {
            pspdfThumbnailBar.setDocument(document, pspdfConfiguration!!)
        }
    }

    override fun setThumbnailGridDocument(document: Document?) {
        if (document != null && pspdfConfiguration != null) {
            pspdfThumbnailGrid.setDocument(document, pspdfConfiguration!!)
        }
    }

    /**
     * Adds the fragment toolbar, tinted with the theme's toolbar colour, and makes it the activity's action bar.
     */
    private fun addToolbar(view: View) {
        // Inflated with no parent; the layout params are supplied when it is added to the root
        // below.
        toolbar = layoutInflater.inflate(R.layout.toolbar_fragment, null) as Toolbar
        toolbar.id = R.id.fragment_toolbar_id
        // Reads a colour string from the default theme; asText() yields text even when the path is
        // absent.
        val backgroundColor =
                ThemeHelper.getInstance().defaultTheme.getDefault()
                        .path(StringTable.decode(3848))
                        .path("background_color").asText()

        // If the string does not parse to a colour, the background from the inflated layout stays.
        ThemeHelper.getInstance().parseColorOrNull(backgroundColor)?.let { backgroundColorInt ->
            toolbar.setBackgroundColor(backgroundColorInt)
        }

        val toolbarLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        toolbarLayoutParams.gravity = Gravity.TOP
        val rootView = view as ViewGroup
        // Added after the thumbnail views and the coordinator, so at equal elevation it draws
        // above them.
        rootView.addView(toolbar, toolbarLayoutParams)
        (requireActivity() as PrireRoActivity).setSupportActionBar(toolbar)
    }

    /**
     * Configure the annotation toolbars, annotation inspectors and toolbar coordinator layout.
     */
    private fun addToolbarCoordinator(view: View) {
        // The coordinator sits inside a full-size container that has a fixed id.
        val toolbarCoordinatorLayoutContainer = FrameLayout(requireContext())
        toolbarCoordinatorLayoutContainer.id = R.id.pspdf_toolbar_coordinator_container_id
        val toolbarCoordinatorLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The toolbar coordinator layout.
        toolbarCoordinatorLayout = ToolbarCoordinatorLayout(requireContext())
        toolbarCoordinatorLayoutContainer.addView(toolbarCoordinatorLayout)
        val rootView = view as ViewGroup
        rootView.addView(toolbarCoordinatorLayoutContainer, toolbarCoordinatorLayoutParams)

        // Annotation creation toolbar.
        annotationCreationToolbar = AnnotationCreationToolbar(requireContext())

        // Text selection toolbar.
        textSelectionToolbar = TextSelectionToolbar(requireContext())

        // Annotation editing toolbar.
        annotationEditingToolbar = AnnotationEditingToolbar(requireContext())

        // Create an inspector container view.
        val inspectorCoordinatorLayout = PropertyInspectorCoordinatorLayout(requireContext())
        // With elevation 16 the inspector draws above siblings of lower elevation, even those
        // added after it, such as the toolbar and the search view.
        inspectorCoordinatorLayout.elevation = 16f
        rootView.addView(inspectorCoordinatorLayout)

        // Initialize inspector controllers.
        annotationEditingInspectorController = AnnotationEditingInspector(requireContext(), inspectorCoordinatorLayout)
        // Both inspector controllers share one inspector container.
        annotationCreationInspectorController = AnnotationCreationInspector(requireContext(), inspectorCoordinatorLayout)
    }

    private fun addBottomThumbnailBar(view: View) {
        pspdfThumbnailBar = PdfThumbnailBar(requireContext())
        pspdfThumbnailBar.id = R.id.pspdf_thumbnailbar_id
        val thumbnailBarLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        thumbnailBarLayoutParams.gravity = Gravity.BOTTOM
        // Choosing a page in the bar moves the document to that page.
        pspdfThumbnailBar.setOnPageChangedListener { pdfThumbnailBar, newPageIndex -> pageIndex = newPageIndex }
        pspdfThumbnailBar.setBackgroundColor(resources.getColor(R.color.half_transparent))
        val rootView = view as ViewGroup
        rootView.addView(pspdfThumbnailBar, thumbnailBarLayoutParams)
        // Registered so the bar receives this fragment's document events.
        registerDocumentListener(pspdfThumbnailBar.documentListener)
    }

    private fun addThumbnailGrid(view: View) {
        pspdfThumbnailGrid = PdfThumbnailGrid(requireContext())
        pspdfThumbnailGrid.id = R.id.pspdf_thumbnail_grid_id

        // Let the thumbnails draw into the grid's padding.
        pspdfThumbnailGrid.setClipToPadding(false)
        // Fixed left-to-right, so the layout direction does not flip under a right-to-left locale.
        pspdfThumbnailGrid.layoutDirection = View.LAYOUT_DIRECTION_LTR
        val thumbnailGridLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Starts invisible; showGridView and hideGridView switch it later.
        pspdfThumbnailGrid.visibility = View.INVISIBLE
        val rootView = view as ViewGroup
        rootView.addView(pspdfThumbnailGrid, thumbnailGridLayoutParams)
        registerDocumentListener(pspdfThumbnailGrid)
        // Tapping a thumbnail jumps to that page and closes the grid.
        pspdfThumbnailGrid.setOnPageClickListener { pdfThumbnailGrid, newPageIndex ->
            pageIndex = newPageIndex
            pdfThumbnailGrid.hide()
        }
    }

    private fun addSearchView(view: View) {

        // PSPDFKit search highlighter
        highlighter = SearchResultHighlighter(requireContext())
        addDrawableProvider(highlighter)

        pspdfSearchViewModular = PdfSearchViewModular(requireContext())
        pspdfSearchViewModular.id = R.id.pspdf_searchview_modular_id
        // Starts GONE and takes no space until showSearchView is called.
        pspdfSearchViewModular.visibility = View.GONE

        val searchViewModularParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Full-size, and then pushed below the toolbar by the top margin set in the callback
        // below.
        pspdfSearchViewModular.layoutParams = searchViewModularParams

        // Keep the search view below the toolbar once the toolbar has been measured.
        ToolbarInsetsHelper.add(toolbar) {
            (pspdfSearchViewModular.layoutParams as FrameLayout.LayoutParams).topMargin = toolbar.measuredHeight
        }

        (view as ViewGroup).addView(pspdfSearchViewModular)
        registerDocumentListener(pspdfSearchViewModular)
        // The result listener gets this fragment so it can act on the search results.
        pspdfSearchViewModular.setSearchViewListener(SearchResultListener(this))
    }

    override fun onStart() {
        super.onStart()
        val presenter = userActionsListener as ShowPdfPresenter
        presenter.pspdfKitPreferences = PspdfKitPreferences.get(presenter.context)
        // Only a missing (null) creator name is filled in; a name that is already stored is kept.
        val creatorName = presenter.pspdfKitPreferences.store.getString("pref_annotation_creator_name", null)
        val navDoc = presenter.navDoc

        // Default the annotation author to the signed-in user's name.
        if (creatorName == null && navDoc != null && AppContainer.domainManagerProvider().hasActiveEvent()) {
            // The active event's representation name becomes the stored annotation creator name.
            val representationName = AppContainer.domainManagerProvider().getActiveEvent().representationName
            presenter.pspdfKitPreferences.store.edit().putString("pref_annotation_creator_name", representationName).apply()
        }

        val pdfView = presenter.view
        // The presenter is registered again on every start; onStop calls presenter.stop().
        pdfView.registerDocumentListener(presenter)
        pdfView.registerAnnotationCreationModeChangeListener(presenter)
        pdfView.registerAnnotationEditingModeChangeListener(presenter)
        pdfView.registerTextSelectionModeChangeListener(presenter)
        // Must run before the toggles below, which set the visibility of the buttons this call
        // inflates.
        pdfView.addToolbar()

        // The grid button shows only for a nav document that has neither live slides nor live
        // voting; a plain URI with no nav document gets no grid.
        if (navDoc == null) {
            pdfView.disableGrid()
        } else if (!navDoc.isLiveSlidesEnabled && !navDoc.isLiveVotingEnabled) {
            pdfView.enableGrid()
        } else {
            pdfView.disableGrid()
        }

        // Search is on for a plain URI and otherwise follows isTextSearchEnabled.
        if (navDoc == null) {
            pdfView.enableSearch()
        } else if (navDoc.isTextSearchEnabled) {
            pdfView.enableSearch()
        } else {
            pdfView.disableSearch()
        }

        // Sharing follows the same rule as search, using isFileSharingEnabled.
        if (navDoc == null) {
            pdfView.enableSharing()
        } else if (navDoc.isFileSharingEnabled) {
            pdfView.enableSharing()
        } else {
            pdfView.disableSharing()
        }

        // Annotating needs a nav document that allows at least some annotations; a plain URI
        // cannot be edited.
        if (navDoc == null) {
            pdfView.disableEdit()
        } else if (navDoc.isAnyAnnotationsAllowed) {
            pdfView.enableEdit()
        } else {
            pdfView.disableEdit()
        }

        // The thumbnail bar stays as built unless a nav document turns the page bar off.
        if (navDoc != null && !navDoc.isPageBarEnabled) {
            pdfView.hideThumbnailBar()
        }

        // The Q&A button is hidden on every start; enableQnA is the only method here that shows
        // it.
        pdfView.disableQnA()
        pdfView.setToolbarTitle(navDoc?.title ?: "")

        // Only the unspecified orientation is set here; for a portrait-only nav document, the
        // activity's current request is left as it is.
        if (navDoc == null || !navDoc.isPortraitOnly) {
            pdfView.setOrientationUnspecified()
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = userActionsListener as ShowPdfPresenter
        val pdfView = presenter.view
        // Reopens the grid if onPause saw it open, and clears the flag so this happens only once
        // per pause.
        if (presenter.wasGridViewVisible) {
            presenter.wasGridViewVisible = false
            pdfView.showGridView()
        }
        if (presenter.wasSearchViewVisible) {
            presenter.wasSearchViewVisible = false
            pdfView.showSearchView()
        }
    }

    override fun onPause() {
        super.onPause()
        val presenter = userActionsListener as ShowPdfPresenter
        val pdfView = presenter.view
        // Grid and search visibility are remembered for onResume, but an open creation mode is
        // closed and not restored.
        if (pdfView.isGridViewVisible()) {
            presenter.wasGridViewVisible = true
        }
        if (pdfView.isSearchViewVisible()) {
            presenter.wasSearchViewVisible = true
        }
        if (pdfView.isCreationViewVisible()) {
            pdfView.hideCreationView()
        }
    }

    override fun onStop() {
        super.onStop()
        (userActionsListener as ShowPdfPresenter).stop()
    }

    override fun onEditClicked() {
        val presenter = userActionsListener as ShowPdfPresenter
        // Does nothing until the document has loaded.
        if (document == null) return
        val pdfView = presenter.view
        pdfView.hideSearchView()
        pdfView.hideGridView()
        // The action bar is hidden while annotations are being created, leaving the annotation
        // toolbars in view.
        pdfView.hideToolbar()
        pdfView.showCreationView()

        // Text highlighting only makes sense on pages that contain text.
        val pageText = presenter.requireDocument().getPageText(presenter.currentPage)
        // For example, a page whose getPageText returns an empty string gets the highlight tool
        // hidden, because there is no text to mark.
        if (pageText.isNotEmpty()) {
            pdfView.enableTextHighlight()
        } else {
            pdfView.disableTextHighlight()
        }
    }

    override fun onGridClicked() {
        val pdfView = (userActionsListener as ShowPdfPresenter).view
        pdfView.hideSearchView()
        pdfView.hideCreationView()
        // Works as a toggle: a second tap closes the grid.
        if (pdfView.isGridViewVisible()) {
            pdfView.hideGridView()
        } else {
            pdfView.showGridView()
        }
    }

    override fun onQnAClicked() {
    }

    override fun onSearchClicked() {
        val pdfView = (userActionsListener as ShowPdfPresenter).view
        pdfView.hideGridView()
        pdfView.hideCreationView()
        if (pdfView.isSearchViewVisible()) {
            pdfView.hideSearchView()
        } else {
            pdfView.showSearchView()
        }
    }

    override fun onShareClicked() {
        val presenter = userActionsListener as ShowPdfPresenter
        // Sharing does nothing until the document has loaded.
        if (document != null) {
            val pdfDocument = presenter.requireDocument()
            try {
                // Pending changes are saved first if there are any. An IOException or a license
                // exception is only logged, and sharing goes on with the file as it is.
                pdfDocument.saveIfModified()
            } catch (e: IOException) {
                Timber.e(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                Timber.e(e.message)
            }
            val title = presenter.navDoc?.title ?: ""
            presenter.view.showShareView(title)
        }
    }

    /**
     * Builds the custom action-bar view with five buttons; does nothing when the fragment is
     * detached or the activity has no support action bar.
     */
    override fun addToolbar() {

        val activity = activity
        activity?.let {
            val actionBar = (activity as PrireRoActivity).supportActionBar
            actionBar?.let {
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)

                pdfToolbar = PdfToolbarViews(this)
                val inflater = activity.layoutInflater
                // Inflated without a parent; its layout params are given in setCustomView.
                actionBarButtonView = inflater.inflate(R.layout.pdf_toolbar, null)

                pdfToolbar.searchButton = actionBarButtonView!!.requireViewById(R.id.searchButton)
                pdfToolbar.gridButton = actionBarButtonView!!.requireViewById(R.id.gridButton)
                pdfToolbar.annotateButton = actionBarButtonView!!.requireViewById(R.id.annotateButton)
                pdfToolbar.qaButton = actionBarButtonView!!.requireViewById(R.id.qaButton)
                pdfToolbar.shareButton = actionBarButtonView!!.requireViewById(R.id.shareButton)

                // Each button gets its own index, from 0 to 4 in the order search, grid, annotate,
                // Q&A, share, and that index is handed to PdfToolbarClickListener together with
                // pdfToolbar.
                pdfToolbar.searchButton.setOnClickListener(PdfToolbarClickListener(pdfToolbar, 0))
                pdfToolbar.gridButton.setOnClickListener(PdfToolbarClickListener(pdfToolbar, 1))
                pdfToolbar.annotateButton.setOnClickListener(PdfToolbarClickListener(pdfToolbar, 2))
                pdfToolbar.qaButton.setOnClickListener(PdfToolbarClickListener(pdfToolbar, 3))
                pdfToolbar.shareButton.setOnClickListener(PdfToolbarClickListener(pdfToolbar, 4))

                val layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                actionBar.setCustomView(actionBarButtonView, layoutParams)
            }
        }
    }

    override fun removeToolbar() {
        // Removes the custom view from whatever parent holds it; returns early when addToolbar
        // never inflated one.
        val buttonView = actionBarButtonView ?: return
        if (buttonView.parent != null) {
            (buttonView.parent as ViewGroup).removeView(buttonView)
        }
    }

    /**
     * The register and unregister methods forward to PdfFragment's listener lists, so the
     * presenter can subscribe through the ShowPdfView interface.
     */
    override fun registerAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener) {
        addOnAnnotationCreationModeChangeListener(listener)
    }

    override fun registerAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener) {
        addOnAnnotationEditingModeChangeListener(listener)
    }

    override fun registerDocumentListener(listener: PdfDocumentListener) {
        addDocumentListener(listener)
    }

    override fun registerTextSelectionModeChangeListener(listener: TextSelectionModeListener) {
        addOnTextSelectionModeChangeListener(listener)
    }

    override fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationCreationModeListener) {
        removeOnAnnotationCreationModeChangeListener(listener)
    }

    override fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationEditingModeListener) {
        removeOnAnnotationEditingModeChangeListener(listener)
    }

    override fun unregisterDocumentListener(listener: PdfDocumentListener) {
        removeDocumentListener(listener)
    }

    override fun unregisterTextSelectionModeChangeListener(listener: TextSelectionModeListener) {
        removeOnTextSelectionModeChangeListener(listener)
    }

    override fun bindAnnotationCreationController(controller: AnnotationCreationController) {
        // The stand-in fragment's mode comes with a bare controller: the full one is built on this
        // fragment.
        val creationController = controller as? controllers.AnnotationCreationController
            ?: FragmentAnnotationCreationController(this)
        // The isInitialized checks let binding run before onViewCreated has built the inspector,
        // the toolbar or the coordinator; each part is bound only once it exists.
        if (::annotationCreationInspectorController.isInitialized) {
            (annotationCreationInspectorController as AnnotationCreationInspector).bindAnnotationHost(creationController)
        }
        if (::annotationCreationToolbar.isInitialized && ::toolbarCoordinatorLayout.isInitialized) {
            annotationCreationToolbar.attachToController(creationController)
            toolbarCoordinatorLayout.e(annotationCreationToolbar)
        }

        // Applies isTextHighlightEnabled to the creation toolbar's highlight item.
        enableOrDisableTextHighlight()
    }

    override fun unbindAnnotationCreationController() {
        toolbarCoordinatorLayout.k(true)
        // Detaches the toolbar and the inspector from the controller that the bind step gave them.
        annotationCreationToolbar.detachFromController()
        (annotationCreationInspectorController as AnnotationCreationInspector).unbindAnnotationHost()
    }

    override fun bindAnnotationEditingController(controller: AnnotationEditingController) {
        // Works like creation binding, except that the controller is cast directly to the app's
        // editing controller type.
        if (::annotationEditingInspectorController.isInitialized) {
            (annotationEditingInspectorController as AnnotationEditingInspector).bindEditingHost(controller as controllers.AnnotationEditingController)
        }
        if (::annotationEditingToolbar.isInitialized && ::toolbarCoordinatorLayout.isInitialized) {
            annotationEditingToolbar.attachController(controller as controllers.AnnotationEditingController)
            toolbarCoordinatorLayout.e(annotationEditingToolbar)
        }
    }

    override fun unbindAnnotationEditingController() {
        toolbarCoordinatorLayout.k(true)
        annotationEditingToolbar.detach()
        (annotationEditingInspectorController as AnnotationEditingInspector).unbindEditingHost()
    }

    override fun bindTextSelectionController(controller: TextSelectionController) {
        if (::textSelectionToolbar.isInitialized && ::toolbarCoordinatorLayout.isInitialized) {
            // The text-selection toolbar takes the controller, cast to the app's text-selection
            // controller type.
            textSelectionToolbar.showSelection(controller as controllers.TextSelectionController)
            toolbarCoordinatorLayout.e(textSelectionToolbar)
        }
    }

    override fun unbindTextSelectionController() {
        toolbarCoordinatorLayout.k(true)
        textSelectionToolbar.clearSelection()
    }

    override fun showGridView() {
        pspdfThumbnailGrid.show()
    }

    override fun disableGrid() {
        pdfToolbar.gridButton.visibility = View.GONE
    }

    override fun enableGrid() {
        pdfToolbar.gridButton.visibility = View.VISIBLE
    }

    override fun isGridViewVisible(): Boolean {
        return pspdfThumbnailGrid.k
    }

    override fun hideGridView() {
        pspdfThumbnailGrid.hide()
    }

    override fun showToolbar() {
        // Does nothing while the fragment is detached; otherwise it acts on the action bar set up
        // in addToolbar(view).
        if (activity != null) {
            (activity as PrireRoActivity).supportActionBar!!.show()
        }
    }

    override fun hideToolbar() {
        if (activity != null) {
            (activity as PrireRoActivity).supportActionBar!!.hide()
        }
    }

    override fun isToolbarVisible(): Boolean {
        // Reports false while the fragment is detached.
        if (activity != null) {
            val actionBar = (activity as PrireRoActivity).supportActionBar
            return actionBar!!.isShowing
        }
        return false
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun disableSearch() {
        pdfToolbar.searchButton.visibility = View.GONE
    }

    override fun enableSearch() {
        pdfToolbar.searchButton.visibility = View.VISIBLE
    }

    override fun showSearchView() {
        pspdfSearchViewModular.show()
    }

    override fun hideSearchView() {
        pspdfSearchViewModular.hide()
    }

    override fun isSearchViewVisible(): Boolean {
        return pspdfSearchViewModular.e
    }

    override fun disableEdit() {
        pdfToolbar.annotateButton.visibility = View.GONE
    }

    override fun enableEdit() {
        pdfToolbar.annotateButton.visibility = View.VISIBLE
    }

    /**
     * Creation mode is PSPDFKit's annotation creation mode. Hiding it exits whichever mode is
     * active, so it also ends editing or text selection.
     */
    override fun showCreationView() {
        enterAnnotationCreationMode()
    }

    override fun hideCreationView() {
        exitCurrentlyActiveMode()
    }

    override fun isCreationViewVisible(): Boolean {
        return toolbarCoordinatorLayout.h != null
    }

    override fun showThumbnailBar() {
        pspdfThumbnailBar.visibility = View.VISIBLE
    }

    override fun hideThumbnailBar() {
        pspdfThumbnailBar.visibility = View.GONE
    }

    override fun isThumbnailBarVisible(): Boolean {
        // True only for VISIBLE; both INVISIBLE and GONE count as hidden.
        return pspdfThumbnailBar.visibility == View.VISIBLE
    }

    override fun disableQnA() {
        pdfToolbar.qaButton.visibility = View.GONE
    }

    fun enableQnA() {
        pdfToolbar.qaButton.visibility = View.VISIBLE
    }

    /**
     * Shares the PDF itself with ACTION_SEND: the title goes in the subject and text, the stream
     * is pdfFileUri, and FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read that content URI.
     */
    override fun showShareView(shareText: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareText)
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.putExtra(Intent.EXTRA_STREAM, pdfFileUri)
        sendIntent.type = "application/pdf"
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        if (activity != null) {
            // The chooser title is a translated string. The activity starts the chooser, so any
            // result goes to the activity rather than to this fragment.
            activity!!.startActivityForResult(Intent.createChooser(sendIntent, AppContainer.userSessionServiceProvider().translate("general.share_using")), 27083)
        }
    }

    override fun disableSharing() {
        pdfToolbar.shareButton.visibility = View.GONE
    }

    override fun enableSharing() {
        pdfToolbar.shareButton.visibility = View.VISIBLE
    }

    override fun enableTextHighlight() {
        isTextHighlightEnabled = true
    }

    override fun disableTextHighlight() {
        isTextHighlightEnabled = false
    }

    /**
     * Tells the fragment the annotation has changed, so its page is drawn again with it.
     */
    override fun showHighlightAnnotationOnView(annotation: HighlightAnnotation) = notifyAnnotationHasChanged(annotation)

    override fun showNoteAnnotationOnView(annotation: NoteAnnotation) = notifyAnnotationHasChanged(annotation)

    fun onPrepareFormElementSelection(formElement: FormElement): Boolean {
        // Every form element may be selected.
        return true
    }

    /**
     * Shows or hides the creation toolbar's highlight item according to isTextHighlightEnabled; if
     * the toolbar has no such item, nothing changes.
     */
    private fun enableOrDisableTextHighlight() {
        val textHighlightToolbarItem = annotationCreationToolbar.findViewById<View>(R.id.pspdf__annotation_creation_toolbar_item_highlight)

        if (textHighlightToolbarItem != null) {
            if (isTextHighlightEnabled) {
                textHighlightToolbarItem.visibility = View.VISIBLE
            } else {
                textHighlightToolbarItem.visibility = View.GONE
            }
        }
    }

    override fun setToolbarTitle(toolbarTitle: String?) {
        // The title is stored even while the fragment is detached, so onCreateOptionsMenu can
        // apply it later.
        this.toolbarTitle = toolbarTitle
        if (activity != null) {
            (activity as PrireRoActivity).supportActionBar!!.title = toolbarTitle
        }
    }

    override fun setOrientationUnspecified() {
        if (activity != null) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun setOrientationPortraitMode() {
        if (activity != null) {
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Removes every menu item, so only the custom action-bar view remains, and then applies
        // the stored title again.
        menu.clear()
        setToolbarTitle(toolbarTitle)
    }

    companion object {

        /**
         * Argument keys read back in onCreate.
         */
        internal const val PDF_FILE_URI_ARG = "pdf_file_uri_arg"
        internal const val NAV_DOCUMENT_ARG = "nav_document_arg"

        /**
         * Keys under which the bundle stores two string lists and the parcelable configuration.
         */
        internal const val PSPDFKIT_P_ARG = "PSPDFKit.P"
        internal const val PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures"
        internal const val PSPDFKIT_CONFIGURATION_ARG = "PSPDFKit.Configuration"

        /**
         * Shared by every instance of this fragment. It holds the configuration from the most
         * recent newBundleWithPdfFileUriAndNavDoc call, and stays null until that runs or an
         * instance restores it from its arguments. While it is null, the three set*Document
         * methods do nothing.
         */
        private var pspdfConfiguration: PdfConfiguration? = null

        /**
         * Builds the argument bundle and, as a side effect, replaces the configuration shared by
         * every instance. The configuration uses horizontal scrolling, a single-page layout, fit
         * to screen, and a list of two annotation types.
         */
        @JvmStatic
        fun newBundleWithPdfFileUriAndNavDoc(uri: Uri?, navDoc: NavDoc?): Bundle {
            // PSPDFKit.
            val pspdfConfigurationBuilder = com.pspdfkit.configuration.a_2()
            val scrollDirection = PageScrollDirection.HORIZONTAL
            com.pspdfkit.internal.ik_2.a(scrollDirection, "orientation")
            pspdfConfigurationBuilder.a = scrollDirection
            pspdfConfigurationBuilder.H = false
            pspdfConfigurationBuilder.q = true
            val layoutMode = PageLayoutMode.SINGLE
            com.pspdfkit.internal.ik_2.a(layoutMode, "mode")
            pspdfConfigurationBuilder.d = layoutMode
            val fitMode = PageFitMode.FIT_TO_SCREEN
            com.pspdfkit.internal.ik_2.a(fitMode, "mode")
            pspdfConfigurationBuilder.b = fitMode
            pspdfConfigurationBuilder.E = false
            val annotationTypes: List<AnnotationType>? = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE)
            // annotationTypes is never null here, so the empty-list fallback is never taken.
            pspdfConfigurationBuilder.w = annotationTypes ?: ArrayList()
            // Stored in the companion before the bundle is built, so the new instance's onCreate
            // uses it without reading the parcelable.
            pspdfConfiguration = pspdfConfigurationBuilder.a()

            val bundle = Bundle()
            // The two list keys are present in the bundle but hold null.
            bundle.putStringArrayList(PSPDFKIT_P_ARG, null)
            bundle.putStringArrayList(PSPDFKIT_CONTENT_SIGNATURES_ARG, null)
            bundle.putParcelable(PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration)
            bundle.putSerializable(NAV_DOCUMENT_ARG, navDoc)
            bundle.putParcelable(PDF_FILE_URI_ARG, uri)
            // fullscreen is true only for a nav document with isFullscreen set; a missing nav
            // document gives false.
            bundle.putBoolean(
                    "fullscreen",
                    navDoc != null && navDoc.isFullscreen)

            return bundle
        }
    }
}
