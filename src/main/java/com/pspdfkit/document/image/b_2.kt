/*
 * Runs one stored action chosen by an integer tag. Each instance holds the tag and two untyped
 * values, and calling it with no arguments casts those values to the types that tag expects, then
 * performs the matching navigation, dialog, view-model call, callback or state change. The result
 * is whatever the chosen branch yields: Unit, null, a Boolean, or the return value of a delegated
 * call. If the receiver or argument has the wrong type for its tag, a ClassCastException is thrown
 * when the action is invoked, not when it is built. Any tag outside 0 through 28 falls through to
 * the web view media picker.
 */
package com.pspdfkit.document.image

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.attendance.form.MetadataFormState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.branding.ComposeUtils
import app.documents.navigation.DocumentArgsFactory
import app.branding.NavDocArguments
import app.eventdialog.DeleteEventDialogState
import app.eventlist.model.EventRowInfo
import app.services.AppContainer
import captions.CaptionItem
import app.network.interceptor.AppHelpers
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.NewAccountEvent
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.bottombar.BottomBarGlobalController
import com.prirero.android.events.accounts.presentation.AccountEventsFragment
import com.prirero.android.events.accounts.presentation.onConfirmDeleteEvent
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import com.prirero.android.fragments.dialogs.FilePickerDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.leads.lookup.search.presentation.LeadLookupFragment
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.modules.meeting.data.MeetingLocation
import com.prirero.android.offline.ConnectionStateProvider
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.spotmanmenu.SpotManMenuViewModel
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.player.view.PrireRoPlayerView
import app.services.ServiceLocator
import feed.blocks.CardBlock
import feed.blocks.CommentBlock
import feed.blocks.TopicBlock
import legal.LegalRequirementState
import androidx.compose.runtime.MutableState as MutableStateHolder
import androidx.compose.runtime.State as StateHolder
import text.StringTable

/**
 * Runs one of several bound actions, selected by [tag], on [receiver] and [argument].
 */
class b_2(
    @JvmField val tag: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * The when is an expression, so the last value of each branch is returned. Branches that end
     * in a single delegated call pass that call's own result back to the caller.
     */
    override fun invoke(): Any? = when (tag) {
        0 -> CameraImagePickerFragment.n(receiver as CameraImagePickerFragment, argument as Context)
        1 -> {
            val activity = receiver as PrireRoActivity
            val email = argument as String
            val direction = EventListFragment.navDirection(false)
            // The email is put into the direction's argument bundle under "new_account" before
            // navigate runs, so it is sent along with that navigation request.
            direction.arguments.putString("new_account", email)
            activity.navController.navigate(direction, NavDocArguments.onlineNavOptions())
            // This branch returns null, not Unit, unlike most other branches.
            null
        }
        2 -> {
            val policy = receiver as LegalRequirementState
            val fragment = argument as Fragment
            val url = policy.link
            // isPdf is true only for a non-null link that ends in ".pdf" with matching case. A
            // link such as "terms.PDF", or a null link, takes the dialog path instead.
            val isPdf = url?.endsWith(".pdf") == true
            val text = policy.text
            if (isPdf) {
                // url!! cannot throw here because isPdf already requires a non-null url. A null
                // policy id is replaced by an empty string through orEmpty.
                ComposeUtils.findNavController(fragment).navigate(
                    R.id.fragment_pdf_loading,
                    DocumentArgsFactory.createBundle(
                        null,
                        PDFDocument(policy.id.orEmpty(), url!!, text, true),
                    ),
                    null,
                )
            } else {
                // If the fragment has no activity, no dialog is created and the branch still
                // returns Unit.
                fragment.activity?.let {
                    val dialog = PolicyDialog()
                    val args = Bundle()
                    args.putString("title_policy_arg", policy.label)
                    args.putString("text_policy_arg", text)
                    args.putString("url_policy_arg", url)
                    dialog.arguments = args
                    // The dialog reads the label, text and url from its arguments under these
                    // fixed keys, and it is shown under the "policy_dialog" tag.
                    dialog.show(it.supportFragmentManager, "policy_dialog")
                }
            }
            Unit
        }
        // Toggles acceptance by passing the negation of the current flag to the callback. For
        // example, isAccepted true sends false.
        3 -> {
            (receiver as (Boolean) -> Unit).invoke(!(argument as LegalRequirementState).isAccepted)
            Unit
        }
        4 -> {
            val presenter = receiver as ActivationEmailSuccessPresenter
            // The digits are read from the state at the moment of invocation, not when this object
            // was created.
            val digits = (argument as MutableStateHolder<String>).value
            val data = EmailPinRequestData(digits, presenter.temporaryToken, presenter.formValues)
            val id = ActivationPagePresenter.pageIndex
            // The validation result is observed with the view model's lifecycle owner and the
            // presenter's lazily created observer. This throws if userSession is not an
            // ActivationPageViewModel.
            ServiceLocator.accountDataModel.value
                .validateTokenInvitation(data, id)
                .observe(
                    (presenter.userSession as ActivationPageViewModel).lifecycleOwner,
                    presenter.screenStateLazy.value as Observer<Any?>
                )
            Unit
        }
        5 -> {
            val presenter = receiver as ActivationEmailSuccessPresenter
            val email = argument as String
            val viewModel = presenter.userSession as ActivationPageViewModel
            viewModel.sendEvent(NewAccountEvent(email))
            Unit
        }
        // The callback runs before the flag is set to true, so a callback that reads the same
        // state sees the old value.
        6 -> {
            (receiver as () -> Unit)()
            (argument as MutableStateHolder<Boolean>).value = true
            Unit
        }
        7 -> {
            (receiver as (NavigationBarAction) -> Unit).invoke(argument as NavigationBarAction)
            Unit
        }
        // Returns whatever onConfirmDeleteEvent returns for the given string.
        8 -> (receiver as AccountEventsFragment).viewModel.onConfirmDeleteEvent(argument as String)
        9 -> {
            val f = receiver as EventListFragment
            // When the flag is set, the search text is replaced with a string-table entry and the
            // flag is cleared. Otherwise the account is opened, and the flag stays false.
            if ((argument as MutableStateHolder<Boolean>).value) {
                f.viewModel.onSearchTextChanged(StringTable.get(62))
                argument.value = false
            } else {
                f.viewModel.openAccount(f)
            }
            Unit
        }
        10 -> {
            (receiver as EventListFragment).openPolicyLink(argument as String)
            Unit
        }
        11 -> {
            val f = receiver as EventListFragment
            // Only the id held by the dialog state is passed to deleteEvent, not the state object
            // itself.
            f.viewModel.deleteEvent((argument as DeleteEventDialogState).appEIDPIDToDelete)
            Unit
        }
        12 -> {
            (receiver as EventListFragment).viewModel.onEventClicked(argument as EventRowInfo)
            Unit
        }
        13 -> {
            val f = receiver as CaptionsBottomSheetDialogFragment
            // The track is handled first and the sheet is dismissed afterwards.
            f.onTrackClicked(argument as CaptionItem)
            f.dismiss()
            Unit
        }
        14 -> FilePickerDialog.clickOptionRow(receiver as () -> Unit, argument as FilePickerDialog)
        15 -> SyncFragment.onSyncDocumentLoaded(receiver as SyncFragment, argument as NavDoc)
        16 -> {
            // Tags 16, 18 and 20 each pass a block's id and its action to the same kind of
            // callback. Tags 18 and 20 then return true, while tag 16 returns Unit.
            val onTakeAction = receiver as (String, AppScriptInfo?) -> Unit
            val card = argument as CardBlock
            onTakeAction(card.id, card.action)
            Unit
        }
        // Tags 17 and 19 only compare the string with the block id and return the match as a
        // Boolean, with no other effect.
        17 -> (receiver as String) == (argument as CommentBlock).id
        18 -> {
            val onTakeAction = receiver as (String, AppScriptInfo?) -> Unit
            val c = argument as CommentBlock
            onTakeAction(c.id, c.feedAction)
            true
        }
        19 -> (receiver as String) == (argument as TopicBlock).id
        20 -> {
            val onTakeAction = receiver as (String, AppScriptInfo?) -> Unit
            val t = argument as TopicBlock
            onTakeAction(t.id, t.feedAction)
            true
        }
        21 -> {
            val playerView = receiver as PrireRoPlayerView
            val captionsState = argument as MutableStateHolder<Boolean>
            // Turning captions off takes three steps: the controller's track selection is reset,
            // the shared flag is cleared, and the view hides its subtitles.
            AppHelpers.playerController.setTrackSelection()
            captionsState.value = false
            playerView.setShowSubtitles(false)
            Unit
        }
        22 -> (receiver as (MetadataFormState) -> Unit).invoke(argument as MetadataFormState)
        // If the keyboard controller is null, hide is skipped but the search still runs. The
        // branch returns onSearchClicked's result.
        23 -> {
            // The lookup's search button: the keyboard goes away before the search starts.
            (receiver as SoftwareKeyboardController?)?.hide()
            (argument as LeadLookupFragment).viewModel.onSearchClicked()
        }
        24 -> {
            val fragment = receiver as NewMeetingFragment
            (argument as MutableStateHolder<Boolean>).value = false
            fragment.viewModel.deleteMeeting()
            Unit
        }
        // The receiver runs first, then the argument callback is invoked with null.
        25 -> {
            (receiver as () -> Unit)()
            (argument as (Any?) -> Unit)(null)
            Unit
        }
        26 -> {
            (receiver as (MeetingLocation) -> Unit).invoke(argument as MeetingLocation)
            Unit
        }
        27 -> {
            val connectionStateProvider = receiver as ConnectionStateProvider
            // If the state is true, the home tab is selected through the bottom bar controller. If
            // it is false, the provider is asked to check the backend state.
            if ((argument as StateHolder<Boolean>).value) {
                (AppContainer.bottomBarController.value as BottomBarGlobalController).selectHome()
            } else { connectionStateProvider.verifyBackendState() }
            Unit
        }
        // Returns whatever onReload returns.
        28 -> SpotManMenuViewModel.onReload(receiver as SpotManMenuViewModel, argument as RowNavDoc)
        else -> PrireRoWebView.showMediaPicker(receiver as PrireRoActivity, argument as ValueCallback<Array<Uri>>?)
    }
}
