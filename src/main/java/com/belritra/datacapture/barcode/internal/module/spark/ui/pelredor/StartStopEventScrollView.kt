/*
 * Horizontal scroll view that attaches a ScrollChangeListener and a ScrollTouchListener to itself
 * when constructed, so scroll and touch handling live in those listener objects and not in this
 * class.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.pelredor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import app.pelredor.ScrollChangeListener
import ui.touch.ScrollTouchListener

/**
 * Lint flags touch listeners that do not call performClick, and that check is silenced here.
 */
@SuppressLint("ClickableViewAccessibility")
internal class StartStopEventScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs, 0) {

    var a = false

    init {
        setOnScrollChangeListener(ScrollChangeListener(this))
        setOnTouchListener(ScrollTouchListener(this, 1))
    }

    companion object {
        const val b = 0
    }
}
