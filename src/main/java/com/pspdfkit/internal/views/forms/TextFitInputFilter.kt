/*
 * Limits text typed into a form field view so the edited content fits inside the view's padded
 * area. For each edit the filter builds the text that would result, measures it with a copy of the
 * view's paint sized by calculateTextSize, and while it does not fit replaces the inserted piece
 * with subSeq.f(). Single-line views are checked against the padded width using text bounds.
 * Multi-line views are checked against the padded height using a DynamicLayout.
 */
package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import com.pspdfkit.internal.views.forms.EmptyBlock

/**
 * Shortens the inserted text until the resulting content fits into the bounds of the edited view.
 */
internal class TextFitInputFilter(private val editView: EmptyBlock) : InputFilter {
    /**
     * Reused across calls to receive the measured text bounds, and overwritten on every loop pass.
     */
    private val bounds = Rect()
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val original: CharSequence = source.subSequence(start, end)
        var subSeq: CharSequence = original
        // A separate paint, so setting textSize here leaves the view's own paint untouched.
        val paint = TextPaint()
        paint.set(editView.paint)
        if (editView.maxLines == 1) {
            val availableWidth =
                (editView.width - editView.paddingLeft - editView.paddingRight).toFloat()
            while (subSeq.isNotEmpty()) {
                // This is the full field content as it would read if the current candidate
                // replaced the range from dstart to dend.
                val text = dest.replaceRange(dstart, dend, subSeq).toString()
                paint.textSize = editView.calculateTextSize(text)
                paint.getTextBounds(text, 0, text.length, bounds)
                if (bounds.width() < availableWidth) break
                subSeq = subSeq.f()
            }
        } else {
            val availableHeight =
                (editView.height - editView.paddingBottom - editView.paddingTop).toFloat()
            val finalText =
                SpannableStringBuilder(dest.replaceRange(dstart, dend, subSeq))
            // Without a layout no height can be measured, so the edit is accepted as typed.
            val layout = editView.layout ?: return if (subSeq == original) null else subSeq
            val height = DynamicLayout(
                finalText, paint, layout.width, layout.alignment, layout.spacingMultiplier,
                layout.spacingAdd, false
            )
            while (subSeq.isNotEmpty()) {
                paint.textSize = editView.calculateTextSize(finalText.toString())
                // A single line is always accepted. Otherwise the layout, which reflows as
                // finalText changes, must stay shorter than the padded height.
                if (height.lineCount != 1 && height.height >= availableHeight) {
                    subSeq = subSeq.f()
                    finalText.replace(
                        0,
                        finalText.length,
                        dest.replaceRange(dstart, dend, subSeq)
                    )
                } else {
                    break
                }
            }
        }
        // Under the InputFilter contract, null keeps the source as typed, while a returned
        // sequence is inserted in its place.
        return if (subSeq == original) null else subSeq
    }
}
