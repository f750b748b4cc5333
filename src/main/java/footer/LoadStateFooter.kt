package footer

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The footer of a paged list: a progress indicator while the next page loads. */
class LoadStateFooter : LoadStateAdapter<LoadStateFooter.Holder>() {
    class Holder(val progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        Holder(ProgressBar(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    // A failed page (the agenda reports its end as one) shows nothing.
    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.progressBar.isVisible = loadState is LoadState.Loading
    }
}
