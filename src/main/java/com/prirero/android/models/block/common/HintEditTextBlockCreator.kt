/*
 * Builds a Material text input from a block's content and theme directives, setting the hint,
 * input mode, colours, line and character limits, and adds #hashtag and @mention handling when the
 * block defines an autocomplete action. A single TextWatcher looks at each one-character edit and
 * decides whether a hashtag or mention is being typed. It then either styles hashtags in place
 * through applySpan or runs the autocomplete script, whose results fill a SuggestionsPopup
 * anchored to the field. Shown suggestions are also stored in Registry under the block id, so
 * showOldSuggestions can reopen them after the view is set up again. trackTextChanges is switched
 * off around every edit this class makes itself, so the watcher reacts only to user input.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jnj.prirero.events.R
import com.makeramen.roundedimageview.RoundedImageView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.utils.Registry

import app.i18n.AndroidUtils
import app.i18n.TemplateRenderer
import app.image.ImageLoader
import app.services.AppContainer

import text.StringTable

import timber.log.Timber

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * contrastModeHelper defaults to the app container's provider; when it is enabled, fixed contrast
 * colours replace every colour the directives would give.
 */
@ExperimentalCoroutinesApi
class HintEditTextBlockCreator(
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider(),
) : NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /**
     * Last range and list passed to showSuggestions, or the data read back from Registry by
     * showOldSuggestions.
     */
    private var suggestionData: SuggestionData? = null
    /**
     * Set only in setupBlockView when the actions define autocomplete; while it is null,
     * fetchAutocomplete returns at once.
     */
    private var autocompleteAction: AppScriptInfo? = null
    /**
     * Null whenever no popup exists; the dismiss listener resets it, so the next showSuggestions
     * call builds a fresh popup.
     */
    private var autocompletePopupWindow: SuggestionsPopup? = null

    /**
     * Set when '#' or '@' is typed; cleared after a hashtag is closed by a space, or when a
     * backward scan passes a second space.
     */
    private var suggestionType: SuggestionType? = null
    /**
     * While false, both watcher callbacks return immediately; applySpan and the initial fill in
     * setupBlockView turn it off around their own writes.
     */
    private var trackTextChanges = true

    /**
     * Only the plain string is saved, so hashtag and mention spans are not carried through a save
     * and restore.
     */
    override fun getBundleToRestore(): Bundle {
        val bundle = Bundle()
        bundle.putString("text", "${viewHolder.editText.text}")

        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // Reads a nested bundle under "blocks_nav_" plus blockInputKey; if that bundle is missing
        // the text is left as it is, and if "text" is missing the field is cleared.
        val navBundle = bundle.getBundle("blocks_nav_" + blockInputKey)

        navBundle?.let { nav ->
            val restoredText = nav.getString("text", "")
            viewHolder.editText.setText(restoredText)
        }
    }

    /**
     * Records the range in suggestionData and in Registry, then either creates the popup or
     * refreshes the existing one; a null list returns before anything is stored.
     */
    private fun showSuggestions(linkedTexts: List<LinkedText>?, startIndex: Int, endIndex: Int) {
        val activityContext = viewHolder.blockView.context
        linkedTexts ?: return

        suggestionData = SuggestionData(startIndex, endIndex, linkedTexts)
        // Registry.instance is created lazily here and at every other place this class uses it.
        if (Registry.instance == null) {
            Registry.instance = Registry()
        }
        Registry.instance.entries[id] = suggestionData

        // The first call anchors a new popup to the edit text and shows it. Later calls only swap
        // the list, and only if the popup was opened for the current suggestionType; for example,
        // an open MENTION popup is left unchanged while suggestionType is HASHTAG.
        var popupWindow = autocompletePopupWindow
        if (popupWindow == null) {
            popupWindow = SuggestionsPopup(activityContext!!, suggestionType, linkedTexts)
            autocompletePopupWindow = popupWindow
            popupWindow.setAnchorView(viewHolder.editText)
            popupWindow.setOnDismissListener { autocompletePopupWindow = null }
            popupWindow.show()

        } else {
            val popupType = popupWindow.suggestionType
            if (popupType == suggestionType) {
                popupWindow.updateSuggestions(linkedTexts)
            }
        }
        // The item listener is replaced on every call, so a picked row always uses the latest
        // startIndex and endIndex.
        autocompletePopupWindow!!.listView!!.setOnItemClickListener(HintEditTextItemClickListener(this, startIndex, endIndex))
    }

    override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()

        // Content text fills the field only when it is empty, so restored or typed text survives a
        // repeated setup; the watcher is muted so this fill is not treated as typing.
        if (TextUtils.isEmpty("${viewHolder.editText.text}")) {
            trackTextChanges = false
            viewHolder.editText.setText(optionalRender(blockContent!!.text))
            trackTextChanges = true
        }
        viewHolder.editTextInput.hint = optionalRender(blockContent!!.hint)
        // themeBlockView overwrites this input type when a mode directive is present.
        viewHolder.editText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Autocomplete wiring happens only when the actions contain an autocomplete script.
        actions?.autocomplete?.let { autosuggestionScript ->
            viewHolder.editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // no-op
                }

                // Detaching hides the popup but keeps the Registry entry, so showOldSuggestions
                // can show the same suggestions after the block is set up again.
                override fun onViewDetachedFromWindow(view: View) {
                    hideAutocompletePopup(false)
                }
            })

            autocompleteAction = autosuggestionScript

            // The watcher is removed before it is added, so repeated setupBlockView calls do not
            // attach it twice.
            viewHolder.editText.removeTextChangedListener(textWatcher)
            viewHolder.editText.addTextChangedListener(textWatcher)

            showOldSuggestions()
        }

        return this
    }

    override fun themeBlockView(): HintEditTextBlockCreator {
        val directives = blockDirectives
        // renderValues must be set before theming; every colour directive is rendered as a
        // template against it before parsing.
        val renderValues = renderValues!!

        if (contrastModeHelper.isEnabled()) {
            viewHolder.editText.setBackgroundColor(
                    contrastModeHelper.getColor(ContrastModeColor.Background3, -1))
        }

        // An unknown mode falls back to plain text; password mode combines the text class with the
        // password variation.
        if (directives.has(THEME_MODE)) {
            val mode = directives.path(THEME_MODE).asText()
            val inputType = when (mode) {
                THEME_MODE_NUMBER -> InputType.TYPE_CLASS_NUMBER
                THEME_MODE_TEXT -> InputType.TYPE_CLASS_TEXT
                THEME_MODE_PASSWORD -> InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
                else -> InputType.TYPE_CLASS_TEXT
            }

            viewHolder.editText.inputType = inputType
        }

        val themeHelper = ThemeHelper.getInstance()

        // HINT
        getContrastOrRegularThemingColor(
                ContrastModeColor.Foreground2,
                TemplateRenderer.renderTemplate(renderValues, directives.path(THEME_HINT_COLOR).asText()))
                ?.let { hintColor ->
                    viewHolder.editTextInput.setHintTextColor(ColorStateList.valueOf(hintColor))
                    // The same hint colour also drives the box stroke and the helper text.
                    viewHolder.editTextInput.boxStrokeColor = hintColor
                    viewHolder.editTextInput.setHelperTextColor(ColorStateList.valueOf(hintColor))
                }

        // TEXT
        getContrastOrRegularThemingColor(
                ContrastModeColor.Foreground2,
                TemplateRenderer.renderTemplate(renderValues, directives.path(THEME_TEXT_COLOR).asText()))
                ?.let { originalTextColor ->
                    viewHolder.editText.setTextColor(originalTextColor)
                }


        // Read after the text colour is applied, so it holds either the directive colour or the
        // layout default; it becomes the unfocused entry below.
        val originalTextColor = viewHolder.editText.currentTextColor

        // FOCUSED TEXT
        val focusedColor = getContrastOrRegularThemingColor(
                ContrastModeColor.Primary,
                TemplateRenderer.renderTemplate(renderValues, directives.path(THEME_FOCUS_COLOR).asText()))

        if (focusedColor != null) {
            val colors = intArrayOf(focusedColor, originalTextColor)

            // Get list of states that we want to change in focus and pressing states
            val states = arrayOfNulls<IntArray>(2)
            states[0] = intArrayOf(android.R.attr.state_focused, android.R.attr.state_pressed)
            // The empty state set matches every state, so it acts as the fallback and must remain
            // the last entry.
            states[1] = intArrayOf()

            // Pass color states and state list to a ColorStateList object
            val unfocusedColorStateList = ColorStateList(states, colors)
            viewHolder.editText.setTextColor(unfocusedColorStateList)
        }

        // ERROR
        if (directives.has(THEME_ERROR_COLOR)) {
            val hexColor = TemplateRenderer.renderTemplate(renderValues, directives.path(THEME_ERROR_COLOR).asText())
            // The error colour directive must parse; a value that does not parse ends in a
            // NullPointerException here.
            val color = themeHelper.parseColorOrNull(hexColor)!!
            viewHolder.editTextInput.setErrorTextColor(ColorStateList.valueOf(color))
        }

        // MAX LINES
        if (directives.has(THEME_MAX_LINES)) {
            // Values above 1 allow several lines up to that limit. A value of 1 or less, or no
            // directive at all, gives a single line ellipsized at the start, so the end of the
            // text stays visible.
            val max = directives.path(THEME_MAX_LINES).asInt()
            if (max > 1) {
                viewHolder.editText.isSingleLine = false
                viewHolder.editText.maxLines = max
            } else {
                viewHolder.editText.isSingleLine = true
                viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            viewHolder.editText.isSingleLine = true
            viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
        }
        // Setting the line mode replaces the transformation, so a password field is masked again.
        if (viewHolder.editText.inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            viewHolder.editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // CHAR LIMIT
        if (directives.has(THEME_MAX_CHARS)) {
            val maxChars = directives.path(THEME_MAX_CHARS).asInt()
            // The counter only shows the count against the limit; no input filter is added, so
            // longer text can still be entered.
            viewHolder.editTextInput.isCounterEnabled = true
            viewHolder.editTextInput.counterMaxLength = maxChars
        }

        // CHAR MINIMUM
        if (directives.has(THEME_MIN_CHARS)) {
            val minTextSize = directives.path(StringTable.get(6302)).asInt()
            // After every edit, text shorter than the minimum shows an error on the layout; for
            // example, with a minimum of 5, typing "abc" shows "5 characters minimum." until a
            // fifth character is entered.
            viewHolder.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    if (s.length < minTextSize) {
                        viewHolder.editTextInput.error = "$minTextSize characters minimum."
                    } else {
                        viewHolder.editTextInput.error = null
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // no-op
                }
            })
        }

        // TEXT SIZE
        if (directives.has(THEME_TEXT_SIZE)) {
            // The one-argument setTextSize takes the value in sp.
            viewHolder.editText.setTextSize(directives.path(THEME_TEXT_SIZE).asInt().toFloat())
        }
        return this
    }

    private fun getContrastOrRegularThemingColor(contrastColor: ContrastModeColor, themingColor: String): Int? {
        // In contrast mode themingColor is ignored; a null result is possible only in regular
        // mode, when the colour fails to parse.
        return if (contrastModeHelper.isEnabled()) {
            contrastModeHelper.getColor(contrastColor, -1)
        } else {
            themeHelper.parseColorOrNull(themingColor)
        }
    }

    /**
     * beforeTextChanged deals with single-character deletions while the old text is still visible,
     * and onTextChanged deals with insertions and pastes.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!trackTextChanges) return

            // For a deletion the caret is the removed position; for example, deleting one
            // character at index 7 gives count 1, after 0 and caret 7.
            val caretIndex = if (count > after) start else start + after - 1

            // Only edits that remove exactly one more character than they add go past these
            // checks.
            if (count == after || Math.abs(count - after) != 1) return
            if (count < after) return

            if (caretIndex < 0 || caretIndex > s.length) return

            // Any qualifying deletion first closes the popup and clears the saved suggestions,
            // then decides whether to fetch again.
            hideAutocompletePopup(true)

            // Deleting inside a link drops its spans, so styling never covers text that has been
            // edited.
            if (isLinkedText(caretIndex)) {
                removeCustomSpans(caretIndex)
            }

            // Scans back from the edit; one space is allowed inside a query, and a second one ends
            // the search. For example, deleting the last 'a' of "hi @anna" (start 7) finds '@' at
            // 3 and fetches "@ann" for the range 3 to 7.
            var wordsBack = 0
            for (i in start - 1 downTo 0) {
                if (s[i] == ' ' && ++wordsBack > 1) {
                    suggestionType = null
                    hideAutocompletePopup(true)
                    return
                }
                if (s[i] == '@' || s[i] == '#') {
                    val sequence = s.subSequence(i, start + after)
                    if (sequence.isNotEmpty()) {
                        fetchAutocomplete(autocompleteAction, sequence, i, start + after)
                    }
                    return
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!trackTextChanges) return

            // For an insertion the caret is the last new character; for example, typing '#' at
            // index 4 gives start 4, count 1 and caret 4.
            val caretIndex = if (before > count) start else start + count - 1

            if (before == count) return
            // Edits that change the length by more than one are passed to handlePastedText only
            // when they insert more than one character; all other such edits are ignored.
            if (Math.abs(before - count) != 1) {
                if (count > 1) { // multiple chars added at once (e.g. from clipboard)
                    handlePastedText(start, count)
                }
                return
            }

            if (before < count) {
                if (isLinkedText(caretIndex)) {
                    removeCustomSpans(caretIndex)
                }
                when (s[caretIndex]) {
                    '#' -> {
                        // Typing a trigger only sets the mode and clears old suggestions; nothing
                        // is fetched until the next character arrives.
                        suggestionType = SuggestionType.HASHTAG
                        hideAutocompletePopup(true)
                    }
                    '@' -> {
                        suggestionType = SuggestionType.MENTION
                        hideAutocompletePopup(true)
                    }
                    ' ' -> {
                        // A space closes a hashtag when hashtag mode is on or the word before the
                        // space starts with '#'. Mentions are not closed by a space, so a query
                        // such as "@anna s" keeps loading.
                        if (suggestionType == SuggestionType.HASHTAG || isHashtag(caretIndex - 1) != -1) {
                            applyHashtag(caretIndex)
                            suggestionType = null
                        } else if (suggestionType == SuggestionType.MENTION) {
                            // continue loading suggestions
                            var wordsBack = 0
                            for (i in start - 1 downTo 0) {
                                if (s[i] == ' ' && ++wordsBack > 1) {
                                    suggestionType = null
                                    hideAutocompletePopup(true)
                                    return
                                }
                                if (s[i] == '@') {
                                    // The query includes the space just typed, from the '@' to
                                    // start plus count.
                                    val sequence = s.subSequence(i, start + count)
                                    if (sequence.isNotEmpty()) {
                                        fetchAutocomplete(autocompleteAction, sequence, i, start + count)
                                    }
                                    return
                                }
                            }
                        }
                    }
                    else -> {
                        // Typing right after a hashtag word re-styles the whole word. For example,
                        // in "#ab", typing 'c' at index 3 makes isHashtag(2) return 0, and
                        // trailingHashtag(4) turns "#abc" into one span.
                        if (isHashtag(caretIndex - 1) != -1) {
                            trailingHashtag(caretIndex + 1)
                        }
                        // load suggestions!
                        if (suggestionType != null) {
                            // This scan has no word limit and uses the nearest '@' or '#'; if none
                            // is found, the popup is hidden.
                            for (i in start - 1 downTo 0) {
                                if (s[i] == '@' || s[i] == '#') {
                                    val sequence = s.subSequence(i, start + count)
                                    if (sequence.isNotEmpty()) {
                                        fetchAutocomplete(autocompleteAction, sequence, i, start + count)
                                    }
                                    return
                                }
                            }
                            hideAutocompletePopup(true)
                        }
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            // no-op
        }
    }

    private fun fetchAutocomplete(autosuggestionScript: AppScriptInfo?, input: CharSequence, startIndex: Int, endIndex: Int) {
        autosuggestionScript ?: return // do nothing if null

        // The query is written into a clone of the action's params under "text", and the clone is
        // stored back on the shared action before it runs.
        AppContainer.scope.launch {
            val scriptInfo = autosuggestionScript.cloneParams().apply {
                put(AUTOCOMPLETE_PARAM_TEXT, input.toString())
            }

            autosuggestionScript.params = scriptInfo

            val executor = AppContainer.appScriptsExecutorProvider()

            // Errors are logged, and a flow that yields nothing leaves the popup as it is; a
            // non-empty result shows it, and an empty list hides it and clears the saved
            // suggestions.
            val result = executor.executeAppScriptFlow<List<LinkedText>>(autosuggestionScript)
                    .catch { Timber.e(it) }
                    .firstOrNull() ?: return@launch

            if (result.isNotEmpty()) {
                showSuggestions(result.toMutableList(), startIndex, endIndex)
            } else {
                hideAutocompletePopup(true)
            }
        }
    }

    /**
     * Clears existing styling in the pasted range, then turns each '#' word inside it into a
     * hashtag span.
     */
    private fun handlePastedText(startIndex: Int, count: Int) {
        val content = viewHolder.editText.text
        val endIndex = startIndex + count

        // remove all StyleSpan
        viewHolder.editText.text!!.getSpans(startIndex, endIndex, StyleSpan::class.java).forEach { span ->
            viewHolder.editText.text!!.removeSpan(span)
        }

        // remove all LinkedText spans
        viewHolder.editText.text!!.getSpans(startIndex, endIndex, LinkedText.LinkedTextSpan::class.java).forEach { span ->
            viewHolder.editText.text!!.removeSpan(span)
        }

        // walk the pasted text backwards and turn each # word into a hashtag span
        var wordEnd = endIndex
        // wordEnd moves left to each space or handled '#'. For example, pasting "a #x #yz" at 0
        // styles 5 to 8 as "#yz" and then 2 to 4 as "#x".
        for (i in endIndex downTo startIndex) {
            if (i < wordEnd) {
                if (content!![i] == '#') {
                    val linkedText = LinkedText(content.subSequence(i + 1, wordEnd).toString(), null, i)
                    applySpan(linkedText, i, wordEnd, false)
                    wordEnd = i
                } else if (content[i] == ' ') {
                    wordEnd = i
                }
            }
        }
    }

    // dismisses the popup and optionally forgets the saved suggestions of this block
    internal fun hideAutocompletePopup(clearSavedSuggestions: Boolean) {
        // Dismissing fires the listener set in showSuggestions, which nulls
        // autocompletePopupWindow.
        autocompletePopupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (clearSavedSuggestions) {
            if (Registry.instance == null) {
                Registry.instance = Registry()
            }
            Registry.instance.entries.remove(id)
        }
    }

    /**
     * Walks left from caretIndex and returns the index of a '#' reached before any space, but only
     * if at least one character follows it. For example, "#a" gives 0 for index 1, while index 0
     * on "#" gives -1; a negative index also gives -1.
     */
    private fun isHashtag(caretIndex: Int): Int {
        var wordsBack = 0
        for (i in caretIndex downTo 0) {
            wordsBack++
            when (viewHolder.editText.text!![i]) {
                '#' -> return if (wordsBack > 1) i else -1
                ' ' -> return -1
            }
        }
        return -1
    }

    /**
     * getSpans at a single point also returns spans that end there; a position exactly at a span's
     * end does not count, so typing just after a link keeps it.
     */
    private fun isLinkedText(position: Int): Boolean {
        val content = viewHolder.editText.text!!
        content.getSpans(position, position, LinkedText.LinkedTextSpan::class.java).forEach { linkedTextSpan ->
            val spanEnd = content.getSpanEnd(linkedTextSpan)
            if (spanEnd != position) {
                return true
            }
        }
        return false
    }

    /**
     * Whole spans touching the position are removed, so editing one character of a link drops all
     * of that link's styling.
     */
    private fun removeCustomSpans(position: Int) {
        val content = viewHolder.editText.text!!

        content.getSpans(position, position, StyleSpan::class.java).forEach { span ->
            viewHolder.editText.text!!.removeSpan(span)
        }

        viewHolder.editText.text!!.getSpans(position, position, LinkedText.LinkedTextSpan::class.java).forEach { span ->
            viewHolder.editText.text!!.removeSpan(span)
        }
    }

    private fun showOldSuggestions() {
        if (Registry.instance == null) {
            Registry.instance = Registry()
        }
        // Without a stored entry for this id, nothing is shown.
        val savedSavedSuggestionData = Registry.instance.entries[id] as SuggestionData? ?: return

        suggestionData = savedSavedSuggestionData
        // The popup is shown 500 ms later on the main looper and reads the suggestionData field at
        // that moment, not the local value.
        Handler(Looper.getMainLooper()).postDelayed({ showSuggestions(suggestionData!!) }, 500)
    }

    private fun showSuggestions(suggestionData: SuggestionData) {
        showSuggestions(suggestionData.linkedTexts, suggestionData.startIndex, suggestionData.endIndex)
    }

    /**
     * Styles the word from the nearest '#' up to the typed space. For example, "#tag " with caret
     * 4 styles 0 to 4 and moves the selection to 5, after the space; a lone "#" has an empty label
     * and is skipped.
     */
    private fun applyHashtag(caretIndex: Int) {
        val content = viewHolder.editText.text

        for (i in caretIndex downTo 0) {
            if (content!![i] == '#') {
                val label = content.subSequence(i + 1, caretIndex).toString()
                val linkedText = LinkedText(label, null, i)

                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, caretIndex, true)
                }
                return
            }
        }
    }

    private fun applySpan(linkedText: LinkedText, inputStartIndex: Int, inputEndIndex: Int, shiftSelection: Boolean) {
        // Muted so the replace and the text reassignment below do not re-enter the watcher.
        trackTextChanges = false
        val editText = viewHolder.editText
        val content = editText.text!!
        linkedText.label = content[inputStartIndex].toString() + linkedText.label
        content.replace(inputStartIndex, inputEndIndex, linkedText.label)
        linkedText.applyStyle(content, inputStartIndex, null)
        editText.text = content
        editText.setSelection(inputStartIndex + linkedText.label.length + (if (shiftSelection) 1 else 0))
        trackTextChanges = true
    }

    // re-applies the hashtag span while characters are typed after a hashtag
    private fun trailingHashtag(indexAtCaret: Int) {
        val content = viewHolder.editText.text

        // indexAtCaret is an exclusive end; without a selection shift the caret stays just after
        // the new character.
        for (i in indexAtCaret - 1 downTo 0) {
            if (content!![i] == '#') {
                val label = content.subSequence(i + 1, indexAtCaret).toString()
                val linkedText = LinkedText(label, null, i)
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexAtCaret, false)
                }
                return
            }
        }
    }

    fun focusEditTextAndShowSoftKeyboard() {
        viewHolder.editText.requestFocus()
        AndroidUtils.showKeyboard(viewHolder.blockView.context, viewHolder.editText)
    }

    /**
     * Both views must exist in the block layout; a missing id throws at construction.
     */
    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val editText: TextInputEditText = blockView.findViewById(R.id.editText)!!
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)!!

        /**
         * Returns the plain string when no link spans exist; otherwise returns a map with the
         * string under "text" and the span LinkedTexts under "links".
         */
        override val inputValue: Any
            get() {
            val links = ArrayList<LinkedText>()
            editText.text!!.getSpans(0, editText.text!!.length, LinkedText.LinkedTextSpan::class.java).forEach { span ->
                links.add(span.linkedText)
            }

            if (links.isEmpty()) {
                return "${editText.text}"
            }

            val value = HashMap<String, Any>()
            value["text"] = "${editText.text}"
            value["links"] = links
            return value
        }

        override fun getBlockTitleId(): Int {
            // Always 0; this holder gives no title resource.
            return 0
        }
    }

    enum class SuggestionType { MENTION, HASHTAG }

    /**
     * endIndex is exclusive, matching the replace range used by applySpan.
     */
    inner class SuggestionData(val startIndex: Int, val endIndex: Int, val linkedTexts: List<LinkedText>)

    /**
     * Keeps the type it was opened for, which showSuggestions compares before it updates the list.
     */
    inner class SuggestionsPopup(
            val context: Context,
            val suggestionType: SuggestionType?,
            linkedTexts: List<LinkedText>
    ) : ListPopupWindow(context) {

        /**
         * Backing list handed to the adapter; it is changed in place, so after the first update
         * notifyDataSetChanged is enough.
         */
        private val suggestionsList = ArrayList<LinkedText>()
        private var adapter: ArrayAdapter<*>? = null

        fun updateSuggestions(linkedTexts: List<LinkedText>) {
            suggestionsList.clear()
            suggestionsList.addAll(linkedTexts)

            if (adapter == null) {
                adapter = MentionsAdapter(context, R.layout.row_autocomplete_mention, suggestionsList)
                setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }

        /**
         * This init must come after the field declarations, so suggestionsList exists when
         * updateSuggestions runs.
         */
        init {
            // INPUT_METHOD_NEEDED lets the popup stay open alongside the soft keyboard, so typing
            // can continue.
            this.inputMethodMode = INPUT_METHOD_NEEDED
            updateSuggestions(linkedTexts)
        }

        inner class MentionsAdapter(context: Context, resource: Int, items: List<LinkedText>) :
                ArrayAdapter<LinkedText>(context, resource, items) {

            inner class ViewHolderMentions(val avatar: RoundedImageView? = null,
                                           val label: TextView? = null)

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view: View
                val viewHolder: ViewHolderMentions
                /**
                 * Rows are recycled through the view tag, which holds the looked-up avatar and
                 * label views.
                 */
                if (convertView == null) {
                    // inflate the layout
                    view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                            .inflate(R.layout.row_autocomplete_mention, null)

                    viewHolder = ViewHolderMentions(
                            avatar = view.findViewById(R.id.ivAvatar),
                            label = view.findViewById(R.id.tvName))
                    view.tag = viewHolder
                } else {
                    // recycle existing view
                    view = convertView
                    viewHolder = convertView.tag as ViewHolderMentions
                }

                val linkedText = getItem(position)!!

                if (!TextUtils.isEmpty(linkedText.iconUrl)) {
                    ImageLoader.load(linkedText.iconUrl, viewHolder.avatar!!, null)
                } else {
                    // The avatar is cleared when there is no icon, so a recycled row does not keep
                    // the previous image.
                    viewHolder.avatar!!.setImageDrawable(null)
                }

                viewHolder.label!!.text = linkedText.label
                viewHolder.label.contentDescription = linkedText.label
                return view
            }
        }
    }

    companion object {
        /** The picked suggestion replaces the typed text between startIndex and endIndex, then the popup closes. */
        @JvmStatic
        fun onSuggestionItemClicked(startIndex: Int, creator: HintEditTextBlockCreator, endIndex: Int, adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
            val linkedText = adapterView.getItemAtPosition(position) as LinkedText
            // The picked item records where it now sits in the text before it is styled.
            linkedText.startIndex = startIndex
            creator.applySpan(linkedText, startIndex, endIndex, false)
            creator.hideAutocompletePopup(true)
        }

        /**
         * Parameter key under which the typed query reaches the autocomplete script.
         */
        private const val AUTOCOMPLETE_PARAM_TEXT = "text"

        // theme values
        private const val THEME_HINT_COLOR = "color_hint"
        private const val THEME_TEXT_COLOR = "color_text"
        private const val THEME_FOCUS_COLOR = "color_focused"
        private const val THEME_ERROR_COLOR = "color_error"
        /**
         * Values of the mode directive; any other value is treated as text.
         */
        private const val THEME_MODE = "mode"
        private const val THEME_MODE_TEXT = "text"
        private const val THEME_MODE_NUMBER = "number"
        private const val THEME_MODE_PASSWORD = "password"
        private const val THEME_MAX_LINES = "max_lines"
        private const val THEME_MAX_CHARS = "max_chars"
        private const val THEME_MIN_CHARS = "min_chars"
        private const val THEME_TEXT_SIZE = "text_size"
    }
}
