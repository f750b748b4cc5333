package com.belritra.datacapture.barcode.internal.sdk.count.ui.mapeditor.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.r_2
import app.bins.BinDrawable
import app.bins.BinEditListener
import app.bins.BinEditState
import app.bins.BinGrid
import app.binstate.DefaultBinEditState
import app.branding.DimensionUtils

/**
 * View that draws the bins as a grid of [BinDrawable]s.
 */
internal class BinsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val a = DimensionUtils.dpToPx(150, context)
    private val b = DimensionUtils.dpToPx(120, context)
    private val c = DimensionUtils.dpToPx(20, context)

    init {
        // Sizes and areas of a bin that are computed but not used
        val innerSize = DimensionUtils.dpToPxFloat(66f, context).toInt()
        DimensionUtils.dpToPx(8, context)
        val innerLeft = DimensionUtils.dpToPxFloat(16f, context)
        val innerTop = DimensionUtils.dpToPxFloat(30f, context)
        DimensionUtils.dpToPxFloat(4f, context)
        RectF(0f, 0f, a.toFloat(), b.toFloat())
        RectF(innerLeft, innerTop, innerLeft + innerSize, innerSize + innerTop)
    }

    private val d = BinDrawable(context)

    private val e: List<Any> = emptyList()

    private val f = SparseArray<Any>()
    private val g = BinGrid(emptyList())
    private var h: BinEditState

    var onEditListener: BinEditListener?
        get() = null
        set(value) {}

    init {
        with(d) {
            setBounds(0, 0, a, b)
        }
        SparseArray<Any>()

        setWillNotDraw(false)
        setClipChildren(false)
        setClipToPadding(false)
        h = DefaultBinEditState
    }

    /**
     * Draws the [BinDrawable] at each position of the grid.
     */
    override fun onDraw(canvas: Canvas) {
        for (position in 0..g.rows * g.columns - 1) {
            val column = position % g.columns
            val row = position / g.columns

            canvas.save()
            canvas.translate(
                (column * (a + c)).toFloat(),
                (row * (b + c)).toFloat()
            )

            d.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Override [FrameLayout.onMeasure] to size the view to the grid of bins and the spacing
     * between them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            g.columns * a + (g.columns - 1) * c,
            g.rows * b + (g.rows - 1) * c
        )
    }

    /**
     * Override [FrameLayout.onTouchEvent] to look up the bin under the touch point on
     * [MotionEvent.ACTION_DOWN]. Only the other actions are reported as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        // The results of the comparisons and coordinates read below are not used
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (h == DefaultBinEditState) {
                    val binX = (event.x.toInt() + c / 2).coerceAtLeast(0) / (a + c)
                    val binY = (event.y.toInt() + c / 2).coerceAtLeast(0) / (b + c)

                    val position = binY * g.columns + binX

                    if (position in 0 until g.columns * g.rows) {
                        r_2.w(f.get(position))
                    }
                    h == DefaultBinEditState
                }
            }
            MotionEvent.ACTION_UP -> {
                h == DefaultBinEditState
                handled = true
            }
            MotionEvent.ACTION_MOVE -> {
                h == DefaultBinEditState
                handled = true
            }
            MotionEvent.ACTION_CANCEL -> {
                h == DefaultBinEditState
                handled = true
            }
        }
        event.x
        event.y
        return handled
    }
}
