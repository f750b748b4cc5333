/*
 * Shows paged BaseRowInfo rows from a DecoratedNavDoc in a RecyclerView, and the inflater that the
 * nav doc supplies creates, binds and themes each row. Whichever runs first, view creation or
 * binding, fetches the nav theme once and keeps it in themeNav for every later row. Recycling
 * clears each row's image so that reused views start empty.
 */
package paginatedlist

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.BaseRowInflater
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class NavRowAdapter(
    private val navDoc: DecoratedNavDoc,
) : PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>(RowInfoDiffCallback) {

    private var themeNav: JsonNode? = null
    /**
     * This is read at each bind, so only rows bound after it is set get a click handler; the
     * handler receives that row's item, which may be null.
     */
    var clickListener: ((BaseRowInfo?) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BaseRowInflater.BaseRowViewHolder
        // getItem can return null for placeholder positions, and that null is passed on to the
        // inflater and to the listener.
        val item = getItem(position)

        navDoc.getInflater()?.let { inflater ->
            // Lazily initialized.
            if (themeNav == null) {
                themeNav = ThemeHelper.getInstance().defaultTheme.getNav(navDoc)
            }
            inflater.setThemeDirectives(themeNav)
            inflater.setupViews(vh, item)
            inflater.themeView(vh, item)
        }
        clickListener?.let { listener ->
            vh.itemView.setOnClickListener { listener(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = navDoc.getInflater()

        // Lazily load the theme.
        if (themeNav == null) {
            themeNav = ThemeHelper.getInstance().defaultTheme.getNav(navDoc)
        }

        val view = inflater.fetchViewForAdapter(parent, themeNav)
        return inflater.createViewHolder(view) as BaseRowInflater.BaseRowViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val vh = (holder as BaseRowInflater.BaseRowViewHolder)
        super.onViewRecycled(vh)
        vh.imageView?.let {
            it.background = null
            it.setImageBitmap(null)
            // Clearing the Glide request stops a pending load from landing in the reused view.
            Glide.with(it.context).clear(it)
        }
    }
}
