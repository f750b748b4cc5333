/*
 * Shows the open-source license screen as a full-screen dialog that implements the view side of
 * the contract and forwards user actions to a presenter. onCreate sets the frameless full-screen
 * style. onCreateView inflates the layout, styles the toolbar and builds the presenter, whose
 * construction starts loading licenses. onViewCreated then wires the close icon and calls
 * viewReady. The presenter later calls initAdapter with the parsed components and switches between
 * the list and a WebView showing one license. The back key, the toolbar close icon and list clicks
 * all go to the presenter instead of being handled here.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.i18n.ViewStyler
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.helpers.ThemeHelper
import compat.DrawableLoader
import androidx.core.graphics.drawable.DrawableCompat
import app.services.AppContainer

class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {

    /**
     * The application, not this fragment, is passed to the presenter as its Context, so the asset
     * read uses the application's resources.
     */
    private val prireRoApplication: PrireRoApplication = PrireRoApplication.instance
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var policyWebView: WebView
    /**
     * Assigned in onCreateView; the back-key handler and initListeners both read it, so they rely
     * on onCreateView having run.
     */
    private lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = inflater.inflate(R.layout.open_source_dialog, container, false)
        recyclerView = view.findViewById(R.id.policiesList)!!
        policyWebView = view.findViewById(R.id.policyWebView)!!

        // DialogFragment creates the Dialog through onCreateDialog before inflating the view, so
        // the window attributes can be set here.
        initAnimations()
        initToolbar(view)

        presenter = OpenSourcePresenterImpl(prireRoApplication, this)

        return view
    }

    private fun initAnimations() {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Replaces the default dismiss-on-back: the presenter either returns from a license
             * detail to the list or dismisses.
             */
            override fun onBackPressed() {
                presenter.backButtonClicked()
            }
        }
    }

    private fun setFullScreenDialog() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        presenter.viewReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme, for the full-screen theme to
        // reach the Dialog.
        setFullScreenDialog()
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener { presenter.closeButtonClicked() }
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)!!
        val closeDrawable = DrawableLoader.getDrawable(requireContext(), R.drawable.close)
        toolbar.setNavigationIcon(closeDrawable)
        toolbar.setNavigationContentDescription(AppContainer.userSessionServiceProvider().getTranslation("general.close"))
        themeToolbar(closeDrawable)
    }

    private fun themeToolbar(closeDrawable: Drawable?) {
        val defaultScreenNode = ThemeHelper.getInstance().defaultTheme.default
        ViewStyler.styleToolbar(toolbar, defaultScreenNode)
        // Reads navigation_bar.title.font_color from the default theme node, with Color.WHITE
        // passed as the default.
        val titleFontColor = ThemeHelper.getInstance().parseColorOrDefault(
            Color.WHITE,
            defaultScreenNode.path("navigation_bar").path("title").path("font_color").asText()
        )
        // The close icon is tinted with the same color as the title text.
        DrawableCompat.setTint(closeDrawable!!, titleFontColor)
        toolbar.setTitleTextColor(titleFontColor)
    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun dismissView() {
        dismiss()
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // INVISIBLE keeps the list laid out while the detail is shown, whereas hideFossDetail uses
        // GONE.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        policyWebView.visibility = View.VISIBLE
        // Base and history URLs are null; UTF-8 is given both in the MIME type and as the
        // encoding, so non-ASCII license text decodes correctly.
        policyWebView.loadDataWithBaseURL(null, htmlContent, "text/html; charset=utf-8", "utf-8", null)
    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }

    override fun initAdapter(componentLicenses: List<Component>) {
        val adapter = OpenSourceRecyclerAdapter(
            componentLicenses,
            object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
                override fun onClick(item: Component, position: Int) {
                    presenter.fossItemClicked(item)
                }
            }
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // Each call adds another divider decoration; the presenter calls this once per load.
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
    }
}
