/*
 * Autoplays media in a RecyclerView: after each scroll-state change it starts the first visible
 * item whose holder implements Playable and reports isPlayable(), and it stops the holder it
 * started before. The current holder is held only weakly, so a recycled or collected holder is not
 * kept alive and counts as none. Nothing changes while the shared player controller reports a
 * playback in progress. Only linear lists and single-span staggered grids are scanned.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.network.interceptor.AppHelpers
import java.lang.ref.WeakReference

class ScrollAutoPlayer {

    /**
     * Reused output buffer for the staggered-grid queries, created on first use with the span
     * count, which is always 1 when that code is reached.
     */
    private var firstVisibleIndices: IntArray? = null

    private var playingHolder: WeakReference<Playable> = WeakReference(null)

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updatePlayback(recyclerView)
        }
    }

    // Starts the first playable holder in view and stops the one that played before.
    fun updatePlayback(view: RecyclerView) {
        // A playback already running through the player controller wins, and scrolling then leaves
        // everything as it is.
        if (AppHelpers.playerController.isBeingPlayed) {
            return
        }

        val layoutManager = view.layoutManager ?: return

        var firstVisiblePosition: Int
        var lastVisiblePosition: Int
        when (layoutManager) {
            is LinearLayoutManager -> {
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }

            is StaggeredGridLayoutManager -> {
                firstVisiblePosition = -1
                lastVisiblePosition = -1
                val spanCount = layoutManager.spanCount
                // Grids with more than one span are skipped, so the first span's positions stand
                // for the whole visible range.
                if (spanCount != 1) {
                    return
                }

                if (firstVisibleIndices == null) {
                    firstVisibleIndices = IntArray(spanCount)
                }
                val array = firstVisibleIndices ?: throw UninitializedPropertyAccessException("array")

                firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(array).firstOrNull() ?: NO_POSITION
                lastVisiblePosition = layoutManager.findLastVisibleItemPositions(firstVisibleIndices ?: throw UninitializedPropertyAccessException("array"))
                    .firstOrNull() ?: NO_POSITION
            }

            else -> {
                firstVisiblePosition = -1
                lastVisiblePosition = -1
            }
        }


        // NO_POSITION is -1, so an empty list or an unsupported layout manager stops here.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0 || lastVisiblePosition < firstVisiblePosition) {
            return
        }

        var newHolder: Playable? = null
        // Scans in adapter order and keeps the first match; positions without a laid-out holder
        // return null and fail the Playable check.
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val newHolderCandidate = view.findViewHolderForAdapterPosition(i)
            if (newHolderCandidate is Playable && newHolderCandidate.isPlayable()) {
                newHolder = newHolderCandidate
                break
            }
        }

        // Example: if A was playing and B is now first, A.stop() runs and then B.start(); if
        // nothing matched, A stops and the player callback is unregistered.
        if (playingHolder.get() != newHolder) {
            val oldHolder = playingHolder.get()
            if (oldHolder != null) {
                oldHolder.stop()
            }

            val newHolderWeak = WeakReference<Playable>(newHolder).also { playingHolder = it }
            val newHolderObject = newHolderWeak.get()
            if (newHolderObject != null) {
                newHolderObject.start()
            } else {
                AppHelpers.playerController.unregisterPlayerCallback()
            }
        } else if (playingHolder.get() == newHolder) {
            // The same holder is still first, so it is restarted only if it reports being stopped;
            // a running player is not started twice.
            if (newHolder != null && newHolder.isStopped()) {
                playingHolder.get()?.start()
            }
        }
    }
}
