package com.prirero.android.models

import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appscripts.AppScriptsExecutor

import app.services.AppContainer

import java.io.IOException
import java.io.Serializable
import java.util.Objects

import timber.log.Timber

/**
 * Modifies presented text details:
 * - applying a custom label, also used on callback
 *
 * On click, the label is sent as the "text" parameter of the app script.
 */
data class LinkedText @JvmOverloads constructor(@JsonProperty("text") var label: String = "",
                      @JsonProperty("metadata") var metadata: Any?,
                      @JsonProperty("index") var startIndex: Int = 0,
                      @JsonProperty("icon_url") var iconUrl: String = "") : Serializable {

    /**
     * Applies the JS app script to the label of this LinkedText object.
     * Will call the JSApp with the actual label.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {

        // Both spans cover startIndex until startIndex + label.length, so the whole range must fit
        // inside targetSpannable. For example, startIndex 4 with label "Team" spans 4 until 8. The
        // startIndex parameter, not the property, sets the position.
        val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)
        // The span keeps this LinkedText, so a click sends the label it has at that time.
        val linkedTextSpan = LinkedTextSpan(this)
        linkedTextSpan.action = action

        // linked labels get bold inline
        targetSpannable.setSpan(linkedTextSpan, startIndex, startIndex + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldSpan, startIndex, startIndex + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact class matches, so a subclass instance is never equal to a LinkedText.
        if (other == null || LinkedText::class.java != other.javaClass) return false
        val text = other as LinkedText
        return startIndex == text.startIndex && Objects.equals(iconUrl, text.iconUrl)
                && Objects.equals(label, text.label) && Objects.equals(metadata, text.metadata)
    }

    /**
     * Uses the same four fields as equals, so equal objects always hash alike.
     */
    override fun hashCode(): Int = Objects.hash(startIndex, iconUrl, label, metadata)

    override fun toString(): String =
            "LinkedText{iconUrl='$iconUrl', label='$label', metadata=$metadata, startIndex=$startIndex}"

    /**
     * Clickable span that runs the action with the linked label
     */
    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {

        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            action?.let {
                try {
                    // The action's params are replaced by the result of cloneParams() with "text"
                    // set, so each click overwrites "text" with this label.
                    it.params = it.cloneParams().apply {
                        put("text", linkedText.label)
                    }
                    AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(it)
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The underline is turned off, so the bold style from applyStyle is the only sign of a
            // link.
            ds.isUnderlineText = false
        }
    }

    companion object {
        private const val serialVersionUID: Long = 5677583653529076755L
    }

}
