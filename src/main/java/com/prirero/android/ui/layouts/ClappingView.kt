/*
 * Shows a clap button that floats clap icons above itself and keeps a clap count in step with a
 * live stream or video. initWith stores the id and the published flag. startTrackClaps then
 * registers a web-socket signal listener, adds a player metadata listener when published, fetches
 * the starting count when not published, and starts a loop that posts local claps every ten
 * seconds. stopTrackClaps undoes this and sends whatever claps are left. Every incoming total goes
 * through processClap, which animates only the increase, while clicks spend an allowance of
 * MAX_CLAPS that a timer restores after CLAPS_THRESHOLD.
 */
package com.prirero.android.ui.layouts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.MainThread
import androidx.core.content.ContextCompat

import app.network.interceptor.AppHelpers
import com.prirero.android.domain.reactionsSafeApiCall
import com.prirero.android.domain.sendReactionsCall
import com.bumptech.glide.g_2
import com.google.android.material.button.MaterialButton
import com.jnj.prirero.events.R
import com.prirero.android.helpers.createFloatAnimator
import com.prirero.android.helpers.createFloatAnimatorAlt
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.JsonMapperProvider

import app.services.AppContainer.scope as coroutineScope
import app.services.AppContainer.domainManager
import app.services.AppContainer.webSocketManagerProvider
import app.services.AppContainer.userSessionService

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import app.player.MetaDataListener
import captions.CaptionItem

import websocket.AppSignalListener

import com.fasterxml.jackson.module.kotlin.convertValue

class ClappingView : FrameLayout {
    private val rows: Int = 3
    /**
     * Width and height of each floating clap icon, also used to centre the icon in its column and
     * to lift it above the button.
     */
    private val imageSize = g_2.n(30)

    /**
     * Highest clap total seen so far, from the server, signals or local clicks, and the base for
     * picking the next animation row.
     */
    private val claps = AtomicInteger(0)
    /**
     * Counts animators between their start and end callbacks, so animate can stop at
     * maxAnimations.
     */
    private val animationsRunning = AtomicInteger(0)
    /**
     * Clicks still allowed in the current window; it reaches 0 after MAX_CLAPS clicks and is
     * refilled only by resetClapLimit.
     */
    private val clapsRemaining = AtomicInteger(MAX_CLAPS)
    /**
     * Local clicks not yet sent; sendPendingClaps empties it atomically, so each click is posted
     * once.
     */
    private val pendingClaps = AtomicInteger(0)

    /**
     * With 3 rows this caps simultaneous icons at 18.
     */
    private val maxAnimations = rows * 6

    private val button: MaterialButton
    private var pendingUpdate: Job? = null
    private var resetTimer: Handler? = null

    private var id: String? = null
    private var isPublished: Boolean = false

    private var id3Listener: MetaDataListener? = null
    private var webSocketListener: AppSignalListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val dim = g_2.n(48)

        button = (LayoutInflater.from(context)
            .inflate(R.layout.view_clapping_button, null, false) as MaterialButton).apply {
            // Inside apply the receiver is the button, so this sets the button's view id, not the
            // stream id field.
            id = View.generateViewId()
            layoutParams = LayoutParams(dim, dim, Gravity.END or Gravity.BOTTOM)

            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            )

            val color = intArrayOf(
                ContextCompat.getColor(context, R.color.lightGray),
                ContextCompat.getColor(context, R.color.light_gray_half)
            )
            // The enabled state takes the first color and every other state the second, so the
            // button looks dimmed once onClapClick disables it.
            backgroundTintList = ColorStateList(states, color)
            contentDescription = "clapping"
        }

        addView(button)

        button.setOnClickListener { onClapClick(this, it) }
    }

    /**
     * Adds one icon per new clap, starting diff icons 300 ms apart and cycling through the rows.
     * With claps at 4 and diff 2, the rows are 1 then 2, with delays of 0 and 300 ms. processClap
     * calls this before storing the new total, so the starting row comes from the old count. Icons
     * over the cap are skipped, not queued.
     */
    private fun animate(diff: Int) {
        if (visibility != View.VISIBLE) {
            return
        }

        var row = claps.get() % rows
        val delayBetweenAnims = 300L

        // An icon counts toward animationsRunning only when its delayed animator starts, so icons
        // in one batch are checked against the count before earlier ones have begun.
        for (i in 0 until diff) {
            if (animationsRunning.get() < maxAnimations) {
                val newView = createImageView(row)
                startAnimation(newView, i * delayBetweenAnims)
                row = (row + 1) % rows
            }
        }
    }

    /**
     * Puts a new icon, scaled to zero, in the column for row, counting columns from the right edge
     * and sitting just above the button.
     */
    private fun createImageView(row: Int): ImageView {
        val parentWidth = measuredWidth
        val cellWidth = parentWidth / rows

        val marginRight = button.layoutParams.run {
            when (this) {
                is ViewGroup.MarginLayoutParams -> rightMargin
                else -> 0
            }
        }

        val imageView = ImageView(context).apply {
            id = View.generateViewId()

            // ImageView has no addView, so this call adds the icon to this ClappingView.
            addView(this)

            setImageResource(R.drawable.ic_clap)
            layoutParams = LayoutParams(imageSize, imageSize)
            // With a measured width of 300, a right margin of 0 and an image size of 30, cellWidth
            // is 100, so row 0 gives x = 300 - 100 + 15 = 215 and row 2 gives x = 15.
            x = (parentWidth - marginRight - (row + 1) * cellWidth + imageSize / 2).toFloat()
            y = button.y - imageSize - button.layoutParams.run {
                when (this) {
                    is ViewGroup.MarginLayoutParams -> bottomMargin
                    else -> 0
                }
            }

            scaleX = 0f
            scaleY = 0f
        }

        return imageView
    }

    /**
     * Runs only for unpublished streams and stores the server's total without animating it. Later
     * totals then animate only the claps above this baseline.
     */
    private fun fetchInitialClapNumber() {
        coroutineScope.launch {
            val liveId = id ?: return@launch
            val result = reactionsSafeApiCall(domainManager, liveId)
            if (result is NetworkResult.Success) {
                val data = result.data
                try {
                    claps.set(data.claps)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Reads metadata shaped as claps -> totalCount. A missing key, a non-map value or a non-Int
     * count is ignored.
     */
    private fun handleMetaData(it: Map<String, Any?>?) {
        try {
            (it?.get("claps") as? Map<*, *>)?.get("totalCount")
                ?.run { this as? Int }?.let { totalCount -> processClap(totalCount) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Maps the raw signal onto Interaction with Jackson. A missing clap count becomes 0, which
     * processClap drops unless it is above the stored total.
     */
    private fun handleSignal(signal: Map<String, Any?>) {
        Timber.d("handle signal: $signal")

        coroutineScope.launch {
            try {
                JsonMapperProvider.getObjectMapper().convertValue<Interaction?>(signal)?.apply {
                    processClap(reactions?.claps ?: 0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Player metadata is listened to only for published content. Otherwise no listener is created
     * and id3Listener keeps any earlier value.
     */
    private fun initId3ListenerForVod() {
        if (!isPublished) return

        id3Listener = object : MetaDataListener {
            override fun sendStatistics(
                originURL: String,
                videoId: String,
                videoAmlUrl: String,
                projectId: String,
                viewId: String,
                venueId: String,
                buffering: Int,
                bufferingTime: Int,
                playerHeight: Int,
                playerPosition: Long,
                apiVersion: String
            ) {
            }

            override fun onRenderedFirstFrame() {}

            override fun onMetaData(metadata: Map<String, Any?>) = handleMetaData(metadata)

            override fun onLoadingChanged(loading: Boolean) {
            }

            override fun onSubtitlesTracksInfoChanged(subtitlesTracks: List<CaptionItem>) {
            }

            override fun onMutedStateChanged(isMuted: Boolean) {
            }
        }

        AppHelpers.playerController.addListener(id3Listener!!)
    }

    private fun initWebSocketListenerForLiveStream(liveId: String) {
        // For a liveId of abc this gives the id cv_interactions_abc and the path
        // liveStream/abc/interactions.
        val id = ID_SIGNAL_INTERACTIONS.format(liveId)
        val path = SIGNAL_INTERACTIONS.format(liveId)

        webSocketListener = object : AppSignalListener(id, path) {
            override fun onSignalReceived(signal: Map<String, Any>) {
                super.onSignalReceived(signal)
                handleSignal(signal)
            }
        }

        webSocketManagerProvider().addListener(webSocketListener!!)
    }

    // Sends the collected claps every POST_THRESHOLD ms until the job is cancelled.
    private fun postClapsRecursive() {
        // Each run waits, sends, then launches the next run and stores it in pendingUpdate, so
        // cancelling pendingUpdate stops the chain before its next send.
        pendingUpdate = coroutineScope.launch {
            delay(POST_THRESHOLD)
            sendPendingClaps()
            postClapsRecursive()
        }
    }

    /**
     * Treats newClaps as an absolute total. Equal or lower totals, such as repeated or stale
     * signals, change nothing, and a higher one animates the difference and becomes the new total.
     */
    internal fun processClap(newClaps: Int) {
        if (newClaps > claps.get()) {
            animate(newClaps - claps.get())
            claps.set(newClaps)
        }
    }

    private suspend fun sendPendingClaps() {
        val id = id ?: return

        if (pendingClaps.get() != 0) {
            // getAndSet keeps clicks that arrive after the check from being lost or sent twice.
            val count = pendingClaps.getAndSet(0)
            domainManager.sendReactionsCall(count, id)
        }
    }

    /**
     * Plays a 250 ms pop to 1.25, a 50 ms settle to 1, then a 1200 ms phase that shrinks, fades
     * and moves y to three times its start, for 1550 ms in all after startDelay. The end callback
     * removes the icon and frees its slot.
     */
    private fun startAnimation(view: ImageView, startDelay: Long = 0) {
        AnimatorSet().apply {
            val scaleUpAnimation = AnimatorSet().apply {
                playTogether(
                    view.createFloatAnimator(0f, 1.25f),
                    view.createFloatAnimatorAlt(0f, 1.25f),
                )
                duration = 250
            }

            val scaleDownAnimation = AnimatorSet().apply {
                playTogether(
                    view.createFloatAnimator(1.25f, 1f),
                    view.createFloatAnimatorAlt(1.25f, 1f),
                )
                duration = 50
            }

            val moveAndScaleDownAnim = AnimatorSet().apply {
                playTogether(
                    view.createFloatAnimator(1f, 0f),
                    view.createFloatAnimatorAlt(1f, 0f),

                    ValueAnimator.ofFloat(view.y, view.y * 3).apply {
                        addUpdateListener { animation ->
                            view.y = animation.animatedValue as Float
                        }
                    },

                    ValueAnimator.ofFloat(1f, 0f).apply {
                        addUpdateListener { animation ->
                            view.alpha = animation.animatedValue as Float
                        }
                    }
                )

                duration = 1200
            }

            playSequentially(scaleUpAnimation, scaleDownAnimation, moveAndScaleDownAnim)
            this.startDelay = startDelay
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.visibility = View.GONE
                    removeView(view)
                    animationsRunning.decrementAndGet()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animationsRunning.incrementAndGet()
                }
            })
        }.also { it.start() }
    }

    fun initWith(id: String, isPublished: Boolean) {
        this.id = id
        this.isPublished = isPublished
    }

    /**
     * The container and the button always get the same visibility here. animate draws nothing
     * unless the container is VISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        setVisibility(visibility, visibility)
    }

    private fun setVisibility(viewVisibility: Int, clappingVisibility: Int) {
        super.setVisibility(clappingVisibility)
        button.visibility = viewVisibility
    }

    fun startTrackClaps() {
        // Removing the old listeners and job first keeps repeated calls from registering
        // duplicates or running two send loops.
        webSocketListener?.let { webSocketManagerProvider().removeListener(it) }
        id3Listener?.let { AppHelpers.playerController.removeListener(it) }
        pendingUpdate?.cancel()

        // If the allowance ran out and stopTrackClaps cleared the timer, a new reset is scheduled
        // so the disabled button is enabled again.
        if (clapsRemaining.get() <= 0 && resetTimer == null) {
            resetTimer = Handler(Looper.getMainLooper()).apply {
                postDelayed({ resetClapLimit(this@ClappingView) }, CLAPS_THRESHOLD)
            }
        }

        id?.apply {
            if (!isPublished) {
                fetchInitialClapNumber()
            }
            postClapsRecursive()
            initWebSocketListenerForLiveStream(this)
            initId3ListenerForVod()
        } ?: let {
            Timber.e("No live stream id set")
        }
    }

    /**
     * Listener fields are not nulled. startTrackClaps removes them again before adding new ones.
     */
    fun stopTrackClaps() {
        webSocketListener?.let { webSocketManagerProvider().removeListener(it) }

        id3Listener?.let { AppHelpers.playerController.removeListener(it) }

        pendingUpdate?.cancel()
        pendingUpdate = null
        resetTimer?.run {
            removeCallbacksAndMessages(null)
        }
        resetTimer = null

        // Sends the claps collected since the last post, since the periodic loop has just been
        // cancelled.
        coroutineScope.launch { sendPendingClaps() }
    }

    companion object {
        private const val CLAPS_THRESHOLD = 60_000L
        private const val MAX_CLAPS = 20
        private const val POST_THRESHOLD = 10_000L

        private const val ID_SIGNAL_INTERACTIONS = "cv_interactions_%s"
        private const val SIGNAL_INTERACTIONS = "liveStream/%s/interactions"

        @MainThread
        @JvmStatic
        fun onClapClick(view: ClappingView, @Suppress("UNUSED_PARAMETER") clickedView: View) {
            // The first clap of a window schedules the reset of the clap limit.
            if (view.resetTimer == null) {
                // Looper.myLooper() is null off a looper thread, in which case no reset is
                // scheduled and resetTimer stays null.
                view.resetTimer = Looper.myLooper()
                    ?.let { Handler(it) }
                    ?.apply {
                        postDelayed({ resetClapLimit(view) }, CLAPS_THRESHOLD)
                    }
            }

            view.pendingClaps.incrementAndGet()
            view.processClap(view.claps.get() + 1)

            val remaining = view.clapsRemaining.decrementAndGet()

            if (remaining == 0) {
                view.button.isEnabled = false
                Toast.makeText(view.context, userSessionService.translate("reactions.throttling.claps"), Toast.LENGTH_LONG).show()
            }
        }

        @MainThread
        @JvmStatic
        fun resetClapLimit(view: ClappingView) {
            // Clearing resetTimer lets the next click after the reset start a new CLAPS_THRESHOLD
            // window.
            view.resetTimer = null
            view.clapsRemaining.set(MAX_CLAPS)
            view.button.isEnabled = true
        }
    }

}
