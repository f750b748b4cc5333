/*
 * Fills its parent with a countdown to a scheduled start, built in code as three centered white
 * labels in a packed vertical chain. startTimeAndState stores the start time and a finished flag,
 * then calls updateTime. updateTime picks one of four states (replay pending, counting down,
 * starting soon, or all hidden) and posts itself again every 250 ms. Attaching to a window
 * restarts that loop and detaching cancels it. pictureInPicture toggles the title and subtitle
 * labels.
 */
package com.prirero.android.ui.layouts

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.services.AppContainer
import com.bumptech.glide.g_2
import com.jnj.prirero.events.R
import com.prirero.android.helpers.hide as gone
import com.prirero.android.helpers.setVisible
import com.prirero.android.helpers.show
import compat.DrawableLoader
import org.joda.time.Days
import org.joda.time.LocalDateTime
import kotlin.math.abs

class CountdownTimerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Seconds since the epoch. It is null until startTimeAndState runs, and while it is null
    // updateTime neither draws nor reschedules.
    private var startTime: Long? = null
    private var isFinished: Boolean = false

    // Bound to the looper of the constructing thread, or null when that thread has none. In that
    // case updateTime runs once per call and never repeats.
    private val viewHandler: Handler?

    private val timerTv: TextView
    private val titleTv: TextView
    private val subtitleTv: TextView

    // Translated once at construction, so a later language change is not picked up, and a null
    // result shows as empty text.
    private val holdText: String? = AppContainer.userSessionServiceProvider().translate("live-stream.countdown.status_message")
    private val startInText: String? = AppContainer.userSessionServiceProvider().translate("live-stream.countdown.intro_message")
    private val startSoonText: String? = AppContainer.userSessionServiceProvider().translate("live-stream.countdown.countdown_ended")
    private val vodSoonText: String? = AppContainer.userSessionServiceProvider().translate("live-stream.countdown.replay_pending_message")

    init {
        viewHandler = if (Looper.myLooper() != null) Handler(Looper.myLooper()!!) else null

        setBackgroundResource(R.color.countdown_timer)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Each label takes the same attrs and defStyleAttr as this layout, so styling given to the
        // view also reaches the labels.
        subtitleTv = TextView(context, attrs, defStyleAttr)
        subtitleTv.id = View.generateViewId()
        subtitleTv.gravity = Gravity.CENTER
        subtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        subtitleTv.setTextColor(DrawableLoader.getColor(context, android.R.color.white))
        val subtitleLayout = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        subtitleLayout.setMargins(g_2.n(8), subtitleLayout.topMargin, g_2.n(8), subtitleLayout.bottomMargin)
        subtitleTv.layoutParams = subtitleLayout

        timerTv = TextView(context, attrs, defStyleAttr)
        timerTv.id = View.generateViewId()
        timerTv.gravity = Gravity.CENTER
        timerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
        timerTv.setTypeface(timerTv.typeface, Typeface.BOLD)
        timerTv.setTextColor(DrawableLoader.getColor(context, android.R.color.white))
        val timerLayout = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        timerLayout.setMargins(g_2.n(8), timerLayout.topMargin, g_2.n(8), timerLayout.bottomMargin)
        timerTv.layoutParams = timerLayout

        titleTv = TextView(context, attrs, defStyleAttr)
        titleTv.id = View.generateViewId()
        titleTv.gravity = Gravity.CENTER
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleTv.setTypeface(titleTv.typeface, Typeface.BOLD)
        titleTv.setTextColor(DrawableLoader.getColor(context, android.R.color.white))
        val titleLayout = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleLayout.setMargins(g_2.n(8), titleLayout.topMargin, g_2.n(8), titleLayout.bottomMargin)
        titleTv.layoutParams = titleLayout

        addView(subtitleTv)
        addView(titleTv)
        addView(timerTv)

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val viewIds = intArrayOf(titleTv.id, subtitleTv.id, timerTv.id)
        // The chain order is title, subtitle, timer, not the addView order. The packed style on
        // the head keeps all three together and centered between the parent's top and bottom.
        constraintSet.getConstraint(viewIds[0]).layout.verticalChainStyle = ConstraintSet.CHAIN_PACKED
        constraintSet.connect(viewIds[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        // Chain the views vertically, each one below the previous
        for (i in 1 until viewIds.size) {
            constraintSet.connect(viewIds[i], ConstraintSet.TOP, viewIds[i - 1], ConstraintSet.BOTTOM)
            constraintSet.connect(viewIds[i - 1], ConstraintSet.BOTTOM, viewIds[i], ConstraintSet.TOP)
        }
        constraintSet.connect(viewIds[viewIds.size - 1], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        // These two margins put a gap between the title and the subtitle and another above the
        // timer.
        constraintSet.setMargin(titleTv.id, ConstraintSet.BOTTOM, g_2.n(8))
        constraintSet.setMargin(timerTv.id, ConstraintSet.TOP, g_2.n(8))
        constraintSet.applyTo(this)
    }

    private fun updateTime() {
        startTime?.toLong()?.let { startTime ->
            val scheduledStartTime = startTime * 1000
            val current = System.currentTimeMillis()

            // isFinished wins over the clock: only the subtitle stays, showing the replay message.
            if (isFinished) {
                timerTv.gone()
                titleTv.gone()
                subtitleTv.text = vodSoonText
                subtitleTv.show()
            } else if (current < scheduledStartTime) {
                val date1 = startTime * 1000
                val diff = date1 - current
                // diffHours is total hours, while minutes and seconds are remainders. For example,
                // a diff of 3,723,000 ms gives 1, 2 and 3, formatted as 01:02:03.
                val diffHours = diff / (60 * 60 * 1000)
                val diffMinutes = diff / (60 * 1000) % 60
                val diffSeconds = diff / 1000 % 60
                val diffDays = getDays(startTime * 1000)

                val context = AppContainer.userSessionServiceProvider()

                // A day count of one or more replaces the clock with a translated unit; zero falls
                // through to HH:MM:SS.
                val timeText = if (diffDays == 1) {
                    "$diffDays ${context.translate("live-stream.countdown.day")}"
                } else if (diffDays > 1) {
                    "$diffDays ${context.translate("live-stream.countdown.days")}"
                } else {
                    String.format(FORMAT, diffHours, diffMinutes, diffSeconds)
                }

                timerTv.text = timeText
                timerTv.show()
                titleTv.text = holdText
                titleTv.show()
                subtitleTv.text = startInText
                subtitleTv.show()
            } else if (current > scheduledStartTime && !isFinished) {
                timerTv.gone()
                titleTv.gone()
                subtitleTv.text = startSoonText
                subtitleTv.show()
            } else {
                timerTv.gone()
                subtitleTv.gone()
                titleTv.gone()
            }

            // Re-runs every 250 ms while startTime is set, including in the finished state; detaching
            // stops it and attaching starts it again.
            viewHandler?.postDelayed(object : Runnable {
                override fun run() {
                    updateTime()
                }
            }, UPDATE_DELAY)
        }
    }

    fun startTimeAndState(startTime: Long, isFinished: Boolean) {
        this.startTime = startTime
        this.isFinished = isFinished

        // Clearing pending posts first keeps a single update loop; otherwise each call would start
        // another 250 ms chain.
        viewHandler?.removeCallbacksAndMessages(null)
        updateTime()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching restarts the loop from scratch for the same reason as startTimeAndState.
        viewHandler?.removeCallbacksAndMessages(null)
        updateTime()
    }

    override fun onDetachedFromWindow() {
        viewHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    // Counts whole days, ignoring sign, from the midnight after the start's calendar day, in the
    // default time zone, to now. For example, a start tomorrow at 10:00 seen today at 15:00 spans
    // 33 hours to that midnight and yields 1, while a start later today yields 0.
    private fun getDays(startTime: Long): Int {
        return abs(Days.daysBetween(LocalDateTime(startTime).plusDays(1).withTime(0, 0, 0, 0), LocalDateTime()).days)
    }

    // true shows the title and subtitle and false hides them. The next updateTime tick sets their
    // visibility again from the current state.
    fun pictureInPicture(pip: Boolean) {
        subtitleTv.setVisible(pip)
        titleTv.setVisible(pip)
    }

    companion object {
        private const val FORMAT = "%02d:%02d:%02d"
        private const val UPDATE_DELAY = 250L
    }
}
