/*
 * Styles a clickable run of text bold and without underline, in a fixed color parsed from a hex
 * string. The class is open, so it can be subclassed.
 */
package com.prirero.android.legalrequirements

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class PolicyClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        TODO("not implemented")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF4A4A4A")
        ds.isUnderlineText = false
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
