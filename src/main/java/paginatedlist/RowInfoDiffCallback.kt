/*
 * Both checks return false, so paging diffs treat every row as new and rebind all rows on each
 * update.
 */
package paginatedlist

import androidx.recyclerview.widget.DiffUtil

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

internal object RowInfoDiffCallback : DiffUtil.ItemCallback<BaseRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
    override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
}
