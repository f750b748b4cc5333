/*
 * A FrameLayout that inflates an AutoCompleteTextView and a LinearLayout from a layout and hands
 * most calls to one of them. Text, hint, adapter, threshold, listeners and enabled state go to the
 * autocomplete field, while adding, removing and showing child views go to the container. Both
 * children are looked up in the three-argument constructor, which the other two constructors call.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListAdapter
import com.jnj.prirero.events.R

class AutoCompleteContainerView : FrameLayout {

    private val layoutResource = R.layout.autocomplete_container
    private lateinit var autocompleteView: AutoCompleteTextView
    private lateinit var container: LinearLayout

    /**
     * Gives callers the inner field for any API this view does not wrap.
     */
    val autocomplete: AutoCompleteTextView get() = autocompleteView

    /**
     * The getter yields an empty string rather than null when nothing is typed.
     */
    var text: String?
        get() = autocompleteView.text.toString()
        set(text) = autocompleteView.setText(text)

    /**
     * Null until setAdapter has been given an adapter.
     */
    val adapter: ListAdapter? get() = autocompleteView.adapter

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, layoutResource, this)
        autocompleteView = findViewById<AutoCompleteTextView>(R.id.autocomplete)!!
        container = findViewById<LinearLayout>(R.id.container)!!
    }

    /**
     * Views go into the inner container, not into this frame.
     */
    fun addViewToContainer(view: View?, index: Int) {
        container.addView(view, index)
    }

    fun removeAllContainerViews() {
        container.removeAllViews()
    }

    fun removeViewFromContainer(view: View?) {
        container.removeView(view)
    }

    fun setAdapter(adapter: ArrayAdapter<out Any>?) {
        autocompleteView.setAdapter(adapter)
    }

    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * Does not call super, so only the inner field is toggled; the frame and the container's child
     * views keep their own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        autocompleteView.isEnabled = enabled
    }

    fun setHint(hint: String?) {
        autocompleteView.hint = hint
    }

    /**
     * The listener is set on the inner field, so focus changes of the frame itself are not
     * reported.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        autocompleteView.onFocusChangeListener = onFocusChangeListener
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        autocompleteView.onItemClickListener = onItemClickListener
    }

    /**
     * Minimum number of typed characters before suggestions appear.
     */
    fun setThreshold(threshold: Int) {
        autocompleteView.threshold = threshold
    }

    /**
     * Opens the suggestion list from the current adapter without waiting for typing.
     */
    fun showDropDown() {
        autocompleteView.showDropDown()
    }
}
