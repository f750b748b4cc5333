/*
 * Shows one highlighted question as a card that switches between a full form (participant image,
 * name and question) and a compact form with only the translated "answering now" text. The card
 * layout is inflated once and wrapped in this FrameLayout. Taps on the card or its expand control
 * call toggleView. setQuestion fills the fields and forces the full form, and every switch
 * animates through one combined transition begun on this view before sizes and visibilities
 * change.
 */
package com.prirero.android.ui.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jnj.prirero.events.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.helpers.setVisible
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.ui.livestream.model.Question
import androidx.transition.TransitionManager as CaptureUiState
import androidx.transition.Transition as MeetingViewState
import androidx.transition.ChangeBounds as MeetingViewStateBuilder
import androidx.transition.AutoTransition as TargetedTransitionSet
import androidx.transition.TransitionSet
import app.services.AppContainer

/**
 * A card showing a participant's question.
 *
 * Tapping the view toggles between showing the participant's image, their name and the question text,
 * and showing only the "answering now" text.
 */

class HighlightedQuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with no parent so that init can add it with this view's own layout params.
   */
  private val binding = ViewHighlightedQuestionCardBinding.bind(LayoutInflater.from(context)
      .inflate(R.layout.view_highlighted_question_card, null, false))

  init {
    val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
      gravity = Gravity.CENTER_HORIZONTAL
    }

    binding.answeringNowText.text = AppContainer.userSessionServiceProvider().translate("qna.answering_now")

    addView(binding.root, params)

    // Both the card and the expand control flip the current state; neither forces a direction.
    binding.root.setOnClickListener { toggleView() }
    binding.expand.setOnClickListener { toggleView() }
  }

  /**
   * The expand control's selected flag holds the next action: selected means the next toggle
   * expands, unselected means it collapses. Trace: setQuestion forces expand and clears the flag,
   * the next tap reads false and collapses while setting it, and the tap after that reads true and
   * expands again.
   */
  private fun toggleView(forceExpand: Boolean? = null) {
    val shouldExpand = if (forceExpand != null) {
      forceExpand
    } else {
      binding.expand.isSelected
    }

    // Animates the five child views; ordering 0 makes these transitions play together rather than
    // one after another.
    val transitionSet: TransitionSet = TargetedTransitionSet().apply {
      addTarget(binding.participantImage)
      addTarget(binding.participantName)
      addTarget(binding.questionText)
      addTarget(binding.answeringNowText)
      addTarget(binding.expand)
      setOrdering(0)
    }

    // Bounds transitions for both this view and the card root, so the width switch below animates
    // at both levels.
    val transitionViewState: MeetingViewState = MeetingViewStateBuilder()
    transitionViewState.addTarget(this)
    val rootMeetingViewState: MeetingViewState = MeetingViewStateBuilder()
    rootMeetingViewState.addTarget(binding.root)

    val combinedTransitionSet = TransitionSet().apply {
      addTransition(rootMeetingViewState)
      addTransition(transitionViewState)
      addTransition(transitionSet)
      setOrdering(0)
    }

    // Must run before the width and visibility changes: it records the current state here and
    // animates to whatever is set after it.
    CaptureUiState.beginDelayedTransition(this, combinedTransitionSet)

    // Full width for the complete question, wrap content so the collapsed card shrinks to the
    // short text.
    binding.root.layoutParams.width = if (shouldExpand) {
      LayoutParams.MATCH_PARENT
    } else {
      LayoutParams.WRAP_CONTENT
    }

    binding.participantImage.setVisible(shouldExpand)
    binding.participantName.setVisible(shouldExpand)
    binding.questionText.setVisible(shouldExpand)
    binding.answeringNowText.setVisible(!shouldExpand)
    binding.expand.isSelected = !shouldExpand
  }

  fun setQuestion(question: Question) {
    binding.participantImage.background = PaxQuestionDecorator.getTextDrawable(question)
    // A null participant is shown under the translated anonymous label.
    binding.participantName.text = question.participant
        ?: AppContainer.userSessionServiceProvider().translate("qna.input.anonymous")
    binding.questionText.text = question.question

    // A new question always opens in the full form, whatever state the card was in before.
    toggleView(forceExpand = true)
  }

  /**
   * Only the background and the three text views are recoloured; the image and expand control keep
   * their colours.
   */
  fun themeViewForContrastMode(backgroundColor: Int, textColor: Int) {
    binding.apply {
      root.setBackgroundColor(backgroundColor)
      participantName.setTextColor(textColor)
      questionText.setTextColor(textColor)
      answeringNowText.setTextColor(textColor)
    }
  }

  /**
   * The same unforced toggle as the listeners set in init, taking the view and a clicked view that
   * is ignored.
   */
  companion object {
    @JvmStatic
    fun onRootClick(view: HighlightedQuestionView, @Suppress("UNUSED_PARAMETER") clickedView: View) = view.toggleView()

    @JvmStatic
    fun onExpandClick(view: HighlightedQuestionView, @Suppress("UNUSED_PARAMETER") clickedView: View) = view.toggleView()
  }
}
