/*
 * A FrameLayout that inflates an edit field and an image button from a layout, exposes the field's
 * text, hint and accessibility descriptions, and passes button taps to an optional Callbacks
 * listener. A watcher added in the constructor recolours the button after each edit: mid gray when
 * the field is empty, the helper's foreground colour in dark mode, else dark gray. Background and
 * text colours change only when themeForDarkMode is called after construction.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.jnj.prirero.events.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import compat.DrawableLoader
import app.services.AppContainer

class ActionEditTextView : FrameLayout {

    private val layoutResource = R.layout.action_edit_text

    /**
     * Only the constructor's text watcher reads this helper; themeForDarkMode uses the helper
     * passed to it, which may be a different instance.
     */
    internal val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    internal lateinit var button: ImageView
    private lateinit var editText: EditText

    /**
     * Taps while this is null are ignored.
     */
    var listener: Callbacks? = null

    /**
     * The getter returns an empty string for an empty field, never null.
     */
    var text: String?
        get() = editText.text.toString()
        set(text) = editText.setText(text)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflating must come before the lookups below; the !! calls throw if the layout lacks
        // either id.
        View.inflate(context, layoutResource, this)
        editText = findViewById<EditText>(R.id.edit_text)!!
        button = findViewById<ImageView>(R.id.button)!!

        button.setOnClickListener { listener?.onButtonClick() }

        // The button keeps its layout colour until the first text change, since only this watcher
        // sets the filter.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                when {
                    // This case is checked first, so an empty field shows gray even when dark mode
                    // is on.
                    s == null || s.isEmpty() -> button.setColorFilter(DrawableLoader.getColor(context, R.color.gray_mid), PorterDuff.Mode.SRC_ATOP)

                    contrastModeHelper.isDarkModeEnabled() -> button.setColorFilter(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE), PorterDuff.Mode.SRC_ATOP)

                    else -> button.setColorFilter(DrawableLoader.getColor(context, R.color.gray_dark), PorterDuff.Mode.SRC_ATOP)
                }
            }
        })
    }

    /**
     * Added watchers run alongside the internal recolouring watcher rather than replacing it.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun setButtonContentDescription(contentDescription: String) {
        button.contentDescription = contentDescription
    }

    /**
     * GONE also frees the button's layout space, and turning off clickability stops taps while it
     * is hidden.
     */
    fun setButtonEnabled(enabled: Boolean) {
        button.visibility = if (enabled) View.VISIBLE else View.GONE
        button.isClickable = enabled
    }

    fun setEditTextContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    /**
     * With dark mode off this returns at once, so earlier dark colours are not undone.
     */
    fun themeForDarkMode(contrastModeHelper: ContrastModeHelper) {
        if (!contrastModeHelper.isDarkModeEnabled()) return

        // Tints the drawable of the rootCL view; the !! throws if that id is absent.
        findViewById<View>(R.id.rootCL)!!.background.setTint(contrastModeHelper.getColor(ContrastModeColor.Background2, Color.WHITE))
        editText.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
    }

    interface Callbacks {
        fun onButtonClick()
    }

    companion object {
        /** A tap on the button goes to the listener, if there is one. */
        @JvmStatic
        fun dispatchButtonClick(view: ActionEditTextView, @Suppress("UNUSED_PARAMETER") clicked: View) {
            // Same null-safe dispatch as the click listener set in the constructor.
            view.listener?.onButtonClick()
        }
    }
}
