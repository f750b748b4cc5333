/*
 * Implements a zero-argument function object that, when invoked, casts target to the type its
 * caseIndex expects and runs one deferred action, returning the action's result or Unit. Cases 0
 * to 6 drive the activation screens: they validate input held by a view or state provider, write
 * error messages into its state flow and announce the error count for accessibility, or else show
 * loading and start a network or legal-requirements request through a callback. Those cases share
 * the static legalRequirements list and saveAcceptedLegalRequirements on ActivationPagePresenter.
 * The remaining cases are short UI actions: reading a value, dismissing a dialog, navigating up,
 * setting a flag or toggling a camera torch.
 */
package app.activation

import accessibility.AccessibilityAnnouncer
import androidx.camera.core.Camera
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation
import androidx.compose.ui.focus.FocusManager
import coil.compose.AsyncImagePainter
import androidx.lifecycle.switchMap
import app.net.handler.NetworkRequester
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.ActivationInfoObserver
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.activation.activationpage.presentation.EventPolicyLoadCallback
import com.prirero.android.activation.activationpage.presentation.ShowNoInternetDialog
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.EventLoginLegalCallback
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginStateProvider
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoStateProvider
import com.prirero.android.attendancescanner.ui.DashboardTabState
import com.prirero.android.bottombar.BottomBarGlobalController
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.functions.ShowInAppMessageFunction
import com.prirero.android.functions.StepsFunction
import com.prirero.android.homefeed.BlockedUserFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.leads.details.presentation.CompleteProfileTabState
import com.prirero.android.leads.list.data.LeadsPagingSource
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.offline.OfflineDialog
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.player.PlayerFragment
import app.services.ServiceLocator
import activation.callbacks.EmailLoginPresenter
import activation.callbacks.ResponseCallback
import app.feed.HomeFeedUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import app.i18n.NetworkUtils
import app.network.interceptor.ContentState
import app.network.interceptor.OfflineHomeState
import androidx.compose.runtime.State
import app.activation.sso.ActivationErrorState
import app.activation.ActivationAccountRecoverPasswordUiState
import app.activation.sso.ActivationSsoPresenter
import text.StringTable
import app.activation.login.ActivationLoginCallback
import app.activation.login.ActivationPagePresenter as UniversalLoginPresenter
import app.branding.ViewUtils

/**
 * Runs one of several deferred actions on [target], chosen by [caseIndex].
 */
class CallbackDispatcher(
    val target: Any,
    val caseIndex: Int,
) : () -> Any? {

    /**
     * Each branch casts target without a check, so a target that does not match its caseIndex
     * throws ClassCastException. Any index outside 0 to 27, negative ones included, falls to the
     * final torch branch, which expects a Ref.ObjectRef.
     */
    override fun invoke(): Any? {
        // This tag is fetched on every call, but only the activation-code lookups in cases 3 and 4
        // pass it on to getLegalRequirementsForBrandAndShortCode.
        val legalRequirementsTag = StringTable.get(6431)
        return when (caseIndex) {
            0 -> {
                // Case 0 validates the recovery email and then requests a password reset.
                val presenter = target as RecoverPasswordPresenter
                val view = presenter.view
                val email = view.email.value
                var isEmailValid = true
                // Only the presence of "@" is checked, so "a@" passes and "abc" fails. A failure
                // announces exactly one error.
                if (!email.contains("@")) {
                    (ServiceLocator.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(1)
                    val emailErrorMessage = presenter.translate("account.email.invalid")
                    // The new state is built from the current email input state with only its
                    // error message replaced.
                    view._screenState.update { state ->
                        ActivationAccountRecoverPasswordUiState(state.emailInputState.copy(errorMessage = emailErrorMessage))
                    }
                    isEmailValid = false
                }

                // The reset starts only when the email passed and the device is online. When
                // offline, only the no-internet event is sent and no loading is shown.
                if (isEmailValid) {
                    if (NetworkUtils.isOnline()) {
                        (view as ActivationPageViewModel).showLoading()
                        // This reads the email value again instead of using the local copy, so an
                        // edit made in between would be sent.
                        presenter.resetPassword(view.email.value, presenter.appSchemeId)
                    } else {
                        (view as ActivationPageViewModel).sendEvent(ShowNoInternetDialog.INSTANCE)
                    }
                }
                Unit
            }

            1 -> {
                // Case 1 chooses the online or offline source from connectivity at the moment of
                // the call. Its switchMap result is returned from invoke, so the caller must
                // observe it for ActivationInfoObserver to run.
                val viewModel = target as ActivationViewModel
                val isOnline = NetworkUtils.isOnline()
                val activationDataModel = viewModel.activationDataModel
                (
                    if (isOnline) activationDataModel.loadActivationInfoOnline()
                    else activationDataModel.loadActivationInfoOffline()
                ).switchMap(ActivationInfoObserver(viewModel))
            }

            // Case 2 returns the flag's current value once, without observing later changes.
            2 -> (target as ActivationDataModel).canActivateWithPublicApp.value
            3 -> {
                // Case 3 handles the email login submit. The input is either an email or an
                // activation code, and the two are told apart only by "@".
                val presenter = target as EmailLoginPresenter
                val view = presenter.view
                val stateProvider = view as ActivationEmailStateProvider
                val email = stateProvider.getEmail()
                // takeIf turns blank names into null, so execute receives null rather than an
                // empty or whitespace name.
                val firstName = stateProvider.firstName.value.takeIf { it.isNotBlank() }
                val lastName = stateProvider.lastName.value.takeIf { it.isNotBlank() }
                val areNamesFilled = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
                // Example: with isNonUniqueEmailAllowed true, firstName "Ann" and a blank
                // lastName, areNamesFilled is false, canLogin is false and isOptionalFieldMissing
                // becomes true, so the error branch runs. When non-unique emails are not allowed,
                // canLogin is always true and names are never required.
                val canLogin = !(presenter.isNonUniqueEmailAllowed && !areNamesFilled)
                // The accepted requirements are stored before any validation, so they are stored
                // even when this attempt ends in error messages or in the activation code lookup.
                ActivationPagePresenter.saveAcceptedLegalRequirements()
                // The count is taken from the shared static list, not from the view's state, and
                // it is taken after that list has been saved.
                val unacceptedCount = ActivationPagePresenter.legalRequirements.count { !it.isAccepted }
                val areRequiredFieldsMissing = unacceptedCount > 0
                val isEmailEmpty = email.isBlank()
                val isOptionalFieldMissing = presenter.isNonUniqueEmailAllowed && !canLogin

                // This branch is tested first, so an activation code is looked up even while legal
                // requirements are still unaccepted. A blank input never reaches it.
                if (!isEmailEmpty && !email.contains("@")) {
                    // Input without "@" is treated as an activation code
                    ServiceLocator.legalRequirementsManagerProvider().getLegalRequirementsForBrandAndShortCode(
                        presenter.resolveBaseUrl(),
                        ViewUtils.getCodePrefix(email),
                        EventPolicyLoadCallback(presenter, email),
                        legalRequirementsTag,
                    )
                } else if (!areRequiredFieldsMissing && !isEmailEmpty && !isOptionalFieldMissing) {
                    // ResponseCallback is built with index 0 and receives the page index and the
                    // possibly null names.
                    if (email.contains("@") && canLogin) {
                        (view as ActivationPageViewModel).showLoading()
                        ResponseCallback(presenter, 0).execute(email, ActivationPagePresenter.pageIndex, firstName, lastName)
                    }
                } else {
                    val requiredFieldError = presenter.translate("instantiation.accessibility.required_field")
                    val stateFlow = stateProvider.stateFlow

                    // Each missing category gets its own state update. This branch only adds error
                    // messages and never clears earlier ones.
                    if (areRequiredFieldsMissing) {
                        val legalRequirementIds =
                            ActivationPagePresenter.legalRequirements.filter { !it.isAccepted }.map { it.id }
                        // Only requirements whose id is in the unaccepted list get the message.
                        // Other entries in the view state keep their current error.
                        stateFlow.update { state ->
                            state.copy(
                                legalRequirements = state.legalRequirements.map { legalRequirement ->
                                    if (legalRequirement.id in legalRequirementIds) legalRequirement.copy(
                                        errorMessage = requiredFieldError
                                    )
                                    else legalRequirement
                                }
                            )
                        }
                    }

                    if (isEmailEmpty) {
                        stateFlow.update { state ->
                            state.copy(
                                textFormInputState = state.textFormInputState.copy(
                                    emailInputState = state.textFormInputState.emailInputState.copy(
                                        errorMessage = requiredFieldError
                                    )
                                )
                            )
                        }
                    }
                    // Name errors apply only when non-unique emails are allowed. The name input
                    // states are nullable, so if one is null the copy leaves it null and no error
                    // is shown for it.
                    val isFirstNameMissing =
                        presenter.isNonUniqueEmailAllowed && firstName.isNullOrBlank()
                    if (isFirstNameMissing) {
                        stateFlow.update { state ->
                            state.copy(
                                textFormInputState = state.textFormInputState.copy(
                                    firstNameInputState = state.textFormInputState.firstNameInputState?.copy(
                                        errorMessage = requiredFieldError
                                    )
                                )
                            )
                        }
                    }
                    val isLastNameMissing =
                        presenter.isNonUniqueEmailAllowed && lastName.isNullOrBlank()
                    if (isLastNameMissing) {
                        stateFlow.update { state ->
                            state.copy(
                                textFormInputState = state.textFormInputState.copy(
                                    lastNameInputState = state.textFormInputState.lastNameInputState?.copy(
                                        errorMessage = requiredFieldError
                                    )
                                )
                            )
                        }
                    }

                    // Example: an empty email, two unaccepted requirements and non-unique emails
                    // disallowed give 1 + 0 + 0 + 2 = 3 announced errors.
                    val errorCount = listOf(
                        isEmailEmpty,
                        isFirstNameMissing,
                        isLastNameMissing,
                    ).count { it } + unacceptedCount
                    (ServiceLocator.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(errorCount)
                }
                Unit
            }

            4 -> {
                // Case 4 handles event login, where the activation code is held in the password
                // state.
                val presenter = target as ActivationEventLoginPresenter
                val view = presenter.view
                val stateProvider = view as ActivationEventLoginStateProvider
                val email: String = stateProvider.email.value
                val activationCodeState = stateProvider.password
                val activationCode: String = activationCodeState.value
                // A blank email also counts as invalid, but it later gets the required-field
                // message rather than the invalid-email text.
                val isEmailInvalid: Boolean = !email.contains("@")
                val isActivationCodeBlank: Boolean = activationCode.isBlank()
                val unacceptedCount = ActivationPagePresenter.legalRequirements.count { !it.isAccepted }
                val areLegalRequirementsNotAccepted = unacceptedCount > 0

                // The request starts only when the email has "@", the code is not blank and every
                // requirement is accepted.
                if (!isEmailInvalid && !isActivationCodeBlank && !areLegalRequirementsNotAccepted) {
                    if (NetworkUtils.isOnline()) {
                        (view as ActivationPageViewModel).showLoading()
                        // Unlike the email flow, the accepted requirements are stored here only after
                        // validation passes and the device is online.
                        ActivationPagePresenter.saveAcceptedLegalRequirements()
                        // The code is read from its state again, so a value changed since
                        // validation is the one sent.
                        val currentActivationCode: String = activationCodeState.value
                        val brand = presenter.resolveBaseUrl()
                        // Only the code's prefix is sent as the short code, while
                        // EventLoginLegalCallback receives the full code.
                        val shortCode = ViewUtils.getCodePrefix(currentActivationCode)
                        val callback = EventLoginLegalCallback(presenter, currentActivationCode)
                        presenter.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                            brand, shortCode, callback, legalRequirementsTag
                        )
                    } else {
                        // When offline, the no-internet event is sent and the progress bar is
                        // hidden, and nothing is saved.
                        val baseView = view as ActivationPageViewModel
                        baseView.sendEvent(ShowNoInternetDialog.INSTANCE)
                        baseView.hideProgressBar()
                    }
                } else {
                    val requiredFieldError = presenter.translate("instantiation.accessibility.required_field")
                    val stateFlow = stateProvider.state

                    if (areLegalRequirementsNotAccepted) {
                        val requirements =
                            ActivationPagePresenter.legalRequirements.filter { !it.isAccepted }.map { it.id }
                        stateFlow.update { state ->
                            state.copy(
                                legalRequirements = state.legalRequirements.map { legalRequirement ->
                                    if (legalRequirement.id in requirements) legalRequirement.copy(errorMessage = requiredFieldError)
                                    else legalRequirement
                                }
                            )
                        }
                    }
                    if (isEmailInvalid) {
                        val emailErrorMessage =
                            if (email.isBlank()) requiredFieldError
                            else presenter.translate("account.email.invalid")
                        stateFlow.update { state ->
                            state.copy(
                                emailInputState = state.emailInputState.copy(
                                    errorMessage = emailErrorMessage
                                )
                            )
                        }
                    }
                    if (isActivationCodeBlank) {
                        stateFlow.update { state ->
                            state.copy(
                                passwordInputState = state.passwordInputState.copy(
                                    errorMessage = requiredFieldError
                                )
                            )
                        }
                    }

                    // Example: email "x", a blank code and no unaccepted requirements give 2
                    // announced errors.
                    val errorCount = listOf(
                        isEmailInvalid,
                        isActivationCodeBlank,
                    ).count { it } + unacceptedCount
                    (ServiceLocator.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(errorCount)
                }
                Unit
            }

            5 -> {
                // Case 5 continues single sign-on. It is gated only on the shared legal
                // requirements and has no field input to validate.
                val presenter = target as ActivationSsoPresenter
                val unacceptedCount = ActivationPagePresenter.legalRequirements.count { !it.isAccepted }
                val view = presenter.view
                // With unaccepted requirements, each matching requirement in the SSO state is
                // marked and their number is announced.
                if (unacceptedCount > 0) {
                    val requirementErrorMessage =
                        presenter.translate("instantiation.accessibility.required_field")
                    val requirements =
                        ActivationPagePresenter.legalRequirements.filter { !it.isAccepted }.map { it.id }
                    val stateProvider = view as ActivationSsoStateProvider
                    stateProvider.mutableState.update { state ->
                        state.copy(
                            legalRequirements = state.legalRequirements.map { legalRequirement ->
                                if (legalRequirement.id in requirements) legalRequirement.copy(errorMessage = requirementErrorMessage)
                                else legalRequirement
                            }
                        )
                    }
                    (ServiceLocator.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(unacceptedCount)
                } else {
                    // When every requirement is accepted, they are stored and ActivationErrorState is
                    // sent with the activation type's endpoint.
                    ActivationPagePresenter.saveAcceptedLegalRequirements()
                    val endpoint = presenter.activationType.endpoint
                    // This assignment compiles only because ActivationSsoStateProvider is an
                    // ActivationPageViewModel, so the SSO view must implement both.
                    val baseView: ActivationPageViewModel = view as ActivationSsoStateProvider
                    baseView.sendEvent(ActivationErrorState(endpoint))
                }
                Unit
            }

            6 -> {
                // Case 6 requires only a non-blank branding value. Legal requirements are not
                // checked here.
                val presenter = target as UniversalLoginPresenter
                val view = presenter.view
                val branding = view.branding.value
                if (branding.isBlank()) {
                    // A blank value shows a single required-field error and announces one error.
                    view.showError(presenter.translate("instantiation.accessibility.required_field"))
                    (ServiceLocator.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(1)
                } else {
                    (view as ActivationPageViewModel).showLoading()
                    // The callback keeps the branding string so the fetch result can be handled
                    // with it.
                    val callback = ActivationLoginCallback(presenter, branding)
                    (presenter.brandingManager as NetworkRequester).fetch(branding, callback)
                }
                Unit
            }

            // Case 7 returns the current number of tabs as an Int.
            7 -> (target as DashboardTabState).paxListTabs.size
            // Case 8 sets the shared boolean holder to false, so every reader of the same Ref sees
            // false afterward.
            8 -> {
                (target as Ref.BooleanRef).element = false
                Unit
            }

            9 -> {
                // onClear runs before dismiss, so its handler runs while the sheet is still shown.
                with(target as CaptionsBottomSheetDialogFragment) {
                    onClear.invoke()
                    dismiss()
                }
                Unit
            }

            // Cases 10 to 13 delegate to static helpers on the named classes and return their
            // results unchanged.
            10 -> CameraDialogFragment.cameraCallback(target as CameraDialogFragment)
            11 -> ShowInAppMessageFunction.executeAppScript(target as AppScriptInfo)
            12 -> StepsFunction.activityCallback(target as PrireRoActivity)
            13 -> BlockedUserFragment.createViewModelFactory(target as BlockedUserFragment)
            14 -> {
                // Navigation.findNavController throws IllegalStateException when the view has no
                // NavController set on it or on any ancestor.
                Navigation.findNavController(target as ComposeView).navigateUp()
                Unit
            }

            // Cases 15 and 16 delegate focus clearing and read the avatar URL from the current
            // state.
            15 -> HomeFeedComposeFragment.clearSearchFocus(target as FocusManager)
            16 -> (target as HomeFeedUiState).avatarUrl
            17 -> {
                // Case 17 computes the image's width-to-height ratio once loading has succeeded.
                val state = (target as AsyncImagePainter).state
                val successState = state as? AsyncImagePainter.State.Success
                // Any state other than Success yields 1f.
                val aspectRatio = if (successState != null) {
                    val painter = successState.painter
                    // Example: a 1200 by 800 intrinsic size gives 1.5. A zero height gives
                    // Infinity or NaN from float division rather than an exception.
                    painter.intrinsicSize.width / painter.intrinsicSize.height
                } else {
                    1f
                }
                aspectRatio
            }

            // Comparing with true also drops parameters whose required value is null.
            18 -> (target as CompleteProfileTabState).params.filter { it.required == true }
            // Cases 19 and 20 trigger an error notification and a block click, and return what
            // those calls return.
            19 -> LeadsPagingSource.notifyError(target as LeadsPagingSource)
            20 -> (target as SelectBlockCreator).onBlockClicked()
            // True only when the value equals ContentState.THIRD.
            21 -> (target as State<*>).value == ContentState.THIRD
            // Case 22 leaves the offline dialog by switching the bottom bar to Home.
            22 -> {
                with(target as OfflineDialog) {
                    (ServiceLocator.bottomBarController.value as BottomBarGlobalController).selectHome()
                    dialog?.dismiss()
                }
                Unit
            }

            // Cases 23 and 24 return the state's navigation elements and the created PDF view
            // model.
            23 -> (target as OfflineHomeState).navigationElements
            24 -> LoadPdfFragment.createViewModel(target as LoadPdfFragment)
            // Case 25 sets the menu's sync state to false.
            25 -> {
                (target as SpotManMenuComposeFragment).viewModel.updateSyncState(false)
                Unit
            }

            // Case 26 sets the flag that records a tap to unmute.
            26 -> {
                (target as LiveStreamViewState).tapToUnMuteClicked = true
                Unit
            }
            // Case 27 returns the result of disableSubtitles.
            27 -> (target as PlayerFragment).disableSubtitles()
            else -> {
                // Toggles the torch; a torch state of 1 means it is on
                val cameraRef = target as Ref.ObjectRef<*>
                // A null camera or a null cameraControl makes this branch do nothing.
                val camera = cameraRef.element as Camera?
                if (camera != null) {
                    val cameraControl = camera.cameraControl
                    if (cameraControl != null) {
                        // The camera is read again from the holder to get its torch state.
                        val currentCamera = cameraRef.element as Camera?
                        val isTorchOn = currentCamera?.cameraInfo?.torchState?.value == 1
                        // A null torch state counts as off, so the torch is turned on.
                        cameraControl.enableTorch(!isTorchOn)
                    }
                }
                Unit
            }
        }
    }
}
