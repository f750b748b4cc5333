/*
 * Base fragment for activation pages that turns queued ActivationPageEvent objects into
 * navigation, dialogs and toasts. Unless handsOwnEvents is set, onViewCreated collects
 * stateProvider.pageState and passes the first queued event to handleViewModelEvent, which acts on
 * it and then removes it by eventId. Both lateinit fields, stateProvider and presenter, must be
 * assigned before the view is created. Between onStart and onStop the host window pans with the
 * keyboard always hidden, and the window's previous mode is put back on stop.
 */
package com.prirero.android.activation.activationpage.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.view.WindowManager
import android.widget.Toast
import androidx.navigation.NavOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.clearBackStackNavOptions
import common.navController
import common.showBackEndErrorDialog
import app.i18n.AndroidUtils

abstract class ActivationPageFragmentCompose : CoreFragment() {

    /**
     * Source of pageState and of the queue that removeEvent trims; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var stateProvider : ActivationPageViewModel
    /**
     * Gets dialog callbacks; onDestroyView casts it to ActivationPagePresenter, so it must be one.
     */
    lateinit var presenter : ActivationPageListener

    override fun getViewName() = "activation"

    // The dialog buttons only require an initialized presenter.
    private fun handlePositiveDialogClick(dialog: DialogInterface, which: Int) {
        presenter
    }

    private fun handleNegativeDialogClick(dialog: DialogInterface, which: Int) {
        presenter
    }

    private fun handleAccountDialogClick(event: ActivationPageEvent, dialog: DialogInterface, which: Int) {
        SyncParams.openedFromEventList(false).isAnInvitation(false)
        navController(this)
        throw NullPointerException()
    }

    private fun handleHideProgressClick(dialog: DialogInterface, which: Int) {
        ((presenter as ActivationEventLoginPresenter).view as ActivationPageViewModel).hideProgressBar()
    }

    /**
     * Handles one event and then removes it. Singleton events are matched by equality with their
     * INSTANCE, data-carrying ones by type. An event that matches no branch, such as
     * AlertDialogEvent or BundleEvent, does nothing here but is still removed.
     */
    open fun handleViewModelEvent(event: ActivationPageEvent) {

            when (event) {
                ShowActivationListPage.INSTANCE -> navController(this).navigate(R.id.to_fragment_activation_list, null, null)
                ShowActivationAccountLoginLanding.INSTANCE -> navController(this).navigate(R.id.to_fragment_account_login_landing, null, null)
                ShowActivationEmailLogin.INSTANCE -> navController(this).navigate(R.id.to_fragment_email_login, null, null)
                ShowActivationEventLogin.INSTANCE -> navController(this).navigate(R.id.to_fragment_event_login, null, null)
                ShowActivationSso.INSTANCE -> navController(this).navigate(R.id.to_fragment_sso, null, null)
                ShowActivationUniversalLogin.INSTANCE -> navController(this).navigate(R.id.to_fragment_universal_login, null, null)
                ShowActivationWithScan.INSTANCE -> {
                    // The scan destination gets a fresh WebViewNavDoc, serialized under the
                    // "nav_doc" key.
                    val navDoc = WebViewNavDoc()
                    val bundle = Bundle()
                    bundle.putSerializable("nav_doc", navDoc)
                    navController(this).navigate(R.id.to_fragment_activation_scan, bundle, null)
                }
                ShowNoInternetDialog.INSTANCE -> NoInternetDialog().show(childFragmentManager, "no_internet_dialog")
                is ShowFragment -> showFragment(
                    event.fragmentId,
                    event.arguments,
                    event.addToBackStack,
                    event.replace
                )
                is NewAccountEvent -> navController(this).navigate(EventListFragment.newEmailLoginAcceptedDirection(
                    event.account
                ), clearBackStackNavOptions())
                is ShowBackEndError -> {
                    // A null message falls back to the key "general.operation_failed".
                    showBackEndErrorDialog(childFragmentManager, event.errorCode, event.message ?: "general.operation_failed")
                }
                is ToastEvent -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
                is LegalRequirementsEvent -> {
                    // The dialog's callback reports event.title through presenter.displayError.
                    // The requirements travel as a serializable argument under
                    // "legal_requirements".
                    val dialogFragment = EventPolicyDialog.newInstance { presenter.displayError(event.title) }
                    val bundle = Bundle()
                    bundle.putSerializable("legal_requirements", event.legalRequirements)
                    dialogFragment.arguments = bundle

                    dialogFragment.show(childFragmentManager, "event_policy_dialog")
                }
                is ConfirmDialogEvent -> {
                    val builder = MaterialAlertDialogBuilder(requireActivity(), 0)
                    builder.setTitle(title)
                    builder.setMessage(event.message)
                    // A button is added only for a non-empty label, so an event with two empty
                    // labels shows a dialog with neither button.
                    if (event.positiveButtonLabel.isNotEmpty()) {
                        builder.setPositiveButton(event.positiveButtonLabel) { dialog, which ->
                            handlePositiveDialogClick(dialog, which)
                        }
                    }
                    if (event.negativeButtonLabel.isNotEmpty()) {
                        builder.setNegativeButton(event.negativeButtonLabel) { dialog, which ->
                            handleNegativeDialogClick(dialog, which)
                        }
                    }
                    builder.show()
                }

            }

            // Removal runs after every branch. Without it the same event would stay first in the
            // queue and be handled again on the next pageState emission.
            stateProvider.removeEvent(event.eventId)
    }


    /**
     * Clears the password scores that ResultObserver caches, so they do not outlive the view; the
     * cast throws if the presenter is not an ActivationPagePresenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as ActivationPagePresenter).passwordScores.clear()
    }


    /**
     * Allows to restore the original value in case we have changed it in the [setSoftKeyboardInputMode] method.
     */
    private var currentSoftInputMode: Int = 0


    /** True for a page whose composable hands its events to handleViewModelEvent itself (universal login). */
    open val handsOwnEvents = false

    /**
     * The page's queued events reach handleViewModelEvent one by one while the view lives, unless
     * the page's composable hands them over itself, so no event is handled twice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!handsOwnEvents) viewLifecycleOwner.lifecycleScope.launch {
            // Only the head of the queue is handled per emission; a later event is reached when a
            // new state arrives after the head was removed. Collection stops when the view's
            // lifecycle scope ends.
            stateProvider.pageState.collect { state -> state.events.firstOrNull()?.let(::handleViewModelEvent) }
        }
    }

    override fun onStart() {
        super.onStart()

        // Saving must come first; in the reverse order the saved value would be the mode set on
        // the next line.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
    }

    override fun onStop() {
        super.onStop()
        AndroidUtils.hideKeyboardIn(requireContext(), view)
        // The host must be a PrireRoActivity. A missing window leaves the mode as it is.
        restoreSoftInputMode(activity as PrireRoActivity)
    }


    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity?) {
        prireRoActivity?.window?.setSoftInputMode(currentSoftInputMode)
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // With no activity or window, SOFT_INPUT_STATE_UNCHANGED is saved, so restoring it leaves
        // the keyboard state as it is.
        currentSoftInputMode = activity?.window?.attributes?.softInputMode ?: WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
    }

    /**
     * Sets the [WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN] and
     * [WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN] flags that should be set on
     * the window of the activity when the fragment is started.
     */
    private fun setSoftKeyboardInputMode() {
        activity?.window?.setSoftInputMode(

            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    /**
     * Picks the NavOptions, and clearBackStack wins. Otherwise addToBackStack false pops up to and
     * including id before navigating, and true uses default navigation. For example, (id, b,
     * false) pops to id, while (id, b, false, true) clears the back stack, as openSyncForCode
     * does.
     */
    fun showFragment(
        id: Int,
        bundle: Bundle?,
        addToBackStack: Boolean,
        clearBackStack: Boolean = false
    ) {
        val options = when {
            clearBackStack -> clearBackStackNavOptions()
            !addToBackStack -> NavOptions.Builder().setPopUpTo(id, true).build()
            else -> null //default navigation
        }

        navController(this).navigate(id, bundle, options)
    }
}
