/*
 * Shows an enum navigation document by inflating its layout and handing navDoc to an
 * EnumFragmentView, which becomes navView. Reload triggers are the inherited set plus those of
 * every header and element data source. When the document changes, the fragment whose document id
 * matches a string-table entry reloads the whole nav document; any other fragment only rebuilds
 * its views.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jnj.prirero.events.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.ui.views.EnumFragmentView
import com.prirero.android.utils.ReloadTriggers
import app.navigation.events.NavFragmentCallback
import text.StringTable

class EnumNavFragment : NavFragment<EnumNavDoc, EnumFragmentView>() {
    override fun getAppReloadReceiver(): BaseAppReloadReceiver? = NavFragmentCallback(this, 1)

    override fun getReloadTriggers(): ReloadTriggers {
        // Adds to the superclass set; with no navDoc, only the inherited triggers are returned,
        // and headers or elements without a data source add nothing.
        return super.getReloadTriggers().also { triggers -> navDoc?.let { doc ->
            doc.headers.forEach { it.dataSource?.let { dataSource -> triggers.addAll(dataSource.reloadTriggers) } }
            doc.elements.forEach { it.dataSource?.let { dataSource -> triggers.addAll(dataSource.reloadTriggers) } }
        } }
    }

    override fun onReloadTriggered() { }

    /**
     * False when navDoc is null; otherwise the id is compared to the string-table entry ignoring
     * case.
     */
    fun isEnumHomeFragment() = navDoc?.let { StringTable.get(2320).equals(it.id, ignoreCase = true) } ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        hasToolbar = !isSpotmanFragment()

        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_enum_nav) as ViewGroup

        val fragmentView = EnumFragmentView(this, navDoc, rootView)
        fragmentView.setupViews()

        navView = fragmentView

        return fragmentView.view
    }

    companion object {
        private const val TAG = "EnumNavFragment"
    }

    fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        if (isEnumHomeFragment()) {
            NavDocLoadTask(this).execute()
        } else {
            navView?.setupViews()
        }
    }

    fun onNotify() {
        navView?.setupViews()
    }
}
