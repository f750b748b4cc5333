/*
 * Extension helpers for views: a throttled click setter, scale animators, an activity lookup,
 * visibility toggles and a text-change flow. The helpers are independent of each other and hold no
 * shared state.
 */
package com.prirero.android.helpers

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import app.i18n.DebouncedClickListener
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

val defaultSize = 48f

/**
 * The view's current click listener is replaced; the action's timing rules belong to
 * DebouncedClickListener.
 */
fun View.setThrottledClickListener(throttleTime: Long, action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(throttleTime, action))
}

/** Animates the view's horizontal scale; the Alt variant its vertical scale. */
fun View.createFloatAnimator(vararg values: Float) =
    ValueAnimator.ofFloat(*values).apply {
        // The animated value is cast to Float, which holds because the animator comes from
        // ofFloat.
        addUpdateListener { this@createFloatAnimator.scaleX = it.animatedValue as Float }
    }

fun View.createFloatAnimatorAlt(vararg values: Float) =
    ValueAnimator.ofFloat(*values).apply {
        addUpdateListener { this@createFloatAnimatorAlt.scaleY = it.animatedValue as Float }
    }

/**
 * Walks down the ContextWrapper chain through baseContext until it reaches a PrireRoActivity. For
 * example, a theme wrapper around the activity is unwrapped in one step. It returns null on the
 * first context that is neither, or on a null base.
 */
fun View.findPrireRoActivity(): PrireRoActivity? {
    var context: Context? = context
    while (context != null) {
        when (context) {
            is PrireRoActivity -> return context
            is ContextWrapper -> context = context.baseContext
            else -> return null
        }
    }
    return null
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

/**
 * Emits the current text first through onStart, then each change, so a collector starts with a
 * value.
 */
fun AutoCompleteTextView.textChanges(): Flow<CharSequence?> =
    callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The result of trySend is ignored, so a value is dropped if the channel refuses
                // it.
                trySend(s)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        }
        addTextChangedListener(watcher)
        // The watcher stays attached until the collector cancels; callbackFlow needs awaitClose to
        // keep the flow open.
        awaitClose { removeTextChangedListener(watcher) }
    }
        .onStart { emit(text) }
