/*
 * Drives a note editor screen: a new note starts with one empty text element, while a stored note
 * is loaded by running the select app script and mapping its result into a NoteDocument.
 * Rich-media notes are kept as an ordered list of text and image elements, and the code treats an
 * element's list index as the index of its child view in NoteNavUi, so insertion, removal and
 * pruning keep list and views in step. The watchers write typed text back and set modified. Saving
 * prunes empty elements first and hands the note to the save app script as a map.
 */
package com.prirero.android.notes

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.jnj.prirero.events.R
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteDocument.ImageNoteElement
import com.prirero.android.notes.model.NoteDocument.NoteElement
import com.prirero.android.notes.model.NoteDocument.TextNoteElement
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.ui.views.NavFragmentView
import com.prirero.android.utils.JsonMapperProvider
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.AppContainer
import timber.log.Timber

class NoteNavPresenter(nav: NoteNavUi, navDoc: NoteNavDoc, root: View) : NavFragmentView<NoteNavDoc, NoteNavUi>(nav, navDoc, root) {

    /**
     * Assigned in init for a new note or after a successful load; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noteDocument: NoteDocument
    var loaded = false
    /**
     * The text element most recently made by createTextElement, which NoteEditWatcher writes into
     * and removes.
     */
    var lastTextElement: TextNoteElement? = null
    /**
     * Ordered elements of a rich-media note; after a load it is replaced by the document's element
     * list.
     */
    var noteElements: MutableList<NoteElement> = arrayListOf()
    /**
     * insertImage reads it to place an image next to the editor being typed in; when null the
     * image is appended.
     */
    var focusedElement: NoteElement? = null
    /**
     * Set true by every edit path here and by the watchers; this class never resets it.
     */
    var modified = false

    /**
     * True only before any load and only when the nav document carries no id; once loaded is set
     * it stays false.
     */
    val isNewNote: Boolean
        get() = (navDoc as NoteNavDoc).docId == null && !loaded

    init {

        setupViews()

        if (isNewNote) {
            asNoteNavUi().removeNoteParent()
            noteDocument = NoteDocument()
            noteDocument.parentDocId = (this.navDoc as NoteNavDoc).parentDocId
            // A new note begins with one empty text element, which also becomes lastTextElement
            // for the edit watcher.
            addElement(null, createTextElement())
            asNoteNavUi().createEditTextOnBottom()
            refreshEditors()
        } else {
            // Loading runs in a coroutine, so init returns before noteDocument exists for a stored
            // note.
            loadNoteDocument()
        }

        themeViews()
    }

    /**
     * A missing or null allow_rich_media_text value counts as false; a non-Boolean value makes the
     * cast throw ClassCastException.
     */
    fun isRichMediaAllowed(): Boolean {
        val features = (navDoc as NoteNavDoc).features
        val richMediaAllowed = features["allow_rich_media_text"] as Boolean?
        return richMediaAllowed != null && richMediaAllowed
    }

    private fun loadNoteDocument() {
        (navFragment as NoteNavUi).viewLifecycleOwner.lifecycleScope.launch {

            // With no document id the load stops here and noteDocument stays unassigned.
            if ((navDoc as NoteNavDoc).docId == null) {
                return@launch
            }

            Timber.d("Start loading note: %s", (navDoc as NoteNavDoc).docId)

            try {
                // A failed script Result is rethrown as IOException so the single catch below
                // handles it.
                val rawDocument = AppContainer.appScriptsExecutorProvider()
                    .executeAppScript<Map<String, Any?>>((navDoc as NoteNavDoc).actions.select!!).getOrElse { throw IOException(it) }

                withContext(Dispatchers.Main) {

                    // The screen may have closed while the script ran; the result is then dropped
                    // and nothing is assigned.
                    if (!asNoteNavUi().isActive) return@withContext

                    // A conversion failure is wrapped as IOException so it reaches the outer
                    // catch, which shows the failure toast and closes the view.
                    noteDocument = try {
                        JsonMapperProvider.objectMapper().convertValue(rawDocument, NoteDocument::class.java)
                    } catch (e: IllegalArgumentException) {
                        throw IOException(e)
                    }
                    // Set before onNoteLoaded so isNewNote is already false while the views are
                    // filled.
                    loaded = true
                    onNoteLoaded()
                }
            } catch (e: IOException) {
                Timber.e(e, "Unable to load note")

                withContext(Dispatchers.Main) {
                    displayToast(fragmentView.context.getString(R.string.a_failed_to_load_note))
                    asNoteNavUi().closeView()
                }
            }
        }
    }

    private fun onNoteLoaded() {

        if (asNoteNavUi().isActive) {
            if (isRichMediaAllowed()) {
                noteElements = noteDocument.noteElements
                asNoteNavUi().setNoteItems(noteElements)
                // A note that is empty or ends in an image gets an editor and an empty text
                // element at the bottom, so there is always a place to type after the last image.
                if (noteElements.isEmpty() || noteElements[noteElements.size - 1].type == NoteElement.Type.IMAGE) {
                    asNoteNavUi().createEditTextOnBottom()
                    addElement(null, createTextElement())
                }
            } else {
                asNoteNavUi().setNoteContents(noteDocument.content)
            }
        }
        // The parent action runs only when the document has a parent id and the nav document has a
        // parent action; in every other case the parent area is removed.
        if (!TextUtils.isEmpty(noteDocument.parentDocId)) {

            val parentNavAction = (navDoc as NoteNavDoc).actions.parent
            if (parentNavAction != null) {
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["id"] = noteDocument.parentDocId
                // params is replaced, not merged, so any earlier params on the action are dropped.
                parentNavAction.params = params
                (navFragment as NoteNavUi).viewLifecycleOwner.lifecycleScope.launch {
                    AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(parentNavAction)
                }
            } else {
                asNoteNavUi().removeNoteParent()
            }
        } else {
            asNoteNavUi().removeNoteParent()
        }
        refreshEditors()
        focusLastEditor()
    }

    /**
     * Scans from the end for the last image and finds its view by the image timestamp used as the
     * view tag; nothing is removed if no image or no matching view exists.
     */
    fun removeLastImage() {
        var imageElement: ImageNoteElement? = null
        try {
            var index = noteElements.size
            // The comparison happens before the decrement, so with size 3 the body sees indices 2,
            // 1 and 0.
            while (index-- > 0) {
                val element = noteElements[index]
                if (element is ImageNoteElement) {
                    imageElement = element
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (imageElement != null) {
            val childView = asNoteNavUi().getImageViewWithTag(imageElement.timestamp)
            if (childView != null) {
                removeElement(imageElement, childView)
            }
        }
    }

    /**
     * Does nothing when element is not in the list; otherwise view must be non-null, since !!
     * throws on null.
     */
    fun removeElement(element: NoteElement?, view: View?) {
        val index = noteElements.indexOf(element)
        if (index != -1) {
            noteElements.remove(element)
            asNoteNavUi().removeView(view!!)

            // Example: for [text A, image, text B], removing the image at index 1 focuses child 0;
            // index 1 now holds text B, so B is appended to A after a newline and B's element and
            // view are dropped, leaving one editor.
            if (index > 0) {
                val childView = asNoteNavUi().getChildAt(index - 1)
                childView?.requestFocus()
                if (childView is EditText) {
                    if (index < noteElements.size && noteElements[index].type == NoteElement.Type.TEXT) {
                        val nextElement = noteElements[index]
                        val text = (nextElement as TextNoteElement).text
                        childView.setText(childView.text.append("\n").append(if (text != null) text else ""))
                        noteElements.remove(nextElement)
                        // Works because removing the first view already shifted later children
                        // down by one, so index now points at B's view.
                        asNoteNavUi().removeViewAt(index)
                    }
                    // The cursor lands at the end of the previous editor, after any merged text.
                    childView.setSelection(childView.text.length)
                }
            } else if (asNoteNavUi().childCount > 0) {
                asNoteNavUi().getChildAt(index)?.requestFocus()
            } else if (!noteElements.isEmpty() && noteElements[0].type == NoteElement.Type.TEXT) {
                asNoteNavUi().getChildAt(0)?.requestFocus()
            } else {
                // With no views and no leading text element left, a fresh bottom editor gives the
                // user somewhere to type.
                asNoteNavUi().createEditTextOnBottom()
            }
            // Pruning also drops any other empty elements left by the merge before the editors are
            // refreshed.
            pruneEmptyElements(noteElements)
            refreshEditors()
            modified = true
        }
    }

    /**
     * In rich-media mode this guarantees an editor after a final image or in an empty note; hint
     * labels are refreshed in every mode.
     */
    private fun refreshEditors() {
        if (isRichMediaAllowed() && (noteElements.isEmpty() || noteElements[noteElements.size - 1].type == NoteElement.Type.IMAGE)) {
            asNoteNavUi().createEditTextOnBottom()
        }
        asNoteNavUi().updateHintLabels()
    }

    /**
     * When the last child is not an EditText, such as an image, a new bottom editor is created and
     * gets the keyboard instead; with no children nothing happens.
     */
    fun focusLastEditor() {
        if (asNoteNavUi().childCount > 0) {
            var childView: View? = asNoteNavUi().getChildAt(asNoteNavUi().childCount - 1)
            if (childView is EditText) {
                childView.requestFocus()
            } else {
                childView = asNoteNavUi().createEditTextOnBottom()
            }
            asNoteNavUi().showKeyboard(childView)
        }
    }

    /**
     * In rich-media mode an empty element list, or one that prunes to nothing, stops the save
     * silently. The note argument, not noteDocument, is converted and sent as the note param; any
     * failure is rethrown as IOException, and without a save action nothing happens.
     */
    @Throws(IOException::class)
    fun saveNote(note: NoteDocument) {
        if (!pruneEmptyElements(noteDocument.noteElements)) {
            return
        }
        val saveAction = (navDoc as NoteNavDoc).actions.save
        if (saveAction != null) {
            try {
                val noteDoc = JsonMapperProvider.objectMapper()
                        .convertValue(note, Map::class.java) as Map<String, Any>
                saveAction.params = mapOf("note" to noteDoc)
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(saveAction)
            } catch (e: Throwable) {
                throw IOException("Unable to save note: js is failed.", e)
            }
        }
    }

    /**
     * Returns whether there is anything worth saving. Outside rich-media mode it returns true and
     * leaves the list alone. Otherwise it returns false when noteDocument.noteElements is null or
     * the passed list is empty, and removes text with empty text, images with empty url and
     * elements of any other type. Example: [text "", image with url, text "hi"] becomes [image,
     * text "hi"] and returns true.
     */
    private fun pruneEmptyElements(elements: MutableList<NoteElement>): Boolean {
        if (isRichMediaAllowed()) {
            if (noteDocument.noteElements == null || elements.size == 0) {
                return false
            } else {
                // Removal goes through the iterator so the list can shrink while it is walked
                // without a ConcurrentModificationException.
                val iterator = elements.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    when (element.type) {
                        NoteElement.Type.TEXT -> {
                            if (TextUtils.isEmpty((element as TextNoteElement).text)) {
                                iterator.remove()
                            }
                        }
                        NoteElement.Type.IMAGE -> {
                            if (TextUtils.isEmpty((element as ImageNoteElement).url)) {
                                iterator.remove()
                            }
                        }
                        else -> iterator.remove()
                    }
                }
                return if (elements.isEmpty()) {
                    false
                } else true
            }
        }
        return true
    }

    override fun setupViews() {
        if (isRichMediaAllowed()) {
            asNoteNavUi().showMediaBar()
        } else {
            asNoteNavUi().hideMediaBar()
        }
    }

    override fun getViewHolder(): NavFragmentView.NavFragmentViewHolder? {
        return null
    }

    /**
     * The timestamp is the current time in seconds and later serves as the view tag
     * removeLastImage looks up; the image is placed relative to the cursor in the focused text
     * editor.
     */
    fun insertImage(fileUri: Uri) {
        val imageNoteElement = ImageNoteElement()
        imageNoteElement.url = fileUri.toString()
        imageNoteElement.type = NoteElement.Type.IMAGE
        imageNoteElement.timestamp = System.currentTimeMillis() / 1000
        val imageData = HashMap<String, Any>()
        // The content type is always image/jpeg, whatever the file behind fileUri holds.
        imageData["content_type"] = "image/jpeg"
        imageData["data"] = fileUri.toString()
        imageNoteElement.imageData = imageData
        if (focusedElement != null) {
            if (noteElements.indexOf(focusedElement) != -1) {
                val index = noteElements.indexOf(focusedElement)
                val editText = asNoteNavUi().getChildAt(noteElements.indexOf(focusedElement)) as? EditText
                if (editText != null) {
                    val element = noteElements[index]
                    val text = editText.text.toString()
                    // With the cursor at the start, an empty editor is replaced by the image plus
                    // a new text element appended at the end of the list; otherwise the image goes
                    // before the text.
                    if (editText.selectionStart == 0) {
                        if (text.isEmpty()) {
                            removeElement(element, editText)
                            addElement(index, imageNoteElement)
                            addElement(null, createTextElement())
                        } else {
                            addElement(index, imageNoteElement)
                        }
                    } else if (editText.selectionStart == text.length) {
                        editText.setText("$text ")
                        addElement(index + 1, imageNoteElement)
                        addElement(null, createTextElement())
                    } else {
                        // The cursor is mid-text, so the text splits there: for "abc def" with the
                        // cursor at 4, the focused element keeps "abc " and a new element with
                        // "def" goes right after the image.
                        val end = editText.selectionStart
                        val leadingText = text.substring(0, end).trimEnd()
                        val trailingText = text.substring(end).trimStart()
                        (focusedElement as TextNoteElement).text = "$leadingText "
                        addElement(index + 1, imageNoteElement)
                        val textNoteElement = createTextElement()
                        textNoteElement.text = trailingText
                        addElement(index + 2, textNoteElement)
                    }
                }
            } else {
                // A focused element no longer in the list is treated like no focus: the image and
                // a new text element are appended.
                addElement(null, imageNoteElement)
                addElement(null, createTextElement())
            }
        } else {
            addElement(null, imageNoteElement)
            addElement(null, createTextElement())
        }
        // The views are rebuilt from the whole list after every insertion.
        asNoteNavUi().setNoteItems(noteElements)
        refreshEditors()
        modified = true
    }

    private fun addElement(index: Int?, element: NoteElement) {
        if (index != null) {
            noteElements.add(index, element)
        } else {
            noteElements.add(element)
        }
    }

    /**
     * Each new text element also becomes lastTextElement, so the edit watcher then writes into the
     * newest one.
     */
    private fun createTextElement(): TextNoteElement {
        lastTextElement = TextNoteElement()
        lastTextElement!!.type = NoteElement.Type.TEXT
        return lastTextElement as TextNoteElement
    }

}
