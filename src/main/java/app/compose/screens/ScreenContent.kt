/*
 * Renders Compose content for an image preview, an event list body and a new-meeting form, plus
 * the top-bar actions of the event list, all from one Function3 object whose integer kind picks
 * the branch. Each secondary constructor fixes a kind and stores its arguments in the six generic
 * fields in its own order, so every branch casts those fields back to the types its constructor
 * took. invoke receives padding or an actions scope, the composer and change flags; kind 1 draws
 * its actions inline and the other kinds go through renderContent. Every branch keeps the Compose
 * runtime contract: balanced replaceable groups, remembered callbacks recreated only when their
 * keys change, and start/end pairs around each emitted column node.
 */
package app.compose.screens

import androidx.compose.runtime.Composer
import coil.request.ImageRequest
import alignment.HorizontalAlignments
import android.content.Context
import androidx.compose.foundation.gestures.i_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.u_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r_2
import com.prirero.android.compose.formcomponents.LoadingIndicatorKt
import com.prirero.android.compose.formcomponents.RequirabilityType
import com.prirero.android.compose.imagepreview.ImagePreviewActions
import com.prirero.android.compose.imagepreview.ImagePreviewFragment
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.leads.list.ui.UnsyncedImagesBarKt
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.modules.meeting.NewMeetingScreenKt
import components.ComponentSupport
import components.MessageDialogs
import components.OptionalSectionKt
import components.ParticipantsFieldKt
import components.StateFactories
import composehelpers.CompositionHelpers
import composehelpers.FormCards
import composeslots.SlotMarkers
import dialogactions.DismissDialogAction
import app.eventlist.state.EventListContentLambda
import eventlistui.EventListButtonContent
import app.eventlist.state.EventListCallback
import app.eventlist.state.EventListClickAction
import app.eventlist.state.EventListFragmentAction
import eventlistui.EventListItems
import app.eventlist.state.EventListUiState
import app.ui.compose2.DateFieldKt
import app.ui.compose2.LicenseExpiredCallback
import geometry.PackedOffset
import app.i18n.TranslationProvider
import imagedisplay.ImageScales
import imagedisplay.ZoomTransformState
import imageloading.ImageRequestBuilder
import lambdas.ComposableBlocks
import layoutparts.ActionsScope
import layoutparts.ColumnLayouts
import layoutparts.ContentPadding
import meetingform.DeleteDialogToggle
import app.meeting.ui.FormFieldContent
import meetingform.MeetingFragmentAction
import app.meeting.ui.MeetingUiCallback
import app.meeting.ui.NewMeetingUiState
import meetingform.TabStateAction
import modifiers.ModifierRoot
import org.joda.time.DateTime
import pickers.DropdownFieldKt
import policy.PolicyConsentHandler
import polls.PollAction
import runtimestate.ComposerHandle
import androidx.compose.runtime.MutableState as MutableStateHolder
import runtimestate.NodeApplier
import androidx.compose.runtime.State as StateHolder
import app.sync.progress.SyncProgress
import app.ui.compose.ColorPalette
import uistate.HomeFeedTabState
import unnamed.StateSetter

/**
 * Composable content shared by several screens; [kind] selects which screen's content is rendered.
 */
class ScreenContent private constructor(
    val kind: Int,
    val primary: Any?,
    val uiState: StateHolder,
    val host: Any?,
    val owner: Any?,
    val holder: Any?,
    val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the new-meeting form content with kind 3. The palette goes to primary, the fragment
     * to host, the translator to owner, the tab state to holder and the participant query state to
     * extra; invoke and renderContent both reach this content through their fallback branches,
     * which cast the fields back in that order.
     */
    constructor(
        palette: ColorPalette,
        uiState: StateHolder,
        fragment: NewMeetingFragment,
        translator: TranslationProvider,
        tabState: HomeFeedTabState,
        participantQuery: StateHolder
    ) : this(3, palette, uiState, fragment, translator, tabState, participantQuery)

    /**
     * Builds the image-preview content with kind 0. The sync progress state becomes uiState, the
     * zoom state host, and the loading, scale and offset states go to owner, holder and extra
     * respectively, the order the kind 0 branch of renderContent reads them in.
     */
    constructor(
        fragment: ImagePreviewFragment,
        zoomState: ZoomTransformState,
        progressState: StateHolder,
        loadingState: MutableStateHolder,
        scaleState: MutableStateHolder,
        offsetState: MutableStateHolder
    ) : this(0, fragment, progressState, zoomState, loadingState, scaleState, offsetState)

    /**
     * Builds the event list body with kind 2. The translator goes to host, the search state to
     * owner, the failure flag state to holder and the palette to extra, which is where the list,
     * dialog and error code in renderContent look for them.
     */
    constructor(
        fragment: EventListFragment,
        uiState: StateHolder,
        translator: TranslationProvider,
        palette: ColorPalette,
        searchState: MutableStateHolder,
        failureState: MutableStateHolder
    ) : this(2, fragment, uiState, translator, searchState, failureState, palette)

    /**
     * Builds the event list top-bar actions with kind 1. The translator goes to primary, the
     * fragment to host, the search state to owner, the tab state to holder and the list state to
     * extra. renderContent has no branch written for this kind; invoke draws it directly.
     */
    constructor(
        translator: TranslationProvider,
        uiState: StateHolder,
        fragment: EventListFragment,
        tabState: HomeFeedTabState,
        searchState: MutableStateHolder,
        listState: StateHolder
    ) : this(1, translator, uiState, fragment, searchState, tabState, listState)

    /**
     * Emits the screen body for the current kind into the composition behind composerHandle;
     * changed carries the caller's change flags and decides whether the body may be skipped on
     * recomposition. Precondition: the generic fields hold exactly what the constructor for this
     * kind stored, because each branch casts them back without checking. Every start call in a
     * branch (group or node) is matched by an end call before the branch finishes, including on
     * the early-return skip paths, which end the whole group at once.
     */
    fun renderContent(innerPadding: ContentPadding, composerHandle: ComposerHandle, changed: Int) {
        val start = HorizontalAlignments.start
        // empty is the marker rememberedValue returns for a slot that has never been written;
        // every remember block below compares against it by identity to decide whether to create
        // and store a fresh value.
        val empty = SlotMarkers.empty
        val baseModifier = ModifierRoot.root
        when (kind) {
            0 -> {
                // When the flags report no relevant input change and the composer is able to skip,
                // the previously emitted content is kept and nothing below runs. This branch never
                // reads innerPadding, so only the flags are tested, with no comparison of the
                // padding itself.
                if ((changed and 0x11) == 16) {
                    val skipping = composerHandle as Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val fill: FillElement = u_2.c
                val fragment = primary as ImagePreviewFragment
                val zoomState = host as ZoomTransformState
                val loadingState = owner as MutableStateHolder
                val scaleState: StateHolder = holder as MutableStateHolder
                val offsetState: StateHolder = extra as MutableStateHolder
                // The column measure policy uses start alignment and is computed before the node
                // starts, because it is one of the values written into the node right after it is
                // created or reused.
                val columnPolicy = ColumnLayouts.measurePolicy(
                    androidx.compose.foundation.layout.c_2.c,
                    start,
                    composerHandle,
                    0
                )
                val composer = composerHandle as Composer
                // The compound key and composition-local map are captured before the node starts,
                // so the node records the key and locals of this call position.
                val compoundKey = composer.P
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = androidx.compose.ui.b_2.e(composerHandle, fill)
                val createNode = androidx.compose.ui.node.d_2.b
                // Nodes can only be emitted through a composer whose applier is a NodeApplier;
                // otherwise the helper reports the misuse and the branch stops with an exception
                // before any node is started, leaving no unbalanced node behind.
                if (composer.a !is NodeApplier) {
                    ComponentSupport.invalidApplier()
                    throw NullPointerException()
                }
                // startReusableNode opens the column node and must be matched by the endNode at
                // the end of this branch. While inserting, a new node is created with createNode;
                // on later compositions the node already in the tree is taken over with useNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                // The measure policy, composition locals, composite key and modifier are written
                // into the node in this order, each through its own setter from the node class.
                androidx.compose.runtime.e_2.h(composerHandle, columnPolicy, androidx.compose.ui.node.d_2.g)
                androidx.compose.runtime.e_2.h(composerHandle, localMap, androidx.compose.ui.node.d_2.f)
                val setCompositeKey = androidx.compose.ui.node.d_2.j
                // The composite key is written only when inserting or when the value remembered at
                // this slot differs, so a reused node keeps its key unless the call position
                // changed.
                if (composer.inserting || composer.rememberedValue() != compoundKey) {
                    CompositionHelpers.updateCompositeKey(compoundKey, composer, compoundKey, setCompositeKey)
                }
                androidx.compose.runtime.e_2.h(composerHandle, columnModifier, androidx.compose.ui.node.d_2.d)
                // The group wraps the optional progress bar so the slot layout after it stays the
                // same whether or not the bar is drawn.
                composer.startReplaceableGroup(119382743)
                // The bar appears only when total is positive: with total 0 nothing is emitted;
                // with done 2 and total 5 the bar receives 2, 5 and the syncing flag. Each field
                // is read through uiState.value, so every read sees the current state.
                if ((uiState.value as SyncProgress).total > 0) {
                    val done = (uiState.value as SyncProgress).done
                    val total = (uiState.value as SyncProgress).total
                    val syncing = (uiState.value as SyncProgress).syncing
                    composer.startReplaceableGroup(119391428)
                    // The retry callback is recreated when the fragment instance changes or on
                    // first composition; otherwise the stored instance is passed again, so the bar
                    // does not receive a new lambda on every recomposition.
                    val fragmentChanged = composer.changed(fragment)
                    var retrySlot = composer.rememberedValue()
                    if (fragmentChanged || retrySlot === empty) {
                        retrySlot = ImagePreviewActions(fragment, 2)
                        composer.updateRememberedValue(retrySlot)
                    }
                    val onRetry = retrySlot as Function0<*>
                    composer.endReplaceableGroup()
                    UnsyncedImagesBarKt.UnsyncedImagesBar(done, total, syncing, onRetry, composerHandle, 0)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(119395850)
                // The loading indicator is drawn on top of the image while the loading flag is
                // true; the flag is the same state object the image-state callback below is bound
                // to.
                if (loadingState.value as Boolean) {
                    LoadingIndicatorKt.LoadingIndicator(null, composerHandle, 0, 1)
                }
                composer.endReplaceableGroup()
                // The image request is built from the Context provided by the composition and
                // targets the view model's imageSource; it is rebuilt on every pass through this
                // branch rather than remembered.
                val builder = ImageRequestBuilder(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
                builder.target = fragment.viewModel.imageSource
                val request: ImageRequest = builder.build()
                val scale = ImageScales.defaultScale
                // The scale state value is passed for both axes, so zoom is always uniform; the
                // translation uses the x and y halves unpacked from the packed offset, and the
                // zoom state is attached around the transformed modifier.
                val imageModifier = u_2.e(
                    i_2.e(
                        androidx.compose.ui.graphics.b_2.o(
                            baseModifier,
                            (scaleState.value as Number).toFloat(),
                            (scaleState.value as Number).toFloat(),
                            0.0f,
                            PackedOffset.xOf((offsetState.value as PackedOffset).packed),
                            PackedOffset.yOf((offsetState.value as PackedOffset).packed),
                            0.0f,
                            null,
                            false,
                            131044
                        ),
                        zoomState
                    )
                )
                composer.startReplaceableGroup(119401391)
                // The image-state callback is remembered with no key, so it is created on the
                // first composition of this slot, bound to loadingState, and reused afterwards.
                var stateSlot = composer.rememberedValue()
                if (stateSlot === empty) {
                    stateSlot = StateSetter(4, loadingState)
                    composer.updateRememberedValue(stateSlot)
                }
                val onImageState = stateSlot as Function1<*, *>
                composer.endReplaceableGroup()
                // The image is drawn from the request with content description "icon", the
                // transformed modifier, the remembered state callback and the default scale.
                coil.compose.b_2.a(
                    request,
                    "icon",
                    imageModifier,
                    null,
                    onImageState,
                    null,
                    scale,
                    0.0f,
                    null,
                    0,
                    composerHandle,
                    1597488,
                    936
                )
                // Closes the column node opened above; it must come after every child of the
                // column has been emitted.
                composer.endNode()
            }

            2 -> {
                // Same skip rule as the image branch: unchanged flags plus a skipping composer
                // keep the old output, and innerPadding is not read here either.
                if ((changed and 0x11) == 16) {
                    val skipping = composerHandle as Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val composer = composerHandle as Composer
                // While loading, only the indicator is drawn. The group is ended in both arms, so
                // each path leaves it balanced before continuing.
                composer.startReplaceableGroup(-59026244)
                if (EventListContentLambda.readStateValue(uiState).isLoading) {
                    LoadingIndicatorKt.LoadingIndicator(null, composer, 0, 1)
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    val fragment = primary as EventListFragment
                    val model = fragment.viewModel
                    composer.startReplaceableGroup(-59020562)
                    // Each callback below is remembered with the current view model as its key but
                    // captures the fragment itself; a new view model instance yields fresh
                    // callbacks, and each wrapper is built with its own distinct tag.
                    val modelChanged = composer.changed(model)
                    var refreshSlot = composer.rememberedValue()
                    if (modelChanged || refreshSlot === empty) {
                        refreshSlot = EventListFragmentAction(fragment, 3)
                        composer.updateRememberedValue(refreshSlot)
                    }
                    val onRefresh = refreshSlot as Function0<*>
                    composer.endReplaceableGroup()
                    val model1 = fragment.viewModel
                    composer.startReplaceableGroup(-59015702)
                    val model1Changed = composer.changed(model1)
                    var clickSlot = composer.rememberedValue()
                    if (model1Changed || clickSlot === empty) {
                        clickSlot = EventListClickAction(fragment, 1)
                        composer.updateRememberedValue(clickSlot)
                    }
                    val onEventClick = clickSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    val model2 = fragment.viewModel
                    composer.startReplaceableGroup(-59010933)
                    val model2Changed = composer.changed(model2)
                    var longClickSlot = composer.rememberedValue()
                    if (model2Changed || longClickSlot === empty) {
                        longClickSlot = EventListClickAction(fragment, 2)
                        composer.updateRememberedValue(longClickSlot)
                    }
                    val onEventLongClick = longClickSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    val model3 = fragment.viewModel
                    composer.startReplaceableGroup(-59006193)
                    val model3Changed = composer.changed(model3)
                    var removeSlot = composer.rememberedValue()
                    if (model3Changed || removeSlot === empty) {
                        removeSlot = EventListClickAction(fragment, 3)
                        composer.updateRememberedValue(removeSlot)
                    }
                    val onEventRemove = removeSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    val listState = androidx.compose.foundation.lazy.g_2.a(composer)
                    val arrangement = androidx.compose.foundation.layout.c_2.h(5f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 16f, 1)
                    composer.startReplaceableGroup(-58993664)
                    val stateChanged = composer.changed(uiState)
                    val translator = host as TranslationProvider
                    // The checks are combined with or rather than the short-circuit operator so
                    // that every changed call runs on each pass; each call reads and records a
                    // slot, and skipping some would shift the slots later calls read. A change in
                    // any of the seven inputs rebuilds the item content.
                    val itemsChanged = stateChanged or composer.changed(translator) or composer.changed(onRefresh) or
                        composer.changed(fragment) or composer.changed(onEventClick) or composer.changed(onEventLongClick) or
                        composer.changed(onEventRemove)
                    val uiStateRef = uiState
                    val searchState = owner as MutableStateHolder
                    var itemsSlot = composer.rememberedValue()
                    if (itemsChanged || itemsSlot === empty) {
                        // The item content receives all three item callbacks, the state,
                        // translator, refresh callback, fragment and search state, so the list
                        // rows can react to search and state changes.
                        itemsSlot = EventListItems(
                            onEventClick,
                            onEventLongClick,
                            onEventRemove,
                            uiStateRef,
                            translator,
                            onRefresh,
                            fragment,
                            searchState,
                            0
                        )
                        composer.updateRememberedValue(itemsSlot)
                    }
                    val itemsContent = itemsSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    // Draws the list with the remembered list state, padding, arrangement and the
                    // remembered item content.
                    androidx.compose.foundation.lazy.a_2.a(
                        null,
                        listState,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        itemsContent,
                        composer,
                        24960,
                        233
                    )
                    // A non-null pendingDeletion opens the delete confirmation dialog; the
                    // surrounding group keeps the slot layout stable when the dialog is absent.
                    val pendingDeletion = (uiState.value as EventListUiState).pendingDeletion
                    composer.startReplaceableGroup(-58918796)
                    if (pendingDeletion != null) {
                        val palette = extra as ColorPalette
                        val deleteModel = fragment.viewModel
                        composer.startReplaceableGroup(753192163)
                        val deleteModelChanged = composer.changed(deleteModel)
                        var confirmSlot = composer.rememberedValue()
                        if (deleteModelChanged || confirmSlot === empty) {
                            // The confirm callback captures both the fragment and the pending
                            // item, so confirming acts on the item that opened the dialog.
                            confirmSlot = com.pspdfkit.document.image.b_2(11, fragment, pendingDeletion)
                            composer.updateRememberedValue(confirmSlot)
                        }
                        val onConfirmDelete = confirmSlot as Function0<*>
                        composer.endReplaceableGroup()
                        val cancelModel = fragment.viewModel
                        composer.startReplaceableGroup(753198093)
                        val cancelModelChanged = composer.changed(cancelModel)
                        var cancelSlot = composer.rememberedValue()
                        if (cancelModelChanged || cancelSlot === empty) {
                            cancelSlot = EventListFragmentAction(fragment, 5)
                            composer.updateRememberedValue(cancelSlot)
                        }
                        val onCancelDelete = cancelSlot as Function0<*>
                        composer.endReplaceableGroup()
                        // The title is assembled from the translated heading followed by a space
                        // and an opening quote, then the item title and a closing quote character;
                        // cancel and confirm use their own translated labels and palette colors.
                        MessageDialogs.MessageDialog(
                            kotlin.reflect.jvm.internal.impl.builtins.a_2.n(
                                CompositionHelpers.concat(translator.translate("eventslist.alertdeletion.title"), " \""),
                                pendingDeletion.title,
                                '"'
                            ),
                            translator.translate("eventslist.alertdeletion.message"),
                            null,
                            translator.translate("eventslist.alertdeletion.cancel"),
                            translator.translate("eventslist.alertdeletion.confirm"),
                            null,
                            onCancelDelete,
                            onConfirmDelete,
                            PollAction.neutralTone,
                            palette.primaryColor,
                            palette.secondaryColor,
                            PollAction.outlineTone,
                            composer,
                            100663296,
                            48,
                            36
                        )
                    }
                    composer.endReplaceableGroup()
                    // A non-null policyDialog shows the consent dialog with accept, decline and
                    // consent-change callbacks and the dialog's entries.
                    val policyDialog = (uiState.value as EventListUiState).policyDialog
                    composer.startReplaceableGroup(-58876130)
                    if (policyDialog != null) {
                        val acceptModel = fragment.viewModel
                        composer.startReplaceableGroup(753234834)
                        val acceptModelChanged = composer.changed(acceptModel)
                        var acceptSlot = composer.rememberedValue()
                        if (acceptModelChanged || acceptSlot === empty) {
                            acceptSlot = EventListFragmentAction(fragment, 6)
                            composer.updateRememberedValue(acceptSlot)
                        }
                        val onPolicyAccept = acceptSlot as Function0<*>
                        composer.endReplaceableGroup()
                        val declineModel = fragment.viewModel
                        composer.startReplaceableGroup(753238258)
                        val declineModelChanged = composer.changed(declineModel)
                        var declineSlot = composer.rememberedValue()
                        if (declineModelChanged || declineSlot === empty) {
                            declineSlot = EventListFragmentAction(fragment, 7)
                            composer.updateRememberedValue(declineSlot)
                        }
                        val onPolicyDecline = declineSlot as Function0<*>
                        composer.endReplaceableGroup()
                        val consentModel = fragment.viewModel
                        composer.startReplaceableGroup(753244376)
                        val consentModelChanged = composer.changed(consentModel)
                        var consentSlot = composer.rememberedValue()
                        if (consentModelChanged || consentSlot === empty) {
                            consentSlot = PolicyConsentHandler(fragment, 5)
                            composer.updateRememberedValue(consentSlot)
                        }
                        val onConsent = consentSlot as Function2<*, *, *>
                        composer.endReplaceableGroup()
                        val entries = policyDialog.entries
                        composer.startReplaceableGroup(753262322)
                        val consentChanged = composer.changed(onConsent)
                        var consentWrapperSlot = composer.rememberedValue()
                        if (consentChanged || consentWrapperSlot === empty) {
                            // The consent handler is wrapped once more, keyed on the handler's
                            // identity, so the wrapper changes only when the remembered handler
                            // does.
                            consentWrapperSlot = LicenseExpiredCallback(onConsent, 1)
                            composer.updateRememberedValue(consentWrapperSlot)
                        }
                        val onConsentChange = consentWrapperSlot as Function2<*, *, *>
                        composer.endReplaceableGroup()
                        com.bumptech.glide.e_2.a(onPolicyAccept, onPolicyDecline, onConsentChange, entries, fragment, composer, 0)
                    }
                    composer.endReplaceableGroup()
                    // The error label is translated before the error check because both the error
                    // dialog and the failure dialog below use it.
                    val errorLabel = translator.translate("general.error")
                    val error = (uiState.value as EventListUiState).error
                    composer.startReplaceableGroup(-58833580)
                    // A non-null error shows a single-button dialog; dismissing runs the fragment
                    // action built for this case.
                    if (error != null) {
                        val palette = extra as ColorPalette
                        val errorModel = fragment.viewModel
                        composer.startReplaceableGroup(753277452)
                        val errorModelChanged = composer.changed(errorModel)
                        var dismissSlot = composer.rememberedValue()
                        if (errorModelChanged || dismissSlot === empty) {
                            dismissSlot = EventListFragmentAction(fragment, 4)
                            composer.updateRememberedValue(dismissSlot)
                        }
                        val onErrorDismiss = dismissSlot as Function0<*>
                        composer.endReplaceableGroup()
                        val message = translator.translate(error.messageKey)
                        // The text starts with the translated message, then " (", the error label
                        // and a space; the error code and a closing parenthesis are passed
                        // together with that builder to complete it.
                        MessageDialogs.MessageDialog(
                            null,
                            r_2.p(
                                StringBuilder().append(message).append(" (").append(errorLabel).append(' '),
                                error.code,
                                ')'
                            ),
                            null,
                            translator.translate("general.ok"),
                            null,
                            null,
                            onErrorDismiss,
                            null,
                            PollAction.neutralTone,
                            palette.primaryColor,
                            0L,
                            PollAction.outlineTone,
                            composer,
                            100663296,
                            48,
                            1205
                        )
                    }
                    composer.endReplaceableGroup()
                    // The failure flag is separate from the UI state and is cleared only through
                    // the dismiss callback below.
                    val failureState = holder as MutableStateHolder
                    if (failureState.value as Boolean) {
                        // For example, a translated "Operation failed" and label "Error" give
                        // "Operation failed (Error 1721)".
                        val failureMessage = translator.translate("general.operation_failed") + " (" + errorLabel + " 1721)"
                        val okLabel = translator.translate("general.ok")
                        composer.startReplaceableGroup(-58786789)
                        var failureDismissSlot = composer.rememberedValue()
                        if (failureDismissSlot === empty) {
                            // The dismiss callback is remembered without a key and is bound to the
                            // same failure state it clears.
                            failureDismissSlot = DismissDialogAction(3, failureState)
                            composer.updateRememberedValue(failureDismissSlot)
                        }
                        val onFailureDismiss = failureDismissSlot as Function0<*>
                        composer.endReplaceableGroup()
                        MessageDialogs.MessageDialog(
                            null,
                            failureMessage,
                            null,
                            okLabel,
                            null,
                            null,
                            onFailureDismiss,
                            null,
                            0L,
                            (extra as ColorPalette).primaryColor,
                            0L,
                            PollAction.outlineTone,
                            composer,
                            1572864,
                            48,
                            1461
                        )
                    }
                }
            }

            else -> {
                // When the low flag bits leave innerPadding's status unknown, the padding is
                // compared: changed 0 with unchanged padding gives dirty 2, and with changed
                // padding gives 4; otherwise the caller's flags are used as they are.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composerHandle as Composer).changed(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when the padding is known to be unchanged and the caller's other bit
                // is set: dirty 18 gives 18 and skips, while dirty 20 from a changed padding gives
                // 16 and recomposes.
                if ((dirty and 0x13) == 18) {
                    val skipping = composerHandle as Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val composer = composerHandle as Composer
                composer.startReplaceableGroup(-2073266390)
                // While loading, only the indicator is drawn and the group is closed in both arms,
                // as in the event list branch.
                if (NewMeetingScreenKt.readState(uiState).isLoading) {
                    LoadingIndicatorKt.LoadingIndicator(null, composer, 0, 1)
                    composer.endReplaceableGroup()
                } else {
                    composer.endReplaceableGroup()
                    // innerPadding is applied to the base modifier before the outer wrappers, so
                    // the scroll behaviour and the screen background act inside that padding.
                    val scrollModifier = androidx.compose.foundation.c_2.m(
                        u_2.e(androidx.compose.foundation.layout.a_2.n(baseModifier, innerPadding)),
                        androidx.compose.foundation.c_2.k(composer)
                    )
                    val palette = primary as ColorPalette
                    val screenModifier = androidx.compose.foundation.c_2.e(scrollModifier, palette.screenBackground)
                    val fragment = host as NewMeetingFragment
                    val translator = owner as TranslationProvider
                    val tabState = holder as HomeFeedTabState
                    val participantQuery = extra as StateHolder
                    val columnPolicy = ColumnLayouts.measurePolicy(
                        androidx.compose.foundation.layout.c_2.c,
                        start,
                        composer,
                        0
                    )
                    val compoundKey = composer.P
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = androidx.compose.ui.b_2.e(composer, screenModifier)
                    val createNode = androidx.compose.ui.node.d_2.b
                    // The applier check is made once and its result reused for all three nested
                    // column nodes, since the composer does not change within this branch.
                    val validApplier = composer.a is NodeApplier
                    if (!validApplier) {
                        ComponentSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                    androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.f
                    androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
                    val setCompositeKey = androidx.compose.ui.node.d_2.j
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        CompositionHelpers.updateCompositeKey(compoundKey, composer, compoundKey, setCompositeKey)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    androidx.compose.runtime.e_2.h(composer, columnModifier, setModifier)
                    composer.startReplaceableGroup(-166649123)
                    var textSlot = composer.rememberedValue()
                    if (textSlot === empty) {
                        textSlot = StateFactories.newState("")
                        composer.updateRememberedValue(textSlot)
                    }
                    val searchText = textSlot as MutableStateHolder
                    composer.endReplaceableGroup()
                    val cardBackground = palette.cardBackground
                    val upperCardModifier = androidx.compose.foundation.c_2.e(baseModifier, cardBackground)
                    // The upper card gets outerPadding (24) as its second padding value and
                    // edgePadding (12) for the other three; the lower card reverses this, taking
                    // 24 as its last value.
                    var edgePadding = 12f
                    val outerPadding = 24f
                    val upperPadded = androidx.compose.foundation.layout.a_2.r(
                        upperCardModifier,
                        edgePadding,
                        outerPadding,
                        edgePadding,
                        edgePadding
                    )
                    val fieldSpacing = 16f
                    // The upper card column spaces its fields by 16 and aligns them at the start;
                    // the same spacing is used for the lower card.
                    val upperPolicy = ColumnLayouts.measurePolicy(
                        androidx.compose.foundation.layout.c_2.h(fieldSpacing),
                        start,
                        composer,
                        6
                    )
                    // Each nested column captures its own compound key and locals so that its node
                    // is keyed by its own position in the tree.
                    val upperKey = composer.P
                    val upperLocalMap = composer.currentCompositionLocalMap
                    val upperModifier = androidx.compose.ui.b_2.e(composer, upperPadded)
                    if (!validApplier) {
                        ComponentSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.e_2.h(composer, upperPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, upperLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != upperKey) {
                        CompositionHelpers.updateCompositeKey(upperKey, composer, upperKey, setCompositeKey)
                    }
                    androidx.compose.runtime.e_2.h(composer, upperModifier, setModifier)
                    val meetingState = uiState
                    // The first card's content is a composable block holding a MeetingUiCallback
                    // with tag 1; the lower cards use the same callback class with tags 2 and 3.
                    FormCards.FormCard(
                        null,
                        ComposableBlocks.block(926035794, MeetingUiCallback(translator, fragment, meetingState, 1), composer),
                        composer,
                        48,
                        1
                    )
                    val participantsLabel = translator.translateLabel("meetings.form_labels.participants")
                    val query = participantQuery.value as String
                    // The participants field reads the selected participants, search results and
                    // search flags fresh from the current state on each pass.
                    val selectedParticipants = (meetingState.value as NewMeetingUiState).participants.selectedParticipants
                    val searchResults = (meetingState.value as NewMeetingUiState).participants.searchResults
                    val isSearchLoading = (meetingState.value as NewMeetingUiState).participants.isSearchLoading
                    val isSearchEnabled = (meetingState.value as NewMeetingUiState).participants.isSearchEnabled
                    composer.startReplaceableGroup(678314210)
                    // The four participant callbacks are keyed on the fragment instance, each a
                    // FormFieldContent with its own tag, so they stay stable across recompositions
                    // of the same fragment.
                    val queryFragmentChanged = composer.changed(fragment)
                    var querySlot = composer.rememberedValue()
                    if (queryFragmentChanged || querySlot === empty) {
                        querySlot = FormFieldContent(fragment, 1)
                        composer.updateRememberedValue(querySlot)
                    }
                    val onQueryChange = querySlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678317219)
                    val addFragmentChanged = composer.changed(fragment)
                    var addSlot = composer.rememberedValue()
                    if (addFragmentChanged || addSlot === empty) {
                        addSlot = FormFieldContent(fragment, 3)
                        composer.updateRememberedValue(addSlot)
                    }
                    val onParticipantAdd = addSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678320292)
                    val removeFragmentChanged = composer.changed(fragment)
                    var removeSlot = composer.rememberedValue()
                    if (removeFragmentChanged || removeSlot === empty) {
                        removeSlot = FormFieldContent(fragment, 4)
                        composer.updateRememberedValue(removeSlot)
                    }
                    val onParticipantRemove = removeSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678323138)
                    val expandFragmentChanged = composer.changed(fragment)
                    var expandSlot = composer.rememberedValue()
                    if (expandFragmentChanged || expandSlot === empty) {
                        expandSlot = FormFieldContent(fragment, 5)
                        composer.updateRememberedValue(expandSlot)
                    }
                    val onParticipantsExpand = expandSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    ParticipantsFieldKt.ParticipantsField(
                        participantsLabel,
                        query,
                        null,
                        false,
                        selectedParticipants,
                        searchResults,
                        isSearchLoading,
                        isSearchEnabled,
                        onQueryChange,
                        onParticipantAdd,
                        onParticipantRemove,
                        onParticipantsExpand,
                        composer,
                        0,
                        0,
                        12
                    )
                    val dateLabel = translator.translateLabel("meetings.form_labels.date")
                    val dateText = (meetingState.value as NewMeetingUiState).schedule.dateLabel
                    val minDateMillis = (meetingState.value as NewMeetingUiState).schedule.minDateMillis
                    // Dates can be picked up to 30 days ahead.
                    val maxDateMillis = DateTime.now().plusDays(30).millis
                    val selectedDateMillis = (meetingState.value as NewMeetingUiState).schedule.selectedDateMillis
                    val timeZone = (meetingState.value as NewMeetingUiState).schedule.timeZone
                    composer.startReplaceableGroup(678347163)
                    // Clicking the date field is keyed on the tab state, while the chosen date is
                    // handled by a fragment-keyed callback.
                    val dateTabChanged = composer.changed(tabState)
                    var dateClickSlot = composer.rememberedValue()
                    if (dateTabChanged || dateClickSlot === empty) {
                        dateClickSlot = TabStateAction(tabState, 0)
                        composer.updateRememberedValue(dateClickSlot)
                    }
                    val onDateFieldClick = dateClickSlot as Function0<*>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678349701)
                    val dateFragmentChanged = composer.changed(fragment)
                    var dateSelectSlot = composer.rememberedValue()
                    if (dateFragmentChanged || dateSelectSlot === empty) {
                        dateSelectSlot = FormFieldContent(fragment, 6)
                        composer.updateRememberedValue(dateSelectSlot)
                    }
                    val onDateSelected = dateSelectSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    // DateField receives this fragment's child fragment manager together with the
                    // minimum, maximum, selected date and time zone.
                    val childFragmentManager: FragmentManager = fragment.childFragmentManager
                    DateFieldKt.DateField(
                        dateLabel,
                        dateText,
                        0L,
                        null,
                        false,
                        minDateMillis,
                        maxDateMillis,
                        selectedDateMillis,
                        timeZone,
                        onDateFieldClick,
                        onDateSelected,
                        childFragmentManager,
                        composer,
                        0,
                        0,
                        28
                    )
                    val durationLabel = translator.translateLabel("newmeeting_nav.duration")
                    val selectedDuration = (meetingState.value as NewMeetingUiState).schedule.selectedDuration
                    // A missing duration shows as an empty string; a selected duration of 30 shows
                    // as "30".
                    val durationText = selectedDuration?.toString() ?: ""
                    val durationPlaceholder = translator.translateLabel("newmeeting_nav.select_duration")
                    val requirability = RequirabilityType.Required
                    val durationOptions = (meetingState.value as NewMeetingUiState).schedule.durationOptions
                    composer.startReplaceableGroup(678376027)
                    val durationTabChanged = composer.changed(tabState)
                    var durationClickSlot = composer.rememberedValue()
                    if (durationTabChanged || durationClickSlot === empty) {
                        durationClickSlot = TabStateAction(tabState, 1)
                        composer.updateRememberedValue(durationClickSlot)
                    }
                    val onDurationFieldClick = durationClickSlot as Function0<*>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678378559)
                    val durationFragmentChanged = composer.changed(fragment)
                    var durationSelectSlot = composer.rememberedValue()
                    if (durationFragmentChanged || durationSelectSlot === empty) {
                        durationSelectSlot = FormFieldContent(fragment, 7)
                        composer.updateRememberedValue(durationSelectSlot)
                    }
                    val onDurationSelected = durationSelectSlot as Function1<*, *>
                    composer.endReplaceableGroup()
                    // The duration dropdown carries the duration icon, is marked required and
                    // lists the options from the current schedule state.
                    DropdownFieldKt.DropdownField(
                        durationLabel,
                        durationText,
                        0L,
                        com.jnj.prirero.events.R.drawable.ic_duration,
                        requirability,
                        false,
                        durationPlaceholder,
                        durationOptions,
                        onDurationFieldClick,
                        onDurationSelected,
                        composer,
                        27648,
                        36
                    )
                    // Closes the upper card column; the optional section and the lower card that
                    // follow are children of the outer column.
                    composer.endNode()
                    // The visibility flag both decides whether the optional section is drawn and
                    // sets the lower card's second padding value further down.
                    val sectionVisible = (meetingState.value as NewMeetingUiState).extraSection.isVisible
                    composer.startReplaceableGroup(-166512602)
                    if (sectionVisible) {
                        val section = (meetingState.value as NewMeetingUiState).extraSection
                        composer.startReplaceableGroup(-166506475)
                        val sectionChangeFragmentChanged = composer.changed(fragment)
                        var sectionChangeSlot = composer.rememberedValue()
                        // The section's change, open and toggle callbacks are all keyed on the
                        // fragment instance and remembered in separate groups.
                        if (sectionChangeFragmentChanged || sectionChangeSlot === empty) {
                            sectionChangeSlot = FormFieldContent(fragment, 8)
                            composer.updateRememberedValue(sectionChangeSlot)
                        }
                        val onSectionChange = sectionChangeSlot as Function1<*, *>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-166503009)
                        val sectionOpenFragmentChanged = composer.changed(fragment)
                        var sectionOpenSlot = composer.rememberedValue()
                        if (sectionOpenFragmentChanged || sectionOpenSlot === empty) {
                            sectionOpenSlot = MeetingFragmentAction(fragment, 3)
                            composer.updateRememberedValue(sectionOpenSlot)
                        }
                        val onSectionOpen = sectionOpenSlot as Function0<*>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-166500848)
                        val sectionToggleFragmentChanged = composer.changed(fragment)
                        var sectionToggleSlot = composer.rememberedValue()
                        if (sectionToggleFragmentChanged || sectionToggleSlot === empty) {
                            sectionToggleSlot = FormFieldContent(fragment, 2)
                            composer.updateRememberedValue(sectionToggleSlot)
                        }
                        val onSectionToggle = sectionToggleSlot as Function1<*, *>
                        composer.endReplaceableGroup()
                        OptionalSectionKt.OptionalSection(section, onSectionChange, onSectionOpen, onSectionToggle, composer, 0)
                    }
                    composer.endReplaceableGroup()
                    val lowerCardModifier = androidx.compose.foundation.c_2.e(baseModifier, cardBackground)
                    val topPadding: Float
                    // With the section visible the lower card's second value is 12, matching its
                    // sides; when hidden it is 0, so the lower card sits directly under the upper
                    // one.
                    if (sectionVisible) {
                        topPadding = edgePadding
                        edgePadding = topPadding
                    } else {
                        topPadding = 0f
                    }
                    val lowerPadded = androidx.compose.foundation.layout.a_2.r(
                        lowerCardModifier,
                        edgePadding,
                        topPadding,
                        edgePadding,
                        outerPadding
                    )
                    val lowerPolicy = ColumnLayouts.measurePolicy(
                        androidx.compose.foundation.layout.c_2.h(fieldSpacing),
                        start,
                        composer,
                        6
                    )
                    val lowerKey = composer.P
                    val lowerLocalMap = composer.currentCompositionLocalMap
                    val lowerModifier = androidx.compose.ui.b_2.e(composer, lowerPadded)
                    if (!validApplier) {
                        ComponentSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.e_2.h(composer, lowerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, lowerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != lowerKey) {
                        CompositionHelpers.updateCompositeKey(lowerKey, composer, lowerKey, setCompositeKey)
                    }
                    androidx.compose.runtime.e_2.h(composer, lowerModifier, setModifier)
                    // The second card's content uses MeetingUiCallback tag 2 and is always drawn
                    // when the form is not loading.
                    FormCards.FormCard(
                        null,
                        ComposableBlocks.block(-996057413, MeetingUiCallback(translator, fragment, meetingState, 2), composer),
                        composer,
                        48,
                        1
                    )
                    composer.startReplaceableGroup(678451926)
                    // A third card with tag 3 is drawn only when the options say a secondary card
                    // is shown.
                    if ((meetingState.value as NewMeetingUiState).options.showsSecondaryCard) {
                        FormCards.FormCard(
                            null,
                            ComposableBlocks.block(776228416, MeetingUiCallback(translator, fragment, meetingState, 3), composer),
                            composer,
                            48,
                            1
                        )
                    }
                    var deleteSlot = r_2.g(composer, false, 678483423)
                    if (deleteSlot === empty) {
                        deleteSlot = StateFactories.newState(false)
                        composer.updateRememberedValue(deleteSlot)
                    }
                    // The delete-dialog flag lives only in this composition, starting false, and
                    // is not part of the meeting UI state.
                    val deleteDialogVisible: StateHolder = deleteSlot as MutableStateHolder
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678485570)
                    // The delete button appears only when the options allow deletion; its
                    // remembered toggle with tag 0 acts on the dialog flag.
                    if ((meetingState.value as NewMeetingUiState).options.canDelete) {
                        composer.startReplaceableGroup(678488702)
                        var showDeleteSlot = composer.rememberedValue()
                        if (showDeleteSlot === empty) {
                            showDeleteSlot = DeleteDialogToggle(deleteDialogVisible, 0)
                            composer.updateRememberedValue(showDeleteSlot)
                        }
                        val onDeleteClick = showDeleteSlot as Function0<*>
                        composer.endReplaceableGroup()
                        ComponentSupport.DeleteButton(onDeleteClick, composer, 6)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(678492351)
                    // The confirmation dialog is shown while the flag is true; dismiss uses a
                    // toggle with tag 1 remembered without a key, and confirm is keyed on the
                    // fragment and also captures the flag.
                    if (deleteDialogVisible.value as Boolean) {
                        val deleteMessage = translator.translateLabel("newmeeting_nav.delete_alert.message")
                        val dismissLabel = translator.translateLabel("general.dismiss")
                        val deleteLabel = translator.translateLabel("newmeeting_nav.delete_button")
                        composer.startReplaceableGroup(678504895)
                        var hideDeleteSlot = composer.rememberedValue()
                        if (hideDeleteSlot === empty) {
                            hideDeleteSlot = DeleteDialogToggle(deleteDialogVisible, 1)
                            composer.updateRememberedValue(hideDeleteSlot)
                        }
                        val onDeleteDismiss = hideDeleteSlot as Function0<*>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(678507725)
                        val confirmFragmentChanged = composer.changed(fragment)
                        var confirmDeleteSlot = composer.rememberedValue()
                        if (confirmFragmentChanged || confirmDeleteSlot === empty) {
                            confirmDeleteSlot = com.pspdfkit.document.image.b_2(24, fragment, deleteDialogVisible)
                            composer.updateRememberedValue(confirmDeleteSlot)
                        }
                        val onDeleteConfirm = confirmDeleteSlot as Function0<*>
                        composer.endReplaceableGroup()
                        MessageDialogs.MessageDialog(
                            null,
                            deleteMessage,
                            null,
                            dismissLabel,
                            deleteLabel,
                            null,
                            onDeleteDismiss,
                            onDeleteConfirm,
                            0L,
                            0L,
                            0L,
                            0L,
                            composer,
                            1572864,
                            0,
                            3877
                        )
                    }
                    composer.endReplaceableGroup()
                    // The first endNode closes the lower card column and the second closes the
                    // outer column, mirroring the order in which they were started.
                    composer.endNode()
                    composer.endNode()
                }
            }
        }
    }

    /**
     * p1 is the content padding or actions scope, p2 the composer and p3 the change flags as a
     * Number; every branch returns Unit once drawing is done.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The image preview is drawn entirely by renderContent.
                renderContent(p1 as ContentPadding, p2 as ComposerHandle, (p3 as Number).toInt())
                Unit
            }

            1 -> {
                val scope = p1 as ActionsScope
                val composerHandle = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                // Skips the actions when the flags report no change and the composer is skipping,
                // keeping the previous actions.
                if ((changed and 0x11) == 16 && (composerHandle as Composer).skipping) {
                    (composerHandle as Composer).skipToGroupEnd()
                } else {
                    val composer = composerHandle as Composer
                    composer.startReplaceableGroup(-1057028537)
                    val searchState = owner as MutableStateHolder
                    // The link button is placed inside its own group so the slot layout after it
                    // is the same with or without a link.
                    val searching = EventListContentLambda.isSearching(searchState)
                    val empty = SlotMarkers.empty
                    if (!searching) {
                        // A blank URL counts as absent: "   " becomes null, so the link button is
                        // not drawn.
                        var actionUrl = EventListContentLambda.readStateValue(extra as StateHolder).actionUrl
                        if (actionUrl == null || actionUrl.isBlank()) {
                            actionUrl = null
                        }
                        if (actionUrl != null) {
                            val fragment = host as EventListFragment
                            val translator = primary as TranslationProvider
                            composer.startReplaceableGroup(637593603)
                            // The link callback is keyed on both the fragment and the URL, again
                            // combined with or so both changed calls always run.
                            val linkChanged = composer.changed(fragment) or composer.changed(actionUrl)
                            var linkSlot = composer.rememberedValue()
                            if (linkChanged || linkSlot === empty) {
                                linkSlot = com.pspdfkit.document.image.b_2(10, fragment, actionUrl)
                                composer.updateRememberedValue(linkSlot)
                            }
                            val onLinkClick = linkSlot as Function0<*>
                            composer.endReplaceableGroup()
                            // The link button's content is a composable block showing translated
                            // text with tag 0.
                            androidx.compose.material.d0_2.a(
                                onLinkClick,
                                null,
                                false,
                                null,
                                ComposableBlocks.block(-1764249371, EventListButtonContent(translator, 0), composer),
                                composer,
                                24576,
                                14
                            )
                        }
                    }
                    composer.endReplaceableGroup()
                    // The search flag is read again for the search toggle, which is drawn whether
                    // or not searching is active.
                    val searchActive = EventListContentLambda.isSearching(searchState)
                    val translator = primary as TranslationProvider
                    val searchDescription = translator.translate("eventslist.accessibility.search_events_button")
                    composer.startReplaceableGroup(-1056987603)
                    val stateChanged = composer.changed(uiState)
                    val fragment = host as EventListFragment
                    // The search callback is rebuilt when the UI state, fragment or tab state
                    // changes, and it also captures the search state.
                    val fragmentChanged = composer.changed(fragment) or stateChanged
                    val tabState = holder as HomeFeedTabState
                    val searchInputsChanged = fragmentChanged or composer.changed(tabState)
                    val uiStateRef = uiState
                    var searchSlot = composer.rememberedValue()
                    if (searchInputsChanged || searchSlot === empty) {
                        val callback = EventListCallback(0, fragment, tabState, uiStateRef, searchState)
                        composer.updateRememberedValue(callback)
                        searchSlot = callback
                    }
                    val onSearchClick = searchSlot as Function0<*>
                    composer.endReplaceableGroup()
                    // The search toggle gets the translated accessibility description, the current
                    // active flag and the remembered callback.
                    androidx.camera.core.e_2.y(searchDescription, searchActive, onSearchClick, 0, composer, 0)
                    // The add button is shown only when not searching and the list state allows
                    // adding; its content uses tag 1.
                    if (!EventListContentLambda.isSearching(searchState) &&
                        EventListContentLambda.readStateValue(extra as StateHolder).showsAddButton
                    ) {
                        composer.startReplaceableGroup(-1056964335)
                        val addFragmentChanged = composer.changed(fragment)
                        var addSlot = composer.rememberedValue()
                        if (addFragmentChanged || addSlot === empty) {
                            addSlot = EventListFragmentAction(fragment, 1)
                            composer.updateRememberedValue(addSlot)
                        }
                        val onAddClick = addSlot as Function0<*>
                        composer.endReplaceableGroup()
                        androidx.compose.material.d0_2.a(
                            onAddClick,
                            null,
                            false,
                            null,
                            ComposableBlocks.block(-2133684654, EventListButtonContent(translator, 1), composer),
                            composer,
                            24576,
                            14
                        )
                    }
                }
                Unit
            }

            2 -> {
                // The event list body is drawn by the kind 2 branch of renderContent.
                renderContent(p1 as ContentPadding, p2 as ComposerHandle, (p3 as Number).toInt())
                Unit
            }

            else -> {
                // The fallback covers the new-meeting form built by the first constructor, which
                // renderContent draws in its own fallback branch.
                renderContent(p1 as ContentPadding, p2 as ComposerHandle, (p3 as Number).toInt())
                Unit
            }
        }
    }
}
