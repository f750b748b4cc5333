/*
 * Builds the contextual toolbar shown while an annotation is selected for editing, and keeps it
 * current. attachController registers the toolbar as annotation-update and editing-mode listener
 * on the controller's annotation manager. When the fragment configuration enables undo, it also
 * registers as undo history listener; detach removes these registrations and clears the
 * controller. rebuildMenuItems decides which items exist for the current selection, then
 * updateItemStates sets visibility and enabled flags and updateUndoRedoState syncs the undo and
 * redo items with the history. onMenuItemClick routes each item id to a controller action, the
 * share handler, the undo history or the paste manager.
 */
package app.ui.annotation

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.annotation.toolbar.ToolbarItemView
import annotations.Annotation
import annotations.AnnotationListener
import annotations.AudioSource
import annotations.FileAnnotation
import annotations.NoteAnnotation
import annotations.StampAnnotation
import com.jnj.prirero.events.R
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2_2
import com.pspdfkit.internal.AnnotationIconFactory
import com.pspdfkit.internal.UndoRedoButtons
import com.pspdfkit.internal.kk_2
import com.pspdfkit.internal.uf_2
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import controllers.AnnotationEditingController
import androidx.appcompat.content.res.AppCompatResources
import listeners.AnnotationEditingModeListener
import styles.StyleableAttrs
import undo.operation.UndoHistory
import undo.operation.UndoHistoryChangeListener

/**
 * [ContextualToolbar] implementation to edit [Annotation]s.
 */
class AnnotationEditingToolbar(context: Context) : ContextualToolbar(context),
   AnnotationListener,
   AnnotationEditingModeListener,
   UndoHistoryChangeListener {

   /**
    * Set by attachController or by an editing-mode change, and cleared by detach. isAttached
    * reports whether it is non-null, and most methods return early or yield false while it is
    * null.
    */
   var editingController: AnnotationEditingController? = null

   /**
    * Created in onMenuItemClick for the share item; detach calls its a() and then drops it.
    */
   var shareHandler: d2_2? = null
   /**
    * Replaced on every rebuild that adds undo items, and kept in step with canUndo and canRedo by
    * updateUndoRedoState.
    */
   var undoRedoHandler: UndoRedoButtons? = null

   /**
    * Set only when the fragment configuration enables undo at attach time. While null,
    * updateUndoRedoState does nothing and undo and redo clicks are ignored.
    */
   var undoManager: UndoHistory? = null

   /** Color of the toolbar icons */
   var iconColor = 0
   /**
    * Activated-state color passed together with iconColor to the menu items that rebuildMenuItems
    * creates.
    */
   var iconColorActivated = 0

   /** Icon for the edit menu item. */
   var editIconRes = 0

   /** Icon for the delete menu item. */
   var deleteIconRes = 0

   /** Icon for the share menu item. */
   var shareIconRes = 0

   /** Icon for the note menu item of annotations without instant comments. */
   var repliesIconRes = 0

   /** Icon for the menu items of annotations with instant comments. */
   var instantCommentIconRes = 0

   /** Icon for the copy menu item. */
   var copyIconRes = 0

   /** Icon for the cut menu item. */
   var cutIconRes = 0

   /** Icon for the undo menu item. */
   var undoIconRes = 0

   /** Icon for the redo menu item. */
   var redoIconRes = 0

   /** Icon for the play audio button. */
   var playIconRes = 0

   /** Icon for the record audio button. */
   var recordIconRes = 0

   /**
    * Reads each color and icon from the theme's annotation editing toolbar style. When the style
    * leaves an attribute unset it falls back to the built-in drawable or default color, so the
    * fields hold final values before any menu is built.
    */
   init {
      id = R.id.pspdf__annotation_editing_toolbar
      // With a null attribute set, values come only from the theme and the style named by the
      // default style attribute.
      val arr = context.theme.obtainStyledAttributes(
         null,
         StyleableAttrs.annotationEditingToolbar,
         R.attr.pspdf__annotationEditingToolbarIconsStyle, 0
      )
      // The numbers are indices into the styleable attribute array.
      iconColor = arr.getColor(
         6,
         defaultIconsColor
      )
      iconColorActivated = arr.getColor(
         7,
         defaultIconsColorActivated
      )
      editIconRes = arr.getResourceId(
         5,
         R.drawable.pspdf__ic_edit
      )
      deleteIconRes = arr.getResourceId(
         4,
         R.drawable.pspdf__ic_delete
      )
      shareIconRes = arr.getResourceId(
         11,
         R.drawable.pspdf__ic_share
      )
      repliesIconRes = arr.getResourceId(
         1,
         R.drawable.pspdf__ic_replies
      )
      instantCommentIconRes = arr.getResourceId(
         0,
         R.drawable.pspdf__ic_instant_comment
      )
      copyIconRes = arr.getResourceId(
         2,
         R.drawable.pspdf__ic_content_copy
      )
      cutIconRes = arr.getResourceId(
         3,
         R.drawable.pspdf__ic_content_cut
      )
      undoIconRes = arr.getResourceId(
         12,
         R.drawable.pspdf__ic_undo
      )
      redoIconRes = arr.getResourceId(
         10,
         R.drawable.pspdf__ic_redo
      )
      playIconRes = arr.getResourceId(
         8,
         R.drawable.pspdf__ic_play
      )
      recordIconRes = arr.getResourceId(
         9,
         R.drawable.pspdf__ic_record
      )
      // The typed array must be recycled once read; by this point every value has been read into a
      // field.
      arr.recycle()

      // The back button and drag handle use the plain icon color, not the activated one.
      backButton.setIconColor(iconColor)
      setDragButtonColor(iconColor)

      // Installs a ToolbarItemView as the rule the toolbar uses to group its menu items.
      menuItemGroupingRule = ToolbarItemView(context, 1)
   }

   /**
    * Returns false without a controller; otherwise checks the enabled share features of the
    * controller's fragment configuration. Each canShare method below combines this with a check on
    * the selected annotation's type.
    */
   fun isShareFeatureEnabled(feature: ShareFeatures): Boolean {
      return editingController?.run {
         fragment.configuration.enabledShareFeatures.contains(feature)
      } ?: false
   }

   /**
    * True only when embedded file sharing is enabled and the selection is a FILE annotation;
    * whether the file resource is present is checked later, in canShareAnnotation.
    */
   fun canShareEmbeddedFile(): Boolean {
      return isShareFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) &&
         editingController?.currentlySelectedAnnotation?.annotationType == AnnotationType.FILE
   }

   /**
    * Requires image sharing to be enabled and a STAMP selection that has a bitmap. The cast runs
    * only after the type check, and a missing selection yields false through the elvis.
    */
   fun canShareImage(): Boolean {
      return isShareFeatureEnabled(ShareFeatures.IMAGE_SHARING) &&
         editingController?.currentlySelectedAnnotation?.let {
            it.annotationType == AnnotationType.STAMP && (it as StampAnnotation).hasBitmap()
         } ?: false
   }

   /**
    * Decides whether the share item is enabled, while rebuildMenuItems uses the lighter canShare
    * checks to decide whether the item exists at all. Each branch needs its feature check and the
    * document's extract permission, and one passing branch is enough. For example, a FREETEXT
    * annotation with free text sharing on and extract permission, but empty contents, gives false
    * for text, and no other branch can match it.
    */
   fun canShareAnnotation(): Boolean {
      // Text is shareable only with the feature enabled, extract permission, and non-empty contents.
      // The cast-free checks short-circuit, so a missing selection yields false.
      val isShareableText = canShareTextAnnotation() && hasExtractPermission() && editingController?.currentlySelectedAnnotation?.let {
         !TextUtils.isEmpty(it.contents)
      } ?: false

      // A FILE annotation counts only when its file resource is non-null, so an attachment without
      // a resource keeps the item disabled.
      val isShareableEmbeddedFile = canShareEmbeddedFile() && hasExtractPermission() && editingController?.currentlySelectedAnnotation?.let {
         it.annotationType == AnnotationType.FILE && (it as FileAnnotation).fileResource != null
      } ?: false

      // canShareImage already requires a stamp holding an image, so only the permission is added
      // here.
      val isShareableImage = canShareImage() && hasExtractPermission()

      // A SOUND annotation counts only when its encoding is available and equals SIGNED; any other
      // encoding keeps sharing disabled even with the feature on.
      val isSharableSound = canShareSound() && hasExtractPermission() && editingController?.currentlySelectedAnnotation?.let {
         it.annotationType == AnnotationType.SOUND && (it as AudioSource).isEncodingAvailable &&
            it.encoding == AudioEncoding.SIGNED
      } ?: false

      return isShareableText || isShareableEmbeddedFile || isShareableImage || isSharableSound
   }

   /**
    * Requires sound sharing enabled and a SOUND selection; the encoding is checked only in
    * canShareAnnotation.
    */
   fun canShareSound(): Boolean {
      return isShareFeatureEnabled(ShareFeatures.SOUND_SHARING) &&
         editingController?.currentlySelectedAnnotation?.annotationType == AnnotationType.SOUND
   }

   /**
    * FREETEXT and NOTE each map to their own share feature; every other type, or no selection,
    * returns false. The returns inside run leave the whole method.
    */
   fun canShareTextAnnotation(): Boolean {
      editingController?.currentlySelectedAnnotation?.run {
         if (annotationType == AnnotationType.FREETEXT) {
            return isShareFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
         } else if (annotationType == AnnotationType.NOTE) {
            return isShareFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
         }
      }
      return false
   }

   /**
    * Must run before the toolbar shows anything, since rebuildMenuItems and updateItemStates
    * return early without a controller. Listeners are registered before the first rebuild, so
    * later updates reach this toolbar.
    */
   fun attachController(controller: AnnotationEditingController) {
      editingController = controller

      controller.annotationManager.addOnAnnotationUpdatedListener(this)
      controller.annotationManager.addOnAnnotationEditingModeChangeListener(this)

      editingController?.run {
         if (fragment.configuration.isUndoEnabled) {
            // Inside run, the bare undoManager refers to the controller's, so the qualified this
            // is needed to assign the toolbar's own field.
            this@AnnotationEditingToolbar.undoManager = undoManager
            undoManager?.addOnUndoHistoryChangeListener(this@AnnotationEditingToolbar)
         }
      }

      // Builds the first menu for whatever annotation is selected at attach time.
      rebuildMenuItems()
   }

   /**
    * Reverses attachController. Listeners are removed from the controller's annotation manager
    * before the reference is cleared. The undo listener is removed only when a controller was
    * attached, while the share handler is released in either case.
    */
   fun detach() {
      editingController?.let { ctrl ->
         ctrl.annotationManager.removeOnAnnotationUpdatedListener(this)
         ctrl.annotationManager.removeOnAnnotationEditingModeChangeListener(this)

         editingController = null

         undoManager?.let {
            it.removeOnUndoHistoryChangeListener(this)
            undoManager = null
         }
      }

      // Calls a() on any pending share handler before dropping it.
      shareHandler?.run {
         a()
         shareHandler = null
      }
   }

   /**
    * Does nothing without a controller or a selection. Items missing from the current menu are
    * skipped by findItemById.
    */
   fun updateItemStates() {
      val controller = editingController ?: return
      val annotation = controller.currentlySelectedAnnotation ?: return

      // Each lookup is null-safe because rebuildMenuItems leaves out items that don't apply to the
      // selection.
      findItemById(R.id.pspdf__annotation_editing_toolbar_item_picker)
         ?.run {
            // The picker icon is rebuilt from the annotation on every update. The picker stays
            // visible but disabled when its contents are locked.
            if (controller.shouldDisplayPicker()) {
               val isAnnotationNonEditable = annotation.isLockedContents
               setIcon(AnnotationIconFactory
                  .createIcon(this@AnnotationEditingToolbar.context, iconColor,
                     kk_2.b(annotation.annotationType)))
               setEnabled(!isAnnotationNonEditable)
               visibility = View.VISIBLE
            } else {
               visibility = View.GONE
            }
         }

      // Delete is disabled while the annotation is locked.
      findItemById(R.id.pspdf__annotation_editing_toolbar_item_delete)
         ?.setEnabled(!annotation.isLocked)

      // Enabled state comes from the full check, including extract permission and contents, while
      // presence was decided in rebuildMenuItems.
      findItemById(R.id.pspdf__annotation_editing_toolbar_item_share)
         ?.setEnabled(canShareAnnotation())

      // The controller decides play and record visibility on every update, even though
      // rebuildMenuItems adds these items only for SOUND annotations.
      findItemById(R.id.pspdf__annotation_editing_toolbar_item_play)
         ?.run {
            if (controller.shouldDisplayPlayAudioButton()) {
               visibility = View.VISIBLE
            } else {
               visibility = View.GONE
            }
         }

      findItemById(R.id.pspdf__annotation_editing_toolbar_item_record)
         ?.run {
            if (controller.shouldDisplayRecordAudioButton()) {
               visibility = View.VISIBLE
            } else {
               visibility = View.GONE
            }
         }
   }

   /**
    * Returns early when no undo manager was taken at attach. A null configuration counts as undo
    * and redo enabled, matching rebuildMenuItems.
    */
   fun updateUndoRedoState() {
      val undoManager = undoManager ?: return
      val controller = editingController
      val configuration = controller?.configuration
      val isUndoEnabled = configuration == null || configuration.isUndoEnabled
      val isRedoEnabled = configuration == null || configuration.isRedoEnabled
      val canUndo = undoManager.canUndo()
      val canRedo = undoManager.canRedo()

      // The group item is enabled when at least one action is both allowed and possible; && binds
      // tighter than ||. For example, undo enabled with canUndo false and redo enabled with
      // canRedo true gives true, and nothing to undo or redo gives false.
      val shouldOnlyUndoOrRedoBeAvailable = isUndoEnabled && canUndo || isRedoEnabled && canRedo

      setItemEnabled(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, shouldOnlyUndoOrRedoBeAvailable)
      // The single items and the handler follow only the history state, not the configuration
      // flags.
      setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
      setItemEnabled(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)
      undoRedoHandler?.run {
         setUndoEnabled(canUndo)
         setRedoEnabled(canRedo)
      }
   }

   /**
    * Undo history callback; refreshes the undo and redo states without rebuilding the menu.
    */
   override fun onUndoHistoryChanged() {
      updateUndoRedoState()
   }

   // region overridden menu item callback methods

   @Suppress("ComplexMethod")
   override fun onMenuItemClick(menuItem: MenuItem2) {
      // Save the top level menu item
      var originalMenuItem = menuItem

      // Set the original menu item if this menu item is part of a group and the group selects the menu item automatically
      menuItem.getDefaultSelectedMenuItem()?.let { originalMenuItem = it }

      val controller = editingController
      // Disabled items are ignored, so the states set by updateItemStates and updateUndoRedoState
      // also gate clicks.
      if (originalMenuItem == null || controller == null || !originalMenuItem.isEnabled) {
         return
      }

      // The picker and edit items share one path, while the note item asks showEditor for the note
      // editor.
      when (originalMenuItem.id) {
         backButton.id -> controller.exitActiveMode()
         R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_edit -> showEditor(false)
         R.id.pspdf__annotation_editing_toolbar_item_annotation_note -> showEditor(true)
         // Permission and contents are checked again at click time, so a share item that is still
         // enabled after a change starts no share. The handler is kept so detach can release it.
         R.id.pspdf__annotation_editing_toolbar_item_share -> {
            controller.currentlySelectedAnnotation?.let {
               if (canShareAnnotation()) {
                  shareHandler = d2_2.a(controller.fragment, it)
                  shareHandler?.b()
               }
            }
         }
         R.id.pspdf__annotation_editing_toolbar_item_delete -> controller.deleteCurrentlySelectedAnnotation()
         // The undo/redo group id also triggers undo. Undo and redo both check the history again
         // before acting, so a click with nothing to undo or redo does nothing.
         R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_group_undo_redo -> if (undoManager != null && undoManager!!.canUndo()) {
            undoManager!!.undo()
         }
         R.id.pspdf__annotation_editing_toolbar_item_redo -> if (undoManager != null && undoManager!!.canRedo()) {
            undoManager!!.redo()
         }
         R.id.pspdf__annotation_editing_toolbar_item_play -> controller.enterAudioPlaybackMode()
         R.id.pspdf__annotation_editing_toolbar_item_record -> controller.enterAudioRecordingMode()
         else -> {
            // Copy and cut are the remaining ids. Without a selection or a paste manager, the
            // click does nothing.
            val annotation = controller.currentlySelectedAnnotation
            val pasteManager = controller.fragment.internal.pasteManager
            if (annotation == null || pasteManager == null) {
               return
            }
            if (originalMenuItem.id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
               // The block passed to j calls rebuildMenuItems.
               pasteManager.a(annotation).j {
                  rebuildMenuItems()
               }
            } else if (originalMenuItem.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
               val cutSubscription = pasteManager.b(annotation)
               cutSubscription.k()
            }
         }
      }
   }

   /**
    * NOTE annotations always open the note editor, whatever the flag. For other types, the flag
    * chooses between the annotation editor and toggling the inspector. For example, a picker click
    * on a FREETEXT annotation passes false and toggles the inspector.
    */
   fun showEditor(showNoteEditor: Boolean) {
      editingController?.run {
         currentlySelectedAnnotation?.let { annotation ->
            if (annotation.annotationType == AnnotationType.NOTE) {
               showAnnotationEditor(annotation as NoteAnnotation)
            } else if (showNoteEditor) {
               showAnnotationEditor(annotation)
            } else {
               toggleAnnotationInspector()
            }
         }
      }
   }

   // endregion

   // region annotation callback methods

   override fun onAnnotationCreated(createdAnnotation: Annotation) {
      // No-op
   }

   /**
    * The modified annotation itself is ignored. States are refreshed for the current selection,
    * and the menu isn't rebuilt.
    */
   override fun onAnnotationUpdated(modifiedAnnotation: Annotation) {
      updateItemStates()
   }

   override fun onAnnotationRemoved(removedAnnotation: Annotation) {
      // No-op
   }

   override fun onAnnotationZOrderChanged(index: Int, oldOrder: List<Any?>, newOrder: List<Any?>) {
      // No-op
   }

   /**
    * Replaces the stored controller with the one given, cast to AnnotationEditingController, and
    * rebuilds the menu for it. No listeners are registered here.
    */
   override fun onChangeAnnotationEditingMode(editingController: wi.b_2) {
      editingController.let {
         this.editingController = it as AnnotationEditingController
         rebuildMenuItems()
      }
   }

   override fun onEnterAnnotationEditingMode(editingController: wi.b_2) {
      // No-op
   }

   override fun onExitAnnotationEditingMode(editingController: wi.b_2) {
      // No-op
   }

   /**
    * Follows the controller field, so it becomes false after detach.
    */
   override fun isAttached(): Boolean = editingController != null
   // endregion

   fun hasExtractPermission(): Boolean {
      // False without a controller, fragment or document; otherwise true only when the document
      // grants EXTRACT. Every share branch in canShareAnnotation depends on it.
      return editingController?.fragment?.document?.run {
         permissions.contains(DocumentPermissions.EXTRACT)
      } ?: false
   }

   /**
    * Rebuilds the whole menu from scratch for the current selection, then applies item states and
    * undo/redo state. Call it whenever the set of applicable items may change, such as a new
    * selection or mode; state-only changes go through updateItemStates.
    */
   @Suppress("LongMethod", "ComplexMethod")
   fun rebuildMenuItems() {
      val controller = editingController ?: return
      val context = context
      val annotation = controller.currentlySelectedAnnotation
      val fragment = controller.fragment
      // The 4 is only an initial capacity, and the list can grow past it.
      val newMenuItems = ArrayList<MenuItem2>(4)

      // Without a selected annotation the menu stays empty.
      if (annotation == null) {
         setMenuItems(newMenuItems)
         updateItemStates()
         updateUndoRedoState()
         return
      }

      // True only when uf_2.j() gives !d() && s() under its own lock and the annotation is a
      // signature. In that case the menu holds a lone delete item.
      val isEditable = uf_2.j().run {
         synchronized(this) { !d() && s() }
      } && annotation.isSignature
      if (isEditable) {

         //Add delete action only.
         newMenuItems.add(
            MenuItem2.createSingleItem(
               context,
               R.id.pspdf__annotation_editing_toolbar_item_delete,
               AppCompatResources.getDrawable(context, deleteIconRes),
               context.getString(R.string.pspdf__delete),
               iconColor, iconColorActivated,
               ContextualToolbarMenuItem.Position.END,
               false
            )
         )
      } else {
         // A null configuration counts as enabling both undo and redo here.
         val configuration = controller.configuration
         val hasReplies = annotation.hasInstantComments()
         // FILE annotations get no undo or redo items.
         if (annotation.annotationType != AnnotationType.FILE && (configuration == null || configuration.isUndoEnabled)) {
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_undo,
                  AppCompatResources.getDrawable(context, undoIconRes),
                  context.getString(R.string.pspdf__undo),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               )
            )

            if (configuration == null || configuration.isRedoEnabled) {
               newMenuItems.add(
                  MenuItem2.createSingleItem(
                     context,
                     R.id.pspdf__annotation_editing_toolbar_item_redo,
                     AppCompatResources.getDrawable(context, redoIconRes),
                     context.getString(R.string.pspdf__redo),
                     iconColor,
                     iconColorActivated,
                     ContextualToolbarMenuItem.Position.END,
                     false
                  )
               )
            }

            // A new UndoRedoButtons is made on every rebuild and passed as the group item's icon,
            // so updateUndoRedoState acts on the newest one.
            undoRedoHandler = UndoRedoButtons(
               context,
               configuration == null || configuration.isUndoEnabled,
               configuration == null || configuration.isRedoEnabled,
               undoIconRes,
               redoIconRes
            ).apply {
               newMenuItems.add(
                  MenuItem2.createGroupItem(
                     R.id.pspdf__annotation_editing_toolbar_group_undo_redo,
                     ContextualToolbarMenuItem.Position.END,
                     false,
                     ArrayList(),
                     MenuItem2.createSingleItem(
                        context,
                        R.id.pspdf__annotation_editing_toolbar_item_undo,
                        this,
                        context.getString(R.string.pspdf__undo),
                        iconColor, iconColorActivated,
                        ContextualToolbarMenuItem.Position.END,
                        false
                     )
                  ).apply {
                     // The group opens no submenu on click and closes none on item click;
                     // onMenuItemClick treats the group id as undo.
                     setOpenSubmenuOnClick(false)
                     setCloseSubmenuOnItemClick(false)
                  }
               )
            }
            // Sets undo and redo states for the current history right after the items are created.
            updateUndoRedoState()
         }

         val annotationConfiguration = fragment.annotationConfiguration
         val isNoteSupported = annotationConfiguration.isAnnotationPropertySupported(
            annotation.annotationType,
            AnnotationProperty.ANNOTATION_NOTE
         )
         // The note item applies when kk_2.n accepts the type and notes are supported, or for
         // FREETEXT with notes supported and uf_2.j().b accepting the fragment configuration. The
         // FREETEXT branch needs all three of its conditions.
         val isEditableComment = (kk_2.n(annotation.annotationType) && isNoteSupported) ||
            annotation.annotationType == AnnotationType.FREETEXT &&
            isNoteSupported &&
            uf_2.j().b(fragment.configuration)
         if (isEditableComment) {
            // With instant comments, the note item uses the comment icon and label instead of the
            // replies icon and note label.
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_annotation_note,
                  (if (hasReplies) {
                     AppCompatResources.getDrawable(context, instantCommentIconRes)
                  } else {
                     AppCompatResources.getDrawable(context, repliesIconRes)
                  }),
                  context.getString(
                     if (hasReplies) {
                        R.string.pspdf__note_icon_comment
                     } else {
                        R.string.pspdf__edit_menu_note
                     }
                  ),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               ).apply { setDisplayOutsideOfSubmenuIfPossible(true) }
            )
         }

         // There is no picker for NOTE, SOUND, or annotations with instant comments. Tinting is
         // off so the toolbar leaves the icon from AnnotationIconFactory as built.
         if (!hasReplies && annotation.annotationType != AnnotationType.NOTE &&
            annotation.annotationType != AnnotationType.SOUND
         ) {
            // Picker button.
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_picker,
                  AnnotationIconFactory.createIcon(
                     context,
                     iconColor,
                     iconColorActivated
                  ),
                  context.getString(R.string.pspdf__edit_menu_color),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               ).apply { setTintingEnabled(false) }
            )
         }

         // NOTE annotations get an edit item in place of the picker, and showEditor opens the note
         // editor for it.
         if (annotation.annotationType == AnnotationType.NOTE) {
            // Edit button.
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_edit,
                  (if (hasReplies) {
                     AppCompatResources.getDrawable(context, instantCommentIconRes)
                  } else {
                     AppCompatResources.getDrawable(context, editIconRes)
                  }),
                  (if (hasReplies) {
                     context.getString(R.string.pspdf__note_icon_comment)
                  } else {
                     context.getString(R.string.pspdf__edit)
                  }),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               )
            )
         }

         // SOUND annotations get play and record items, and updateItemStates then hides whichever
         // one the controller says not to show.
         if (annotation.annotationType == AnnotationType.SOUND) {
            newMenuItems.add(
               MenuItem2.createSingleItem(context,
                  R.id.pspdf__annotation_editing_toolbar_item_play,
                  AppCompatResources.getDrawable(context, playIconRes),
                  context.getString(R.string.pspdf__audio_play),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               ).apply {
                  setDisplayOutsideOfSubmenuIfPossible(true)
               }
            )

            newMenuItems.add(
               MenuItem2.createSingleItem(context,
                  R.id.pspdf__annotation_editing_toolbar_item_record,
                  AppCompatResources.getDrawable(context, recordIconRes),
                  context.getString(R.string.pspdf__audio_record),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               ).apply {
                  setDisplayOutsideOfSubmenuIfPossible(
                     true
                  )
               }
            )
         }
         // Presence depends only on the feature and type checks. Permission and contents are
         // applied later through canShareAnnotation, so the item can appear but stay disabled.
         if (!hasReplies &&
            (canShareTextAnnotation() || canShareEmbeddedFile() || canShareImage() || canShareSound())
         ) {
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_share,
                  AppCompatResources.getDrawable(context, shareIconRes),
                  context.getString(R.string.pspdf__share),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               )
                  .apply { setDisplayOutsideOfSubmenuIfPossible(true) }
            )
         }
         // Annotations with instant comments, and FILE annotations, get no delete item; the
         // signature branch above is the only other place that adds delete.
         if (!hasReplies && annotation.annotationType != AnnotationType.FILE) {
            // Delete button.
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_delete,
                  AppCompatResources.getDrawable(context, deleteIconRes),
                  context.getString(R.string.pspdf__delete),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.END,
                  false
               )
            )
         }
         // Copy and cut need copy-paste enabled in the fragment configuration and uf_2.d().a to
         // accept the annotation. They are the only items placed at START; all others go to END.
         if (!hasReplies && fragment.configuration.isCopyPasteEnabled &&
            uf_2.d().a(annotation)
         ) {
            // Copy button.
            newMenuItems.add(
               MenuItem2.createSingleItem(
                  context,
                  R.id.pspdf__annotation_editing_toolbar_item_copy,
                  AppCompatResources.getDrawable(context, copyIconRes),
                  context.getString(R.string.pspdf__copy),
                  iconColor, iconColorActivated,
                  ContextualToolbarMenuItem.Position.START,
                  false
               )
            )

            // Cut is left out while the annotation or its contents are locked, the same flags that
            // disable delete and the picker.
            if (!annotation.isLocked && !annotation.isLockedContents) {
               // Cut button.
               newMenuItems.add(
                  MenuItem2.createSingleItem(
                     context,
                     R.id.pspdf__annotation_editing_toolbar_item_cut,
                     AppCompatResources.getDrawable(context, cutIconRes),
                     context.getString(R.string.pspdf__cut),
                     iconColor, iconColorActivated,
                     ContextualToolbarMenuItem.Position.START,
                     false
                  )
               )
            }
         }
      }

      // The new list replaces the previous menu before states are applied, so the state updates
      // reach the new items.
      setMenuItems(newMenuItems)
      updateItemStates()
      updateUndoRedoState()
   }
}
