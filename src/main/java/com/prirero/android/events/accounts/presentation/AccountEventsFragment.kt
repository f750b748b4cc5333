/*
 * Renders a fragment screen in Compose that lists an account's installed events and pending
 * invitations, with a delete-account button and a confirmation dialog for deleting an event or the
 * account. The view model's screenState flow drives the whole screen: each new value recomposes
 * the list and decides which dialog, if any, is shown. Clicks and dialog buttons only call back
 * into the view model and change nothing locally. Both dialogs share the same dismiss call.
 * onResume announces the screen title to accessibility services.
 */
package com.prirero.android.events.accounts.presentation

import accountevents.AccountEventsCallback
import accountevents.AccountEventsViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.prirero.android.fragments.CoreFragment
import components.ConfirmationDialog
import components.EventItem
import app.activation.compose.LandingPageDirections
import ef.aa_2
import navigation.NavDirection
import app.services.AppContainer
import styles.DialogColors
import theme.LocalColorPalette as mainDefaultState
import accessibility.AccessibilityAnnouncer

class AccountEventsFragment : CoreFragment() {

    /**
     * The viewModels delegate creates the view model on first access and keeps it across
     * configuration changes; the factory gets this fragment and its arguments bundle, which may be
     * null.
     */
    val viewModel: AccountEventsViewModel by viewModels {
        AccountEventsViewModelFactory(
            this,
            arguments,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it is torn
            // down with the fragment's view rather than when the ComposeView is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // The state may be null; every read below uses safe calls, so a null state shows
                // empty lists and no dialog.
                val state by viewModel.screenState.collectAsState()
                LazyColumn {
                    // A null list shows no rows; only installed events get a click handler, which
                    // passes the whole event object to the view model.
                    items(state?.installedEvents.orEmpty()) { event ->
                        EventItem(
                            eventName = event.eventName,
                            eventDomain = event.nodeUrl,
                            eventId = event.eid,
                            onClick = { viewModel.onEventClick(event) },
                        )
                    }
                    // Invitations with a null name, URL or eid show empty strings, and they are
                    // drawn as cached items with no click handler.
                    items(state?.invitations.orEmpty()) { invitation ->
                        EventItem(
                            eventName = invitation.name.orEmpty(),
                            eventDomain = invitation.nodeUrl.orEmpty(),
                            eventId = invitation.eid.orEmpty(),
                            isCached = true,
                        )
                    }
                    // The delete-account action opens the confirmation dialog below.
                    item { TextButton(onClick = { AccountEventsCallback(this@AccountEventsFragment, 5).invoke() }) { Text(trHelper.translate(aa_2.a(7209))) } }
                }
                // An open event dialog selects deletion of that event; otherwise the flag selects
                // deletion of the account.
                val eventDialog = state?.deleteEventDialogState
                if (eventDialog != null) {
                    // The eid handed to the dialog is the one the confirm button later passes to
                    // onConfirmDeleteEvent.
                    DeleteEventDialog(eventName = eventDialog.eventName, eid = eventDialog.appEIDPIDToDelete)
                } else if (state?.shouldShowDeleteAccountDialog == true) {
                    // A null or false flag shows nothing; the account id is used as the name in
                    // the dialog header.
                    DeleteAccountDialog(viewModel.accountId)
                }
            }
        }
    }

    override fun onResume() {
        // super runs first so the base fragment finishes its own resume work before the
        // announcement.
        super.onResume()
        // Announce the screen title to accessibility services
        AccessibilityAnnouncer().announce(
            AppContainer.userSessionServiceProvider().translate("eventslist.accessibility.account_title"),
        )
    }

    /**
     * Builds the header as the translated title plus the event name in double quotes, e.g. a title
     * of Delete and a name of Expo gives Delete "Expo". The remembered callbacks are recreated
     * only when the view model instance changes.
     */
    @Composable
    fun DeleteEventDialog(eventName: String, eid: String) {
        val ct = mainDefaultState.current

        ConfirmationDialog(
            headerText = "${trHelper.translate("eventslist.alertdeletion.title")} \"$eventName\"",
            accessibilityContent = trHelper.translate("eventslist.accessibility.delete_event"),
            body = trHelper.translate("eventslist.alertdeletion.message"),
            onDismissClick = remember(viewModel) { { viewModel.dismissConfirmDialog() } },
            onConfirmClick = remember(viewModel) { { viewModel.onConfirmDeleteEvent(eid) } },
            dismissText = trHelper.translate("eventslist.alertdeletion.cancel"),
            confirmText = trHelper.translate("eventslist.alertdeletion.confirm"),
            containerColor = DialogColors.container,
            confirmColor = ct.toolbar,
            dismissColor = ct.red,
            contentColor = DialogColors.content,
        )
    }

    /**
     * Uses one translation key for both the header title and the confirm button label.
     * onConfirmDeleteAccount takes no argument, so the view model chooses which account to delete.
     */
    @Composable
    fun DeleteAccountDialog(accountName: String) {
        val ct = mainDefaultState.current
        // This is the same key as the label of the delete-account button in the list, so both show
        // the same text.
        val titleKey = aa_2.a(7209)

        ConfirmationDialog(
            headerText = "${trHelper.translate(titleKey)} \"$accountName\"",
            accessibilityContent = trHelper.translate("eventslist.accessibility.delete_account"),
            body = trHelper.translate("account.deletion.text"),
            onDismissClick = remember(viewModel) { { viewModel.dismissConfirmDialog() } },
            onConfirmClick = remember(viewModel) { { viewModel.onConfirmDeleteAccount() } },
            dismissText = trHelper.translate("account.deletion.cancel"),
            confirmText = trHelper.translate(titleKey),
            containerColor = DialogColors.container,
            confirmColor = ct.toolbar,
            dismissColor = ct.red,
            contentColor = DialogColors.content,
        )
    }

    companion object {
        const val ACCOUNT = "account"

        /**
         * Recomposes the delete-account dialog with the caller's composer (the restart lambda of
         * the merged composable callbacks calls it); [changed] is the stored change mask.
         */
        @JvmStatic
        fun invokeDeleteAccountDialog(fragment: AccountEventsFragment, accountName: String, changed: Int, composer: Composer, force: Int?): Any {
            // The lambda captures the fragment and the name, so the dialog uses that fragment's
            // view model and translations. The stored mask is passed on with its lowest bit set.
            val content: @Composable () -> Unit = { fragment.DeleteAccountDialog(accountName) }
            (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
            return Unit
        }

        /**
         * Wraps the account string in LandingPageDirections. JvmStatic lets Java callers invoke it
         * without going through the companion instance.
         */
        @JvmStatic fun navDirection(account: String): NavDirection {
            return LandingPageDirections(account)
        }
    }
}
