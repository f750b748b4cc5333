/*
 * Builds one poll answer as a bordered card laid out in code: a progress bar behind an ellipsized
 * answer text, and a percentage column at the end, all inside one ConstraintLayout. setupAnswer
 * must run first, because the tap handler and the correct-answer styling read the lateinit
 * pollAnswer. A tap marks the card as the user's answer and passes the answer id to listener.
 * setResult then disables the card, fills the percentage and bar, and marks a correct answer.
 * Selection drives stroke width through the setSelected override, and contrast-mode colours are
 * applied once at the end of init.
 */
package com.prirero.android.ui.layouts

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.g_2
import com.google.android.material.card.MaterialCardView
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.show
import com.prirero.android.ui.livestream.model.PollAnswer
import app.services.AppContainer
import androidx.core.content.ContextCompat as ContextColors

class PollingButton @SuppressLint("SetTextI18n") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    private val percentageTv: TextView
    private val questionTv: TextView
    private val progressBar: ProgressBar

    /**
     * Set by setupAnswer; a tap or setResult before that throws, because the property is lateinit.
     */
    private lateinit var pollAnswer: PollAnswer

    /**
     * Receives the answer id on each tap; while null, taps only restyle the card.
     */
    var listener: PollingButtonClickListener? = null

    init {
        val padding = g_2.n(16)
        val elevation = g_2.n(4)

        setCardBackgroundColor(ContextColors.getColorStateList(context, R.color.selector_bg_polling_button))
        setStrokeColor(ContextColors.getColorStateList(context, R.color.selector_polling_grey))
        // The card stays flat; the value named elevation is used only for the corner radius.
        this.elevation = 0f
        radius = elevation.toFloat()
        strokeWidth = g_2.n(1)

        // The children go into this container rather than the card so they can be placed with
        // constraints.
        val constraintContainer = ConstraintLayout(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }.also(::addView)

        questionTv = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            maxLines = 1
            setPadding(padding, paddingTop, padding, paddingBottom)
        }

        percentageTv = TextView(context, attrs, defStyleAttr).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            setPadding(paddingLeft, paddingTop, padding, paddingBottom)
            // Hidden until setResult shows a result.
            visibility = View.GONE
        }

        // Inflated against the card for its layout params but not attached; it is added to the
        // constraint container below.
        progressBar = LayoutInflater.from(context).inflate(
            R.layout.view_polling_progress, this, false
        ) as ProgressBar
        progressBar.apply {
            id = View.generateViewId()
            progressTintList = ColorStateList.valueOf(ContextColors.getColor(context, R.color.blue_bg))
        }

        // Width 0 makes the answer text fill the space between the parent start and the percentage
        // column, so long text is ellipsized instead of pushing the percentage out.
        val questionTvParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = percentageTv.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

        val percentageTvParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
            .apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

        questionTv.layoutParams = questionTvParams
        percentageTv.layoutParams = percentageTvParams

        // Sample content drawn only in the layout editor preview, never at runtime.
        if (isInEditMode) {
            //<editor-fold desc="Fake Response Ui">
            questionTv.text = "This is a very very very very very very very very very very very very long question"
            percentageTv.apply {
                compoundDrawablePadding = padding
                text = "50%"
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_polling_correct,
                    0, 0, 0
                )
            }

            setStrokeColor(ColorStateList.valueOf(ContextColors.getColor(context, R.color.green_success)))
            progressBar.apply {
                progressTintList = ColorStateList.valueOf(ContextColors.getColor(context, R.color.green_success_progress))
                progress = 50
            }
            //</editor-fold>
        }

        constraintContainer.apply {
            // Added first so the progress bar sits beneath both text views.
            addView(progressBar)
            addView(questionTv)
            addView(percentageTv)
        }

        setOnClickListener {
            // The card is restyled before the listener gets the id.
            setIsUserAnswer()
            listener?.onClick(pollAnswer.id)
        }

        themeViewsForContrastMode()
    }

    /**
     * Does nothing for a wrong answer. For a correct one, black text is used only when the card is
     * also the user's selection; the green stroke and bar apply either way.
     */
    private fun setIsCorrectAnswer() {
        if (pollAnswer.isCorrect) {
            questionTv.gravity = Gravity.CENTER_VERTICAL or Gravity.START

            if (isSelected) {
                questionTv.setTextColor(Color.BLACK)
                percentageTv.setTextColor(Color.BLACK)
            }

            percentageTv.compoundDrawablePadding = g_2.n(16)
            percentageTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_polling_correct, 0, 0, 0
            )
            strokeColor = ContextColors.getColor(context, R.color.green_success)
            progressBar.progressTintList = ColorStateList.valueOf(
                ContextColors.getColor(context, R.color.green_success_progress)
            )
        }
    }

    private fun themeViewsForContrastMode() {
        // When disabled, the default selector colours stay. Otherwise theme colours replace them,
        // with white as the fallback for each lookup.
        if (contrastModeHelper.isEnabled().not()) return

        setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background1, Color.WHITE))
        questionTv.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
        percentageTv.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
    }

    fun setIsUserAnswer() { //Invoked when user clicks on answer
        setBackgroundColor(ContextColors.getColor(context, R.color.blue_bg))
        strokeColor = ContextColors.getColor(context, R.color.blue_stroke)
        // Set last, so the setSelected override also widens the stroke.
        isSelected = true
    }

    @SuppressLint("SetTextI18n")
    fun setResult(result: Double) {
        // A result ends answering: the card stops taking taps, and its selected background is
        // cleared before the correct-answer styling.
        isEnabled = false
        questionTv.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        percentageTv.show()
        // Two decimals, then trailing zeros dropped: 66.666 gives "66.67" and "66.67%", and 50.0
        // gives "50.00" and then "50%". The bar takes the truncated integer, 66.
        var percentage = String.format("%.2f", result)
        percentage = percentage.trimTrailingZero()
        percentageTv.text = "$percentage%"
        progressBar.progress = result.toInt()
        setBackgroundColor(Color.TRANSPARENT)
        setIsCorrectAnswer()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Every change to isSelected, including the one in setIsUserAnswer, updates the border
        // width here.
        strokeWidth = if (selected) g_2.n(3) else g_2.n(1)
    }

    fun setupAnswer(pollAnswer: PollAnswer) {
        this.pollAnswer = pollAnswer
        questionTv.text = pollAnswer.text
        setIsCorrectAnswer()
    }

    interface PollingButtonClickListener {
        fun onClick(id: String)
    }

    companion object {
        /** A tap on the answer: marks it as the user's answer, then tells the listener its id. */
        @JvmStatic
        fun onAnswerClick(view: PollingButton, @Suppress("UNUSED_PARAMETER") clickedView: View) {
            view.setIsUserAnswer()
            view.listener?.onClick(view.pollAnswer.id)
        }
    }
}

/**
 * Strips trailing zeros and then a dangling separator, but only from text that contains a dot or
 * comma, because otherwise the zeros belong to the whole number: "100" stays "100", "12.50"
 * becomes "12.5" and "50,00" becomes "50". The comma case covers String.format in locales that use
 * a decimal comma. An empty string is returned unchanged.
 */
fun String.trimTrailingZero(): String {
    var text = this
    if (text.isNotEmpty()) {
        if (text.indexOf(".") >= 0 || text.indexOf(",") >= 0) {
            text = text.replace("0*$".toRegex(), "")
            text = text.replace("\\.$".toRegex(), "")
            return text.replace("\\,$".toRegex(), "")
        }
    }
    return text
}
