/*
 * Wraps an AutoCompleteTextView with an optional tinted icon, a divider, a progress spinner and a
 * container for extra views. These are configured from XML attributes and then through setters.
 * The three-argument constructor inflates the layout, reads attributes into fields and applies
 * them to the children. It then installs a TextWatcher that tracks whether the shown text differs
 * from the last text given by XML or setText, and reports each crossing to a single optional
 * TextStateCallbacks listener. Autocomplete calls such as setAdapter, setThreshold and
 * showDropDown pass straight through to the inner field.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ProgressBar
import app.lambdas.ThemeAttributes
import com.jnj.prirero.events.R

class PrireRoEditText : FrameLayout {
    private val layoutResource: Int
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    private var textColor: Int
    private var hintColor: Int
    private var iconColor: Int
    private var dividerColor: Int
    private var progressBarColor: Int
    /**
     * When this is null, state changes are still tracked but not reported.
     */
    private var textStateListener: TextStateCallbacks? = null
    private var maxLines = 1
    private var editTextFocusableInTouchMode: Boolean
    private var editTextImeOptions: Int
    private var editTextInputType: Int
    /**
     * Taken from the mode attribute; in this class only PICKER changes anything, by showing the
     * container.
     */
    private var mode = Mode.EDIT_TEXT
    /**
     * UNCHANGED while the field's text equals text, MODIFIED otherwise; the watcher flips it only
     * when the text crosses between the two.
     */
    private var textState = TextState.UNCHANGED

    private val editText: AutoCompleteTextView
    private val iconView: ImageView
    private val dividerView: View
    private val container: LinearLayout
    private val progressBar: ProgressBar

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutResource = R.layout.edit_text
        textColor = context.resources.getColor(R.color.text_primary)
        hintColor = context.resources.getColor(R.color.gray_mid)
        iconColor = context.resources.getColor(R.color.gray_dark)
        dividerColor = context.resources.getColor(R.color.gray_light)
        progressBarColor = context.resources.getColor(R.color.prirero_orange)
        editTextFocusableInTouchMode = true
        // The default IME options give the keyboard a Done action and suppress the fullscreen
        // extract editor.
        editTextImeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
        editTextInputType = InputType.TYPE_CLASS_TEXT
        View.inflate(context, layoutResource, this)

        editText = findViewById<View>(R.id.edit_text) as AutoCompleteTextView
        iconView = findViewById<View>(com.datadog.android.R.id.icon) as ImageView
        dividerView = findViewById<View>(R.id.divider)!!
        container = findViewById<View>(R.id.container) as LinearLayout
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // Indices point into ThemeAttributes.textAttrs. A null attrs makes every read return its
        // fallback, so maxLines is 1 and the input type is plain text.
        val attributes = context.theme.obtainStyledAttributes(attrs, ThemeAttributes.textAttrs, 0, 0)
        try {
            text = attributes.getString(10)
            hint = attributes.getString(3)
            iconRes = attributes.getResourceId(5, 0)
            textColor = attributes.getColor(11, context.resources.getColor(R.color.text_primary))
            hintColor = attributes.getColor(4, context.resources.getColor(R.color.gray_mid))
            iconColor = attributes.getColor(6, context.resources.getColor(R.color.gray_dark))
            dividerColor = attributes.getColor(9, context.resources.getColor(R.color.gray_light))
            maxLines = attributes.getInt(7, 1)
            editTextFocusableInTouchMode = attributes.getBoolean(2, true)
            editTextImeOptions = attributes.getInt(1,
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE)
            editTextInputType = attributes.getInt(0, InputType.TYPE_CLASS_TEXT)

            // hasValue keeps EDIT_TEXT when the attribute is absent. A value matching no Mode also
            // leaves EDIT_TEXT; for example, 5 finds no match and the loop ends without assigning.
            if (attributes.hasValue(8)) {
                val modeValue = attributes.getInt(8, 0)
                for (mode in Mode.values()) {
                    if (modeValue == mode.value) {
                        this.mode = mode
                        break
                    }
                }
            }
        } finally {
            attributes.recycle()
        }
        // The initial text is set before the watcher is attached below, so it never triggers a
        // modification callback.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.setMaxLines(maxLines)
        editText.setFocusableInTouchMode(editTextFocusableInTouchMode)
        editText.setImeOptions(editTextImeOptions)
        editText.setInputType(editTextInputType)
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }
        dividerView.setBackgroundColor(dividerColor)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Notifies when the text moves away from or back to the last set text
            override fun afterTextChanged(s: Editable) {
                // Example with text "abc": typing "abcd" moves UNCHANGED to MODIFIED and calls
                // onTextModified once. Typing "abcde" stays MODIFIED with no call. Deleting back
                // to "abc" returns to UNCHANGED and calls onTextUnchanged.
                when (textState) {
                    TextState.UNCHANGED -> {
                        // If text is null, no string equals it, so the first afterTextChanged call
                        // marks the field modified even when the field is empty.
                        if (s.toString() != text) {
                            textState = TextState.MODIFIED
                            if (textStateListener != null) {
                                textStateListener!!.onTextModified()
                            }
                        }
                    }
                    TextState.MODIFIED -> {
                        if (s.toString() == text) {
                            textState = TextState.UNCHANGED
                            if (textStateListener != null) {
                                textStateListener!!.onTextUnchanged()
                            }
                        }
                    }
                }
            }
        })
        // Only the spinner's tint is set here; its visibility stays as the layout defines it until
        // showProgressBar or hideProgressBar is called.
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    fun addViewToContainer(view: View?, index: Int) {
        // The index follows ViewGroup.addView rules: -1 appends, and an index past the child count
        // throws.
        container.addView(view, index)
    }

    fun getAdapter(): ListAdapter? {
        return editText.getAdapter()
    }

    fun getEditText(): AutoCompleteTextView {
        return editText
    }

    fun getText(): String {
        // Returns the live text of the field, which can differ from the stored text; an empty
        // field gives "" rather than null.
        return editText.getText().toString()
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    fun removeAllContainerViews() {
        container.removeAllViews()
    }

    fun removeViewFromContainer(view: View?) {
        container.removeView(view)
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * This String overload sits beside View.setContentDescription(CharSequence). A String argument
     * resolves here and labels only the inner field, leaving the wrapper's own description
     * unchanged.
     */
    fun setContentDescription(contentDescription: String) {
        editText.setContentDescription(contentDescription)
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
        dividerView.setBackgroundColor(color)
    }

    fun setDropDownAnchor(anchor: Int) {
        editText.setDropDownAnchor(anchor)
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setHintColor(color: Int) {
        this.hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(color: Int) {
        this.iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setIconRes(iconRes: Int) {
        // As in the constructor, 0 hides the icon. A tint set earlier stays on the ImageView and
        // applies to the new image.
        this.iconRes = iconRes
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        } else {
            iconView.visibility = View.GONE
        }
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.setMaxLines(maxLines)
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.setOnItemClickListener(onItemClickListener)
    }

    fun setProgressBarColor(color: Int) {
        this.progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setText(text: String?) {
        // text is updated before the field's setText, so the watcher running inside that call sees
        // matching text and reports no modification. The state is then forced to UNCHANGED, and
        // the listener is told so even when nothing changed.
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        if (textStateListener != null) {
            textStateListener!!.onTextUnchanged()
        }
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        editText.setTextColor(color)
    }

    fun setTextStateListener(callbacks: TextStateCallbacks) {
        // Replaces any earlier listener; the current textState is not replayed to the new one.
        this.textStateListener = callbacks
    }

    fun setThreshold(threshold: Int) {
        editText.setThreshold(threshold)
    }

    fun showDropDown() {
        editText.showDropDown()
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * value holds the integers stored in the XML mode attribute; the constructor maps them back by
     * a linear search.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    /**
     * onTextModified fires when the text starts to differ, and onTextUnchanged fires when it
     * returns to matching text and on every setText call.
     */
    interface TextStateCallbacks {
        fun onTextModified()

        fun onTextUnchanged()
    }
}
