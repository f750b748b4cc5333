/*
 * Shows one agenda day as a paged list of rows, picking a row layout from each item's rowType and
 * letting the item fill its own view holder along with the shared day label. The layout resource
 * id serves as the view type, so getItemViewType and onCreateViewHolder must agree on the same
 * ids. Tapping a master row hands its binding to that row's onClick. Tapping any other row opens
 * session details in offline mode, or runs the row's actions otherwise.
 */
package com.prirero.android.adapters.recyclerviews

import app.i18n.ScriptDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jnj.prirero.events.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment

class AgendaDayRecyclerAdapter(
    private val isInOfflineMode : Boolean,
    private val simpleDayInfo : String
) : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    interface AgendaBinder {
        fun bindToViewHolder(viewHolder : BaseAgendaRowViewHolder, simpleDayInfo : String)
    }

    open class BaseAgendaRowViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
    class RegularAgendaViewHolder(itemView : View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaRegularBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView : View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaMasterBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView : View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaBannerBinding.bind(itemView)
    }

    /**
     * The item must already be loaded at this position, because a null placeholder makes the
     * non-null assertion throw. Any rowType other than "master" or "banner" falls back to the
     * regular layout.
     */
    override fun getItemViewType(position : Int) =
        when (getItem(position)!!.rowType) {
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }

    /**
     * Because the view type is itself a layout id, the fallback branch inflates viewType directly.
     * With the ids from getItemViewType this is always the regular row layout.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : BaseAgendaRowViewHolder =
        when (viewType) {
            R.layout.row_agenda_master -> MasterAgendaViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_agenda_master, parent, false)
            )
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_agenda_banner, parent, false)
            )
            else -> RegularAgendaViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        }

    override fun onBindViewHolder(viewHolder : BaseAgendaRowViewHolder, position : Int) {
        val rowInfo = getItem(position)!!
        rowInfo.bindToViewHolder(viewHolder, simpleDayInfo)
        // The listener is replaced on every bind so it captures the row now shown, not one from an
        // earlier use of this recycled holder.
        viewHolder.itemView.setOnClickListener {
            // The cast relies on getItemViewType giving the master layout only for rowType
            // "master".
            if (viewHolder is MasterAgendaViewHolder) {
                (rowInfo as MasterAgendaRowInfo).onClick(viewHolder.binding)
            }
            else {
                if(isInOfflineMode) {
                    val bundle = Bundle().apply {
                        // The session details arguments are built from the tapped row and this
                        // adapter's day label.
                        putParcelable("ARGS_SESSION_DETAILS", SessionDetailsFragment.createArgs(rowInfo, simpleDayInfo))
                    }
                    viewHolder.itemView.findNavController()
                        .navigate(R.id.to_fragment_session_details, bundle, null)
                }else{
                    // A null action list does nothing. Each action map is copied into a new
                    // HashMap before it is passed to the dispatcher, one at a time in list order.
                    rowInfo.actions?.let { list ->
                        for (action in list) {
                            ScriptDispatcher.executeMapTarget(HashMap(action))
                        }
                    }
                }
            }
        }
    }
}
