/*
 * Forwards callbacks from camera, task, inspector, insets, toolbar and search APIs to one stored
 * target, casting both the target and the callback argument to the types each branch expects.
 * Callbacks shared by several uses (accept, apply, analyze, onApplyInsets, onComplete,
 * onMenuItemClick, applyValue) branch on kind. So the target and kind fixed at construction decide
 * which branch runs for the life of the instance. The remaining callbacks ignore kind and always
 * forward to one fixed target type. A target or argument of the wrong type for the chosen branch
 * fails with a ClassCastException when the callback fires, not at construction.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pspdfkit.configuration.search.SearchConfiguration
import com.pspdfkit.document.sharing.DocumentSharingController
import com.pspdfkit.internal.dd_2
import com.pspdfkit.internal.gn_2
import com.pspdfkit.internal.je_2
import com.pspdfkit.internal.mp_2
import com.pspdfkit.internal.p6_2
import com.pspdfkit.internal.s1_2
import com.pspdfkit.internal.t_2
import com.pspdfkit.internal.uf_2
import com.pspdfkit.internal.ui.audio.AudioVisualizerView
import com.pspdfkit.internal.ui.inspector.ColorPreviewView
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.PdfThumbnailGrid
import com.pspdfkit.ui.editor.UnitSelectionEditText
import com.pspdfkit.ui.search.PdfSearchViewLazy
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment
import com.pspdfkit.ui.signatures.SignatureInfoDialog
import com.pspdfkit.ui.signatures.SignaturePickerFragment
import com.pspdfkit.ui.tabs.PdfTabBar
import com.pspdfkit.ui.v1_2
import com.belritra.djinni.ResultOrError
import com.snapchat.djinni.Outcome
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.modules.qrscanner.ScannerCameraFragment
import com.prirero.android.pdf.showpdf.ShowPdfFragment

import controls.ValueApplier
import controls.ValueConsumer
import controls.ValueView

import disposables.Subscription

import edits.AnnotationEdit

import handlers.ItemHandler

import insets.InsetsData
import insets.InsetsListener

import java.nio.ByteBuffer

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt

import links.LinkClickListener

import lists.ItemListHolder

import options.OptionItem

import panels.PanelLayout

import picker.ItemSelectionListener
import picker.SelectableItem

import records.AnnotationRecord

import results.ResultCallback

import selection.OptionSelectedListener

import sharing.SharingHolder

import sources.ObservedSource

import targets.ShareTarget

import thumbnails.ThumbnailBarView

import app.search.ui.SearchListener
import app.search.ui.SearchPanel

import viewer.DocumentHost

/**
 * Single callback object that forwards to [target]; [kind] selects which action runs
 * for the callbacks that are shared between several uses.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : OnCompleteListener<Any?>, ImageAnalysis.Analyzer,
    ResultOrError.ErrorHandler, Outcome.ErrorHandler,
    ItemSelectionListener,
    ValueConsumer,
    ColorPreviewView.a_2,
    ValueApplier,
    LinkClickListener,
    je_2.a_2,
    InsetsListener,
    gn_2.b_2,
    Toolbar.OnMenuItemClickListener,
    ResultCallback,
    v1_2,
    OptionSelectedListener,
    ItemHandler {

    override fun a(i: Int) {
        (target as com.pspdfkit.ui.inspector.views.d_2).c(i)
    }

    /**
     * Kinds 0, 1 and 3 to 13 have their own branches; kind 2 and any value outside that range fall
     * through to the PanelLayout branch at the end.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val edit = target as AnnotationEdit
                // The incoming record is only type-checked. The record passed to the provider's k
                // call comes from edit.annotation, not from o.
                o as AnnotationRecord
                val annotationProvider: dd_2 = (edit.annotation as AnnotationRecord).document.getAnnotationProvider()
                (annotationProvider as s1_2).k(edit.annotation as AnnotationRecord)
            }
            1 -> (target as ItemListHolder).items = o as List<*>
            3 -> {
                val source = target as ObservedSource
                // The subscription value itself is unused; its arrival alone sets the source's
                // subscribed flag to true.
                o as Subscription
                source.subscribed.set(true)
            }
            4 -> {
                val sharingHolder = target as SharingHolder?
                val shareTarget = o as ShareTarget
                // With a null holder the share target is dropped without any call.
                if (sharingHolder != null) {
                    val controller = sharingHolder.controller as DocumentSharingController
                    // The controller and share target are not used directly here but wrapped
                    // together in k_2 and passed to t_2.b on the executor returned by uf_2.u.
                    val mainThreadExecutor: mp_2 = uf_2.u()
                    (mainThreadExecutor as t_2).b(androidx.lifecycle.k_2(26, controller, shareTarget))
                }
            }
            5 -> com.pspdfkit.internal.views.annotations.g_2.b(
                target as com.pspdfkit.internal.views.annotations.g_2,
                o as Throwable
            )
            6 -> (target as DocumentView).b(o as List<*>)
            7 -> com.pspdfkit.internal.views.forms.e_2.b(
                target as com.pspdfkit.internal.views.forms.e_2,
                o as Boolean?
            )
            8 -> PdfFragment.u0(target as DocumentHost, o as p6_2)
            9 -> {
                val bar = target as PdfThumbnailBar
                val list = o as List<*>
                val thumbnailView = bar.b
                // While the bar has no thumbnail view yet, the provider list is discarded rather
                // than stored for later.
                if (thumbnailView != null) {
                    (thumbnailView as ThumbnailBarView).setDrawableProviders(list)
                }
            }
            10 -> {
                val grid = target as PdfThumbnailGrid
                val list = o as List<*>
                // Unlike the bar branch, the grid's view is used without a null check.
                grid.q.setDrawableProviders(list)
            }
            11 -> (target as AudioVisualizerView).setSamples(o as ByteBuffer)
            12 -> ElectronicSignatureFragment.o(target as ElectronicSignatureFragment, o as List<*>)
            13 -> SignaturePickerFragment.p(target as SignaturePickerFragment, o as List<*>)
            else -> {
                val group: ViewGroup = target as PanelLayout
                o as Subscription
                // A subscription arriving blocks focus for every descendant of the panel; nothing
                // in this class restores it.
                group.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            }
        }
    }

    /**
     * Kind 0 passes target and value to ResultOrError.a; every other kind uses Outcome.d, and its
     * result is returned unchanged.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> ResultOrError.a(target, o)
            else -> Outcome.d(target, o)
        }
    }

    override fun b(text: UnitSelectionEditText, i: Int) {
        (target as ValueView).setValue(i)
    }

    override fun analyze(imageProxy: ImageProxy) {
        // Kind 0 wraps another analyzer and passes the frame through; any other kind hands the
        // frame to the scanner fragment.
        if (kind == 0) {
            (target as ImageAnalysis.Analyzer).analyze(imageProxy)
        } else {
            ScannerCameraFragment.analyzeFrame(target as ScannerCameraFragment, imageProxy)
        }
    }

    override fun onOptionSelected(option: OptionItem) {
        (target as com.pspdfkit.ui.inspector.views.e_2).a(option, true)
    }

    override fun onApplyInsets(view: View, insets: InsetsData): InsetsData {
        // Kind 7 lets the search view react to the insets and returns them unchanged, so views
        // further down still receive them.
        return if (kind == 7) {
            PdfSearchViewLazy.a(target as PdfSearchViewLazy, insets)
            insets
        } else {
            val tabBar: View = target as PdfTabBar
            // Only horizontal insets become padding; top and bottom are forced to 0. Example: left
            // 24 and right 0 give padding (24, 0, 0, 0).
            tabBar.setPadding(insets.leftInset(), 0, insets.rightInset(), 0)
            insets.impl.consumed()
        }
    }

    override fun onItemSelected(item: SelectableItem, position: Int) {
        (target as com.pspdfkit.ui.inspector.views.b_2).a(position, true)
    }

    /**
     * The target must be a function taking the link text; whatever it returns is discarded.
     */
    override fun onLinkClicked(view: View, link: String) {
        @Suppress("UNCHECKED_CAST")
        (target as (String) -> Any?).invoke(link)
    }

    override fun onComplete(task: Task<Any?>) {
        // Kinds 0 and 2 only close the frame once the task finishes, kind 1 lets the scanner
        // fragment inspect the task first, and any other kind passes the deferred and task to
        // TasksKt.a.
        when (kind) {
            0 -> (target as ImageProxy).close()
            1 -> ScannerCameraFragment.onFrameProcessed(target as ImageProxy, task)
            2 -> (target as ImageProxy).close()
            else -> TasksKt.a(target as CompletableDeferred<*>, task)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kinds 11 and 12 go to the app-level lock fragments; every other kind uses the
        // event-level ShowLockFragment, and the returned flag tells the toolbar whether the click
        // was handled.
        return when (kind) {
            11 -> ShowLockFragment.onToolbarItemClick(target as ShowLockFragment, item)
            12 -> SetLockFragment.onToolbarItemClick(target as SetLockFragment, item)
            else -> com.prirero.android.lock.event.show.ShowLockFragment.onToolbarItemClick(
                target as com.prirero.android.lock.event.show.ShowLockFragment,
                item
            )
        }
    }

    override fun onPageChanged(bar: ThumbnailBarView, page: Int) {
        ShowPdfFragment.onThumbnailPageChanged(target as ShowPdfFragment, bar, page)
    }

    override fun a(info: gn_2) {
        SignatureInfoDialog.p(target as SignatureInfoDialog, info)
    }

    override fun applyValue(o: Any?) {
        // Kind 5 holds a configuration to push into the panel; any other kind holds a listener to
        // attach to it.
        when (kind) {
            5 -> {
                val configuration = target as SearchConfiguration
                val searchPanel = o as SearchPanel
                searchPanel.setSearchConfiguration(configuration)
            }
            else -> {
                val listener = target as SearchListener
                val searchPanel = o as SearchPanel
                searchPanel.setSearchViewListener(listener)
            }
        }
    }

    override fun onResult(result: Any?) {
        // A null result passes the cast, so the fragment receives a nullable permission flag.
        ScannerCameraFragment.onPermissionResult(target as ScannerCameraFragment, result as Boolean?)
    }
}
