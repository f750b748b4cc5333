/*
 * Shows a note as a vertical stack of text editors and image views inside a navigation fragment,
 * and leaves the note's data and saving to a NoteNavPresenter. Views are bound in onCreateView and
 * themed in onViewCreated. The presenter and the listeners that call it are set up in
 * onActivityCreated, after the view exists. Images come from the photo picker or from the camera;
 * the camera path asks for permission, points the camera at a cache file whose URI survives state
 * saves in pendingImageUri, then hands that URI to the presenter. Going back saves a modified
 * note, or runs the configured delete script for an existing note left empty.
 */
package com.prirero.android.notes

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import callbacks.NoteImageLoadCallback
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.setThrottledClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.AppEnvironment
import com.prirero.android.utils.CameraPermissionMessages
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.StoragePermissionStrings
import app.branding.AppHelpers
import app.i18n.AndroidUtils
import app.i18n.ViewStyler
import app.services.AppContainer
import app.image.ImageLoader
import app.notes.ui.NoteEditText
import app.notes.ui.NoteImageView
import platform.FileProviderUtils
import text.StringTable
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import timber.log.Timber

/**
 * The lateinit view fields are assigned in initViews, which runs from onCreateView, so no member
 * that touches them may run before the view is created.
 */
class NoteNavUi : NavFragment<NoteNavDoc?, NoteNavPresenter?>() {
    private lateinit var notesLayout: LinearLayout
    private lateinit var gallery: ImageView
    private lateinit var camera: ImageView
    private lateinit var attachImages: ConstraintLayout
    private lateinit var noteParent: MaterialCardView
    private lateinit var separator: View
    private lateinit var parentTitle: TextView
    private lateinit var popupMenuAnchor: View
    private lateinit var scrollView: ScrollView
    /**
     * scrollOnInitialLoad scrolls only when this is zero; setNoteItems raises it and nothing in
     * this class lowers it.
     */
    var imagesToLoad: Int = 0
    /**
     * Set once the first scroll to the bottom is posted; it also stops setNoteItems from counting
     * images again after that scroll.
     */
    private var alreadyScrolled = false
    lateinit var presenter: NoteNavPresenter
    /**
     * Set when a picked image is inserted and cleared in onResume; isOpenedFromResult exposes it.
     */
    private var openedFromResult = false

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment reaches CREATED; a result goes to onMediaPicked.
     */
    private val pickMediaRequest: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? -> onMediaPicked(this, uri) }

    /**
     * URI handed to the camera for the next photo; it is written to the saved state and read back
     * in onCreate, so a result delivered to a recreated fragment still finds its file.
     */
    private var pendingImageUri: String? = StringTable.get(4373)

    /**
     * Runs the TakePicture contract; the Boolean says whether the camera saved an image to the URI
     * it was launched with, and onCaptureResult handles it.
     */
    private val takePhotoPermissionRequest = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSaved: Boolean -> onCaptureResult(this, isSaved) }

    /**
     * Asks for a single runtime permission; the granted flag goes to onGalleryResultPending, which
     * starts the camera or shows a settings dialog.
     */
    private val cameraPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> onGalleryResultPending(this, isGranted) }

    /**
     * requireViewById throws when an id is missing from the layout, so a layout mismatch fails
     * here rather than at first use.
     */
    private fun initViews(rootView: View) {
        notesLayout = rootView.requireViewById(R.id.notesLayout)
        noteParent = rootView.requireViewById(R.id.noteParent)
        parentTitle = rootView.requireViewById(R.id.parentTitle)
        separator = rootView.requireViewById(R.id.noteSeparator)
        popupMenuAnchor = rootView.requireViewById(R.id.popupMenuAnchor)
        scrollView = rootView.requireViewById(R.id.noteScrollView)

        attachImages = rootView.requireViewById(R.id.attachImagesLayout)
        gallery = rootView.requireViewById(R.id.ivGallery)
        camera = rootView.requireViewById(R.id.ivCamera)
    }

    /**
     * Inflates into the base fragment's toolbar; only the share item is tinted, and nothing is
     * tinted when the menu or that item is absent.
     */
    private fun setToolbarMenu() {
        toolbar.inflateMenu(R.menu.new_note_menu)
        val shareItem = toolbar.menu?.findItem(R.id.menu_share)

        shareItem?.let {
            ViewStyler.tintMenuItemIcon(it)
        }
    }

    @SuppressLint("CheckResult")
    private fun initListeners() {
        // A tap on the layout area outside the editors moves focus to the last editor through the
        // presenter.
        notesLayout.setOnClickListener {
            presenter.focusLastEditor()
        }
        // Both media buttons pass 2000 ms to the throttled listener helper and clear the keyboard
        // before their action.
        gallery.setThrottledClickListener(2000L) { onGalleryClicked(this) }

        camera.setThrottledClickListener(2000L) { onTakePhotoClicked(this) }
    }

    /**
     * When the pre-permission dialog is shown, the real request waits for its confirm button,
     * which launches the same cameraPermissionRequest; otherwise the request starts right away.
     */
    private fun requestCameraPermission() {
        if (showPrePermissionRequestDialog(Manifest.permission.CAMERA)) return
        cameraPermissionRequest.launch(Manifest.permission.CAMERA)
    }

    /**
     * ImageOnly limits the system picker to images.
     */
    private fun pickMedia() {
        pickMediaRequest.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setToolbarMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        else if (item.itemId == R.id.menu_share) {
            val data = HashMap<String, Any>()
            val items = ArrayList<Map<String, String>>()
            for (element: NoteDocument.NoteElement in presenter.noteElements) {
                val itemData = HashMap<String, String>()
                if (element is NoteDocument.TextNoteElement) {
                    itemData["type"] = "text"
                    itemData["mime_type"] = "text/plain"
                    itemData["content"] = element.text ?: ""
                } else if (element is NoteDocument.ImageNoteElement) {
                    itemData["type"] = "image"
                    itemData["mime_type"] = "image/*"
                    itemData["content"] = element.url ?: ""
                }
                items.add(itemData)
            }
            data["title"] = "Shared notes"
            data["data"] = items
            shareAllNotesItems(data)
        }
        return true
    }

    fun shareAllNotesItems(data: Map<String, *>) {
        val helper: ShareHelper = ShareHelper()
        helper.shareExternal(this, data)
    }

    /**
     * Order matters: the empty check runs before saving, so an existing empty note is handed to
     * deleteNoteDocument and returns without saving or popping here. A note counts as empty when
     * it has no elements (rich media) or when its content is null or "" (plain). A new note skips
     * the empty check altogether.
     */
    fun onBackPressed() {
        if (!presenter.isNewNote) {
            val empty = if (presenter.isRichMediaAllowed()) {
                presenter.noteElements.isEmpty()
            } else {
                presenter.noteDocument.content == null || presenter.noteDocument.content.isEmpty()
            }
            // An empty existing note is deleted instead of saved; the view closes only without a
            // delete action
            if (empty) {
                deleteNoteDocument()
                return
            }
        }
        // Only a modified note is written; rich notes get their element list copied into the
        // document, plain notes get their content and timestamps.
        if (presenter.modified) {
            if (presenter.isRichMediaAllowed()) {
                presenter.noteDocument.setNoteElements(presenter.noteElements)
            } else {
                presenter.noteDocument.setContent(presenter.noteDocument.content)
                // One Date feeds both timestamps, so a new note's persistent and edited times are
                // equal; dividing by 1000 stores seconds, e.g. 12345678 ms becomes 12345.
                val date = Date()
                presenter.noteDocument.setTimestampEdited(date.time / 1000)
                if (presenter.isNewNote) {
                    presenter.noteDocument.setTimestampPersistent(date.time / 1000)
                }
            }
            presenter.saveNote(presenter.noteDocument)
            presenter.loaded = true
        }
        // The back stack is popped whether or not anything was saved.
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * The keyboard is hidden before popping so it does not stay open over the previous screen.
     */
    fun closeView() {
        hideKeyboard()
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun deleteNoteDocument() {
        // Deletion happens only when the nav doc defines a delete button action. Without one, the
        // view is simply closed for an empty existing note.
        val action: AppScriptInfo? = presenter.navDoc!!.getActions().getDeleteButton()
        if (action != null) {
            try {
                // The note is converted by the shared Jackson mapper into a Map, so the script
                // receives plain key/value data under "note". The params are then set back on the
                // action before it runs. This branch does not pop the back stack itself.
                val actionParams = action.cloneParams()
                val note: Any = presenter.noteDocument
                val noteMap = JsonMapperProvider.getMapper().convertValue(
                    note,
                    Map::class.java
                ) as Map<String, Any>
                actionParams["note"] = noteMap
                action.params = actionParams
                AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action)
            } catch (e: Throwable) {
                // Any failure while building or running the delete script is logged as an
                // IOException that keeps the original cause.
                Timber.e(IOException("Unable to delete note: js is failed.", e))
            }
        } else {
            closeView()
        }
    }

    /**
     * A null or empty list returns early and leaves the current views in place; otherwise every
     * child is removed and rebuilt in list order. Before the first scroll, image elements are
     * added to imagesToLoad, e.g. [text, image, image] adds 2, and a second call before that
     * scroll adds them again.
     */
    fun setNoteItems(items: List<NoteDocument.NoteElement>?) {
        if (items == null || items.isEmpty()) return
        notesLayout.removeAllViews()
        if (!alreadyScrolled) {
            for (i in items) {
                if (i.type === NoteDocument.NoteElement.Type.IMAGE) {
                    imagesToLoad++
                }
            }
        }
        for (element: NoteDocument.NoteElement in items) {
            when (element.type) {
                NoteDocument.NoteElement.Type.TEXT -> {
                    val textElement: NoteDocument.TextNoteElement =
                        element as NoteDocument.TextNoteElement
                    val noteEditText: EditText = createEditTextView(textElement)
                    notesLayout.addView(noteEditText)
                }

                NoteDocument.NoteElement.Type.IMAGE -> {
                    val imageView: NoteImageView = NoteImageView(requireContext())
                    val imageElement: NoteDocument.ImageNoteElement =
                        element as NoteDocument.ImageNoteElement
                    // The element's timestamp is the view tag, which getImageViewWithTag and
                    // removeImageView look up; findViewWithTag compares with equals, so a Long of
                    // the same value matches.
                    imageView.setTag(imageElement.timestamp)
                    imageView.setLayoutParams(
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    // The press overlay and the loading spinner both take the toolbar colour.
                    imageView.overlay.backgroundTintList = ColorStateList.valueOf(
                        ViewStyler.getToolbarColor()!!
                    )
                    imageView.progressBar.indeterminateDrawable
                        .setColorFilter(
                            ViewStyler.getToolbarColor()!!,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    notesLayout.addView(imageView)
                    // The spinner is shown before the load starts, and the callback receives this
                    // fragment and the view being filled.
                    imageView.progressBar.setVisibility(View.VISIBLE)
                    ImageLoader.load(
                        imageElement.url,
                        imageView.image,
                        NoteImageLoadCallback(this, imageView)
                    )

                    // Focusing an image makes its element the presenter's focused element.
                    imageView.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        onNoteElementFocusChanged(
                            element,
                            v,
                            hasFocus
                        )
                    }
                    // On long press the overlay stays visible while the popup is open and is
                    // hidden when the popup is dismissed; the popup is anchored to
                    // popupMenuAnchor, not to the image.
                    imageView.setOnLongClickListener(object : View.OnLongClickListener {
                        override fun onLongClick(view: View?): Boolean {
                            imageView.overlay.setVisibility(View.VISIBLE)
                            val popupMenu: PopupMenu? =
                                PopupMenu(context, popupMenuAnchor)
                            popupMenu?.menu
                                ?.add(
                                    Menu.NONE,
                                    MENU_ID_SHARE,
                                    Menu.NONE,
                                    getTrHelper().translate(I18N_SHARE)
                                )
                            popupMenu?.menu
                                ?.add(
                                    Menu.NONE,
                                    MENU_ID_DELETE,
                                    Menu.NONE,
                                    getTrHelper().translate(I18N_DELETE)
                                )
                            popupMenu?.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem ->
                                onNoteMenuItemClick(
                                    element,
                                    imageView,
                                    item
                                )
                            })
                            popupMenu?.setOnDismissListener(object : PopupMenu.OnDismissListener {
                                override fun onDismiss(popupMenu: PopupMenu?) {
                                    imageView.overlay.setVisibility(View.GONE)
                                }
                            })
                            popupMenu?.show()
                            return false
                        }
                    })
                    // The Delete key on a focused image marks the note modified and removes the
                    // element. If that leaves the layout with no children, an empty bottom editor
                    // is added so there is still a place to type. Returning false lets the key
                    // event go on to other handlers.
                    imageView.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
                        if (imageView.hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                            presenter.modified = true
                            presenter.removeElement(element, imageView)
                            if (notesLayout.childCount == 0) {
                                createEditTextOnBottom()
                            }
                        }
                        false
                    }
                }
            }
        }
    }

    @Deprecated("")
    fun setNoteContents(content: String?) {
        val editText = EditText(context)
        editText.id = R.id.notes_edit_text
        editText.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        editText.setText(content)
        editText.background = null
        editText.addTextChangedListener(NoteContentWatcher(this))
        notesLayout.addView(editText)
    }

    /**
     * Each text element gets its own editor and a watcher bound to that element, so edits land on
     * the right element. Every such editor shares the id notes_edit_text, so an id lookup finds
     * only the first. The lambda handed to NoteEditText calls presenter.removeLastImage.
     */
    private fun createEditTextView(textElement: NoteDocument.TextNoteElement): EditText {
        val noteEditText: NoteEditText = NoteEditText(requireContext()) { presenter.removeLastImage() }
        noteEditText.id = R.id.notes_edit_text
        noteEditText.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        noteEditText.setText(textElement.text)
        noteEditText.background = null
        noteEditText.addTextChangedListener(NoteTextWatcher(this, textElement))
        noteEditText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onTextElementFocusChanged(
                textElement,
                v,
                hasFocus
            )
        }
        styleEditTextForContrastMode(noteEditText)
        return noteEditText
    }

    /**
     * The scroll is posted so it runs after the next layout pass has measured the children; it
     * happens at most once per fragment instance.
     */
    fun scrollOnInitialLoad() {
        if (!alreadyScrolled && imagesToLoad == 0) {
            scrollView.post(Runnable {
                scrollView.fullScroll(View.FOCUS_DOWN)
            })
            alreadyScrolled = true
        }
    }

    /**
     * The bottom editor has no note element of its own: it gets a distinct id, a watcher that is
     * given the editor itself, and focus maps it to presenter.lastTextElement.
     */
    fun createEditTextOnBottom(): EditText {
        val noteEditText = NoteEditText(requireContext()) { presenter.removeLastImage() }
        noteEditText.id = R.id.notes_edit_text_bottom
        noteEditText.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        noteEditText.background = null
        notesLayout.addView(noteEditText)
        noteEditText.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            onBottomEditFocusChanged(
                v,
                hasFocus
            )
        }
        noteEditText.addTextChangedListener(NoteEditWatcher(this, noteEditText))
        styleEditTextForContrastMode(noteEditText)
        return noteEditText
    }

    fun showKeyboard(view: View) {
        AndroidUtils.showKeyboard(context, view)
    }

    fun hideKeyboard() {
        AndroidUtils.hideKeyboard(activity)
    }

    fun hideMediaBar() {
        attachImages.visibility = View.GONE
    }

    fun showMediaBar() {
        attachImages.visibility = View.VISIBLE
    }

    fun isOpenedFromResult(): Boolean {
        return openedFromResult
    }

    /**
     * Returns null when no child carries this timestamp tag.
     */
    fun getImageViewWithTag(timestamp: Long): NoteImageView? {
        return notesLayout.findViewWithTag<View>(timestamp) as NoteImageView?
    }

    val childCount: Int
        @JvmName("childCountValue") get() = notesLayout.childCount

    fun getChildAt(i: Int): View? {
        return notesLayout.getChildAt(i)
    }

    fun getChildCount(): Int {
        return notesLayout.childCount
    }

    fun removeViewAt(i: Int) {
        notesLayout.removeViewAt(i)
    }

    fun removeView(view: View?) {
        notesLayout.removeView(view)
    }

    /**
     * Does nothing when no child has this tag.
     */
    fun removeImageView(timestamp: Long) {
        val imageView: View? = notesLayout.findViewWithTag(timestamp)
        if (null != imageView) {
            removeView(imageView)
        }
    }

    fun removeNoteParent() {
        noteParent.visibility = View.GONE
        separator
            .visibility = View.GONE
    }

    /**
     * Clicking the card runs every action in order; a failing action is logged and the remaining
     * ones still run. The separator then scales horizontally from 0 to full width about its
     * centre, starting after 400 ms and lasting 400 ms (so it ends at 800 ms), and fillAfter keeps
     * it at full width.
     */
    fun showNoteParent(title: String?, onClickActions: List<AppScriptInfo>) {
        noteParent.visibility = View.VISIBLE
        noteParent.setOnClickListener {
            for (action: AppScriptInfo in onClickActions) {
                try {
                    AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        parentTitle.text = title
        separator.visibility = View.VISIBLE
        val anim: Animation =
            ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.interpolator = DecelerateInterpolator()
        anim.startOffset = 400
        anim.fillAfter = true
        anim.duration = 400
        separator.startAnimation(anim)
    }

    /**
     * Only an editor at index 0 gets the hint; all other editors lose it, so when the first child
     * is an image no editor shows a hint.
     */
    fun updateHintLabels() {
        for (i in 0 until notesLayout.childCount) {
            val child: View = notesLayout.getChildAt(i)
            if (child is EditText) {
                child.hint = if (i == 0) getTrHelper().translate(I18N_NOTE_HINT) else null
            }
        }
    }

    /**
     * The back callback is tied to viewLifecycleOwner and is removed with the view. The presenter
     * needs requireView, so it is built here after the view exists, and initListeners must follow
     * because the listeners call the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
        presenter = NoteNavPresenter(this, navDoc!!, requireView())
        initListeners()
    }

    /**
     * Unknown item ids return false so the popup treats them as unhandled.
     */
    private fun onNoteMenuItemClick(
        element: NoteDocument.NoteElement,
        imageView: NoteImageView,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            MENU_ID_SHARE -> {
                shareImage(element as NoteDocument.ImageNoteElement)
                return true
            }

            MENU_ID_DELETE -> {
                presenter.removeElement(element, imageView)
                return true
            }

            else -> return false
        }
    }

    private fun shareImage(element: NoteDocument.ImageNoteElement) {
        val helper: ShareHelper = ShareHelper()
        // The shared file name uses the current time in milliseconds with a .jpg suffix, e.g.
        // note_image_12345.jpg.
        helper.shareImage(this, element.url, "note_image_" + System.currentTimeMillis() + ".jpg")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflateFragmentView(
            inflater,
            container,
            R.layout.fragment_note
        )
        initViews(view)
        return view
    }

    private fun onTextElementFocusChanged(
        element: NoteDocument.TextNoteElement,
        view: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            presenter.focusedElement = element
        }
    }

    private fun onNoteElementFocusChanged(
        element: NoteDocument.NoteElement?,
        view: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            presenter.focusedElement = element
        }
    }

    /**
     * The bottom editor has no element, so focusing it points the presenter at its last text
     * element.
     */
    private fun onBottomEditFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            presenter.focusedElement = presenter.lastTextElement
        }
    }

    /**
     * Click listeners are cleared so the views no longer hold lambdas that capture this fragment
     * after its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        this.notesLayout.setOnClickListener(null)
        this.gallery.setOnClickListener(null)
        this.camera.setOnClickListener(null)
    }

    /**
     * All three launchers are unregistered once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        pickMediaRequest.unregister()
    }

    override fun onResume() {
        super.onResume()
        openedFromResult = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(URI_KEY, pendingImageUri)
    }

    /**
     * When the key is missing the restored value is "", which onCaptureResult treats as no pending
     * photo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = savedInstanceState
        if (data != null) {
            pendingImageUri = data.getString(URI_KEY, "")
        }
    }

    override fun onReloadTriggered() {
    }

    /**
     * The static functions are the entry points used by the launchers and click listeners; each
     * runs against the given fragment instance.
     */
    companion object {
        /** The gallery button: the keyboard goes and the media picker opens. */
        @JvmStatic
        fun onGalleryClicked(ui: NoteNavUi): Unit = with(ui) {
            hideKeyboard()
            pickMedia()
        }

        /** The camera button: the keyboard goes and the camera permission is asked for. */
        @JvmStatic
        fun onTakePhotoClicked(ui: NoteNavUi): Unit = with(ui) {
            hideKeyboard()
            requestCameraPermission()
        }

        /**
         * These forward to the private focus handlers of the same name.
         */
        @JvmStatic
        fun onTextElementFocusChanged(ui: NoteNavUi, element: NoteDocument.TextNoteElement, view: View?, hasFocus: Boolean) =
            ui.onTextElementFocusChanged(element, view, hasFocus)

        @JvmStatic
        fun onNoteElementFocusChanged(ui: NoteNavUi, element: NoteDocument.NoteElement?, view: View?, hasFocus: Boolean) =
            ui.onNoteElementFocusChanged(element, view, hasFocus)

        /** The camera pre-permission dialog's confirm button. */
        @JvmStatic
        fun onDialogClick(ui: NoteNavUi, permission: String, dialog: DialogInterface?, which: Int) =
            ui.onCameraPermissionDialogConfirmed(permission, dialog, which)

        /** Result of the media picker: a picked image is inserted into the note. */
        @JvmStatic
        fun onMediaPicked(ui: NoteNavUi, uri: Uri?): Unit = with(ui) {
            // A cancelled pick delivers null and changes nothing.
            if (uri != null) {
                presenter.insertImage(uri)
                openedFromResult = true
            }
        }

        /** Result of the camera: a saved photo is inserted from the URI it was taken to. */
        @JvmStatic
        fun onCaptureResult(ui: NoteNavUi, isSaved: Boolean): Unit = with(ui) {
            // A photo is inserted only if the camera reports it saved and a target URI is
            // recorded; a cancelled capture leaves the note unchanged.
            if (isSaved && !TextUtils.isEmpty(pendingImageUri)) {
                presenter.insertImage(Uri.parse(pendingImageUri))
            }
        }

        /** Result of the camera permission request. */
        @JvmStatic
        fun onGalleryResultPending(ui: NoteNavUi, isGranted: Boolean): Unit = with(ui) {
            // On grant, a file named note_image_<millis> with no extension is placed in the
            // cache's internal_media folder; mkdir has no effect when the folder already exists.
            // Its provider URI is stored in pendingImageUri before the camera launches, so
            // onCaptureResult can read it back. On denial a dialog offers the app settings.
            if (isGranted) {
                val fileName: String = "note_image_" + System.currentTimeMillis()
                val tmpFile: File = File(
                    PrireRoApplication.instance.cacheDir, "internal_media"
                )
                tmpFile.mkdir()
                val uri: Uri = FileProviderUtils.getUriForFile(File(tmpFile, fileName))
                pendingImageUri = uri.toString()
                takePhotoPermissionRequest.launch(uri)
            } else {
                MaterialAlertDialogBuilder(requireContext(), 0).setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        AppHelpers.openAppSettings(requireActivity())
                    }.setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .show()
            }
            Unit
        }

        /**
         * Bundle key for pendingImageUri across instance-state saves.
         */
        private const val URI_KEY = "NoteNavUi.pendingImageUri"

        private const val I18N_NOTE_HINT = "note_nav.write_note_hint"
        private const val I18N_SHARE = "general.share"
        private const val I18N_DELETE = "general.delete"

        /**
         * Ids for the image popup items, matched in onNoteMenuItemClick.
         */
        private const val MENU_ID_SHARE = 2
        private const val MENU_ID_DELETE = 1
    }

    /**
     * Taken from the app container when the fragment is constructed, so it is ready before any
     * view is styled.
     */
    private val contrastModeHelper: ContrastModeHelper = AppContainer.contrastModeHelperProvider()

    /**
     * Does nothing outside contrast mode; otherwise text and hint colours come from the helper,
     * with white as the fallback.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        if (!contrastModeHelper.isContrastModeEnabled()) return

        val textColor = contrastModeHelper.getColor(
            ContrastModeColor.Foreground1,
            Color.WHITE
        )
        val hintColor = contrastModeHelper.getColor(
            ContrastModeColor.Foreground2,
            Color.WHITE
        )

        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
    }

    /**
     * Needs the created view, which is why it runs from onViewCreated; the root and the media bar
     * get the Background4 background and both media icons get the Foreground1 tint.
     */
    private fun themeUIForContrastMode() {
        if (!contrastModeHelper.isContrastModeEnabled()) return
        // Root background
        val root = requireView().requireViewById<View>(R.id.noteRL)
        ViewStyler.applyDefaultBackground(
            root, NullNode.instance,
            ContrastModeColor.Background4
        )

        ViewStyler.applyDefaultBackground(
            attachImages,
            NullNode.instance,
            ContrastModeColor.Background4
        )

        gallery.imageTintList =
            ColorStateList.valueOf(
                contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
            )

        camera.imageTintList =
            ColorStateList.valueOf(
                contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE)
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeUIForContrastMode()
    }

    /** Shows a pre-permission dialog for camera or storage access on branded builds.
     * @return true if a dialog was shown and actual permission request should be deferred.
     */
    private fun showPrePermissionRequestDialog(permission: String): Boolean {
        // A dialog is shown only on the special flavour and only while the permission is missing;
        // with no context it returns false, so the caller requests the permission directly. The
        // camera permission uses the camera text; any other permission uses the storage title,
        // replaced by revokeMessage when the language code starts with "de", e.g. "de-AT".
        if (AppEnvironment.isSpecialFlavor() && !AppHelpers.hasPermission(permission)) {
            if (context == null) return false
            val cameraAccessDialog = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.CustomDialogTheme
            )
                .setTitle(CameraPermissionMessages.cameraAccessRequest)

            cameraAccessDialog.setPositiveButton(
                getTrHelper().translate("general.continue")
            ) { dialog, which ->
                onCameraPermissionDialogConfirmed(permission, dialog, which)
            }
            cameraAccessDialog.setNegativeButton(
                getTrHelper().translate("general.cancel"),
                null
            )
            var message: String? = null
            if (permission == Manifest.permission.CAMERA) {
                message = CameraPermissionMessages.permissionsText
            } else {
                message = StoragePermissionStrings.title
                val lang = AndroidUtils.languageCode()
                if (lang.startsWith("de")) {
                    message =
                        StoragePermissionStrings.revokeMessage
                }
            }
            cameraAccessDialog.setMessage(message)
            cameraAccessDialog.show()
            return true
        }
        return false
    }

    /**
     * The dialog and button index are ignored; confirming only launches the permission request.
     */
    private fun onCameraPermissionDialogConfirmed(permission: String, dialog: DialogInterface?, action: Int) {
        cameraPermissionRequest.launch(permission)
    }
}
