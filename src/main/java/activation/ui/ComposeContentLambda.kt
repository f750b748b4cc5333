/*
 * Renders one of many screen pieces from a single Function2 object. renderContent switches on
 * caseIndex and casts input and target to the types that case needs, so each instance must be
 * built with the pair of types its index expects, or a ClassCastException follows. Most cases take
 * one of two shapes. Top bars take a ColorPalette as input and a fragment as target, and cache a
 * back action. Screen bodies read a fragment's state provider, forward the first pending
 * ActivationEvent to the fragment, and hand a wrapped content lambda to c6.p_2.g. The remaining
 * cases are one-off pieces, and case 12 nests a case-11 instance of this same class as its top
 * bar.
 */
package activation.ui

import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e1_2
import androidx.compose.material.p0_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import callbacks.IndexedCallback
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateFragment
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginFragment
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordFragment
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordStateProvider
import com.prirero.android.activation.accountlogin.password.presentation.PasswordPresenter
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordFragment
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordStateProvider
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordFragment
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordStateProvider
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ResetPasswordPresenter
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageFragment
import com.prirero.android.activation.activationpage.presentation.ActivationEvent
import com.prirero.android.activation.activationpage.presentation.ActivationScreenState
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailFragment
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessFragment
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessStateProvider
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginFragment
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginFragment
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.compose.imagepreview.ImagePreviewAction
import com.prirero.android.compose.imagepreview.ImagePreviewFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.modules.meeting.MeetingScreenContent
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import com.prirero.android.spotmanmenu.SpotManMenuContentLambda
import activation.callbacks.EmailFragmentAction
import emaillogin.EmailTitles
import app.activation.ui.ClearPinFields
import emailsuccess.EmailSuccessContentLambda
import emailsuccess.EmailSuccessFragmentAction
import emailsuccess.EmailSuccessTitles
import eventlogin.EventLoginFragmentAction
import eventlogin.EventLoginTitles
import app.eventlist.state.EventsFilter
import homefeed.NavigationActionClick
import homefeed.TopBarContentLambda
import landing.LandingFragmentAction
import landing.LandingTitles
import landing.ScaffoldContentLambda
import listpage.ListPageFragmentAction
import listpage.ListPageTitles
import app.accountlogin.AccountLoginPresenter
import login.LoginFragmentAction
import login.LoginTitles
import meeting.MeetingActionClick
import app.network.interceptor.OfflineHomeAction
import offlinehome.OfflineHomeContentLambda
import app.network.interceptor.OfflineHomeState
import password.PasswordFragmentAction
import password.PasswordTitles
import recoverpassword.IndexedAction
import recoverpassword.RecoverPasswordFragmentAction
import app.activation.RecoverPasswordPresenter
import recoverpassword.RecoverPasswordTitles
import resetpassword.ResetPasswordFragmentAction
import resetpassword.ResetPasswordTitles
import sessiondetails.SessionDetailsAction
import sso.SsoFragmentAction
import sso.SsoTitles
import app.ui.compose.ColorPalette
import theme.CompositionLocals
import theme.ThemeLocals
import translation.Translator
import universallogin.UniversalLoginFragmentAction
import universallogin.UniversalLoginPresenter
import universallogin.UniversalLoginTitles
import androidx.compose.runtime.internal.composableLambda

/**
 * Composable content for several screens, chosen by [caseIndex].
 */
class ComposeContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val input: Any?,
    @JvmField val target: Any?,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Builds the case-1 body for the account-create screen. The presenter becomes input and the
     * fragment becomes target, which is how case 1 casts them. Cases 4, 6, 8, 10 and 19 expect the
     * reverse: the fragment in input and the presenter in target.
     */
    constructor(fragment: ActivationAccountCreateFragment, presenter: InviteRecipient) : this(1, presenter, fragment)

    /**
     * Entry point used when this object is called as a composable function; p1 and p2 are passed
     * unchanged to renderContent.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        renderContent(p1, p2)
    }

    /**
     * Draws the piece chosen by caseIndex. The local empty holds the marker that cached values
     * from T() are compared against in every cached-callback branch, and modifier is the base
     * Modifier used by cases 22 and 25.
     */
    fun renderContent(p1: androidx.compose.runtime.Composer, p2: Int) {
        val empty = n8.j_2.f
        val modifier = androidx.compose.ui.Modifier
        // Nothing changed since the last composition: skip this group.
        if ((p2 and 3) == 2) {
            // Worked case: p2 = 6 gives 6 and 3 = 2, so J() is consulted, and if it returns true
            // Y() is called and nothing is drawn. p2 = 7 gives 3, so the check is passed over and
            // the when below runs.
            val composer = p1 as ComposerImpl
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        // caseIndex is not range-checked. Any value outside 0 to 27, negative ones included,
        // reaches the else branch and is treated as the menu case, so a wrong index shows up as a
        // cast failure on input there.
        when (caseIndex) {
            0 -> {
                // Account-create top bar. Cases 2, 3, 5, 7, 9, 11, 13, 14, 16, 17 and 18 repeat
                // these steps with their own titles object and action class.
                val title = AccountCreateTitles.topBarTitle
                // input must be a ColorPalette; its primary and onPrimary values are each wrapped
                // in Color before being passed on.
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(737234991)
                val fragment = target as ActivationAccountCreateFragment
                val changed = composer.h(fragment)
                // A new AccountCreateFragmentAction is made only when changed is true or T()
                // returned the empty marker. Otherwise the object T() returned is passed on as the
                // back action unchanged.
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    // The 1 is an index argument of the action class and is unrelated to this
                    // class's caseIndex.
                    onBackPressed = AccountCreateFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                // The title is a constant from AccountCreateTitles rather than a value read from
                // the palette or fragment, so changing the text means changing that object.
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            1 -> {
                val fragment = target as ActivationAccountCreateFragment
                // The cast assumes the fragment's stateProvider is an
                // ActivationAccountCreateStateProvider; any other provider type throws here.
                val stateProvider = fragment.stateProvider as ActivationAccountCreateStateProvider
                val currentState = c6.q_2.j(stateProvider.state, p1)
                // currentState.value must be a Pair whose second element is an
                // ActivationScreenState. Only the first entry of its events list is looked at in
                // this pass, and an empty list yields null and no call.
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    // Unlike case 15, this case does not call reset after forwarding, so the event
                    // is forwarded on each pass in which it is still first in the list.
                    fragment.handleViewModelEvent(event)
                }
                // The body is a ScreenContentLambda with index 0 under a fixed key. It receives
                // the fragment, the observed state and the InviteRecipient taken from input.
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, -1537181438, true, ScreenContentLambda(fragment, currentState, input as InviteRecipient, 0)),
                    p1, 390, 2,
                )
            }
            2 -> {
                // Landing-screen top bar, built with the same steps as case 0 but using
                // LandingTitles and LandingFragmentAction.
                val title = LandingTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1385112472)
                val fragment = target as ActivationAccountLoginLandingFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = LandingFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            3 -> {
                // Login top bar; same steps as case 0 with LoginTitles and LoginFragmentAction.
                val title = LoginTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(350427263)
                val fragment = target as ActivationAccountLoginFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = LoginFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            4 -> {
                // input is the fragment and target is the AccountLoginPresenter, the reverse of
                // case 1. The rest follows case 1, using ScreenContentLambda index 2.
                val fragment = input as ActivationAccountLoginFragment
                val stateProvider = fragment.stateProvider as ActivationAccountLoginStateProvider
                // Reads screenState rather than the state property used by case 1.
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    fragment.handleViewModelEvent(event)
                }
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, 110414543, true, ScreenContentLambda(fragment, currentState, target as AccountLoginPresenter, 2)),
                    p1, 390, 2,
                )
            }
            5 -> {
                // Password top bar; same steps as case 0 with PasswordTitles and
                // PasswordFragmentAction.
                val title = PasswordTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1355473295)
                val fragment = target as ActivationAccountPasswordFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = PasswordFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            6 -> {
                // Password body: the fragment is input, the PasswordPresenter is target, and the
                // content uses ScreenContentLambda index 3.
                val fragment = input as ActivationAccountPasswordFragment
                val stateProvider = fragment.stateProvider as ActivationAccountPasswordStateProvider
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    fragment.handleViewModelEvent(event)
                }
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, -1530729403, true, ScreenContentLambda(fragment, currentState, target as PasswordPresenter, 3)),
                    p1, 390, 2,
                )
            }
            7 -> {
                // Recover-password top bar; same steps as case 0 with RecoverPasswordTitles and
                // RecoverPasswordFragmentAction.
                val title = RecoverPasswordTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1767747411)
                val fragment = target as ActivationAccountRecoverPasswordFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = RecoverPasswordFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            8 -> {
                // Recover-password body: the fragment is input, the RecoverPasswordPresenter is
                // target, and the content uses ScreenContentLambda index 4.
                val fragment = input as ActivationAccountRecoverPasswordFragment
                val stateProvider = fragment.stateProvider as ActivationAccountRecoverPasswordStateProvider
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    fragment.handleViewModelEvent(event)
                }
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, -801117319, true, ScreenContentLambda(fragment, currentState, target as RecoverPasswordPresenter, 4)),
                    p1, 390, 2,
                )
            }
            9 -> {
                // Reset-password top bar; same steps as case 0 with ResetPasswordTitles and
                // ResetPasswordFragmentAction.
                val title = ResetPasswordTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-858236227)
                val fragment = target as ActivationAccountResetPasswordFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = ResetPasswordFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            10 -> {
                // Reset-password body: the fragment is input, the ResetPasswordPresenter is
                // target, and the content uses ScreenContentLambda index 5.
                val fragment = input as ActivationAccountResetPasswordFragment
                val stateProvider = fragment.stateProvider as ActivationAccountResetPasswordStateProvider
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    fragment.handleViewModelEvent(event)
                }
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, -89682162, true, ScreenContentLambda(fragment, currentState, target as ResetPasswordPresenter, 5)),
                    p1, 390, 2,
                )
            }
            11 -> {
                // List-page top bar. Case 12 creates an instance with this index, passing in its
                // palette and fragment.
                val title = ListPageTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1470910914)
                val fragment = target as ActivationListPageFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = ListPageFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            12 -> {
                val composer = p1 as ComposerImpl
                // Unlike the top-bar cases, the palette comes from composer.m with
                // ThemeLocals.LocalColorPalette rather than from input, and input here holds the
                // fragment.
                val colorPalette = composer.m(ThemeLocals.LocalColorPalette) as ColorPalette
                val fragment = input as ActivationListPageFragment
                // p0_2.a receives two wrapped lambdas. The first is a case-11 ComposeContentLambda
                // sharing this palette and fragment. The second is a ScaffoldContentLambda with
                // index 1 built from the palette, the State held in target, and the fragment.
                p0_2.a(
                    null, null,
                    composableLambda(composer, -290658530, true, ComposeContentLambda(11, colorPalette, fragment)),
                    null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L,
                    composableLambda(composer, 1421697623, true, ScaffoldContentLambda(colorPalette, target as androidx.compose.runtime.State, fragment, 1)),
                    composer, 384, 12582912, 131067,
                )
            }
            13 -> {
                // Email top bar; same steps as case 0 with EmailTitles and EmailFragmentAction.
                val title = EmailTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-2026642712)
                val fragment = target as ActivationEmailFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = EmailFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            14 -> {
                // Email-success top bar; same steps as case 0 with EmailSuccessTitles and
                // EmailSuccessFragmentAction.
                val title = EmailSuccessTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-229845527)
                val fragment = target as ActivationEmailSuccessFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = EmailSuccessFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            15 -> {
                // Email-success body. Unlike the other body cases, it keeps two cached values of
                // its own, an email MutableState and an f_2 object, each created only when the
                // value handed back equals empty.
                val fragment = input as ActivationEmailSuccessFragment
                val stateProvider = fragment.stateProvider as ActivationEmailSuccessStateProvider
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val composer = p1 as ComposerImpl
                composer.e0(349573476)
                var emailState = composer.T()
                if (emailState === empty) {
                    // The email value starts as an empty string from c6.q_2.r; later passes reuse
                    // the object T() hands back.
                    emailState = c6.q_2.r("")
                    composer.o0(emailState)
                }
                val mutableEmail = emailState as androidx.compose.runtime.MutableState
                // The second cached value comes from r_2.g with the composer, false and a fixed
                // key, and is replaced by a new f_2 only when it equals empty.
                var focusRequester = androidx.fragment.app.r_2.g(composer, false, 349575554)
                if (focusRequester === empty) {
                    focusRequester = androidx.compose.ui.focus.f_2()
                    composer.o0(focusRequester)
                }
                val mutableFocusRequester = focusRequester as androidx.compose.ui.focus.f_2
                composer.s(false)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    // A ClearPinFields event is not sent to the fragment. It only sets the shared
                    // email value back to "", which the content lambda below also holds.
                    if (event is ClearPinFields) {
                        mutableEmail.value = ""
                    } else {
                        fragment.handleViewModelEvent(event)
                    }
                    // reset with the event's id runs in both branches, ClearPinFields included;
                    // this is the only case in renderContent that calls reset.
                    fragment.stateProvider.reset(event.eventId)
                }
                // EmailSuccessContentLambda with index 0 receives the fragment, the presenter from
                // target, the focus object, the observed state and the email MutableState. The
                // content and this case therefore share one email value.
                c6.p_2.g(
                    true, false,
                    composableLambda(
                        composer,
                        -582982972,
                        true,
                        EmailSuccessContentLambda(
                            fragment,
                            target as ActivationEmailSuccessPresenter,
                            mutableFocusRequester,
                            currentState,
                            mutableEmail,
                            0,
                        ),
                    ),
                    composer, 390, 2,
                )
            }
            16 -> {
                // Event-login top bar; same steps as case 0 with EventLoginTitles and
                // EventLoginFragmentAction.
                val title = EventLoginTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-1631261708)
                val fragment = target as ActivationEventLoginFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = EventLoginFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            17 -> {
                // SSO top bar; same steps as case 0 with SsoTitles and SsoFragmentAction.
                val title = SsoTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1694769219)
                val fragment = target as ActivationSsoFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = SsoFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            18 -> {
                // Universal-login top bar; same steps as case 0 with UniversalLoginTitles and
                // UniversalLoginFragmentAction.
                val title = UniversalLoginTitles.topBarTitle
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(1601126102)
                val fragment = target as ActivationUniversalLoginFragment
                val changed = composer.h(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = UniversalLoginFragmentAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.b(title, primary, onPrimary, onBackPressed as Function0<*>, null, 0.0f, null, null, composer, 6, 240)
            }
            19 -> {
                // Universal-login body. As in cases 4 to 10, the fragment is input and the
                // UniversalLoginPresenter is target; the content uses ScreenContentLambda index
                // 10.
                val fragment = input as ActivationUniversalLoginFragment
                val stateProvider = fragment.stateProvider as ActivationUniversalLoginStateProvider
                val currentState = c6.q_2.j(stateProvider.screenState, p1)
                val event = ((currentState.value as Pair<*, *>).second as ActivationScreenState).events.firstOrNull() as ActivationEvent?
                if (event != null) {
                    fragment.handleViewModelEvent(event)
                }
                c6.p_2.g(
                    true, false,
                    composableLambda(p1, -893164494, true, ScreenContentLambda(fragment, currentState, target as UniversalLoginPresenter, 10)),
                    p1, 390, 2,
                )
            }
            20 -> {
                // The starting color set comes from composer.m with
                // androidx.compose.material.n_2.a and is cast to l1.i_2. l1.i_2.a then receives
                // that set together with the palette colors read below.
                val materialColors = (p1 as ComposerImpl).m(androidx.compose.material.n_2.a) as l1.i_2
                val colorPalette = input as ColorPalette
                val background1 = colorPalette.background1
                val background2 = colorPalette.background2
                val background3 = colorPalette.background3
                val foreground1 = colorPalette.foreground1
                val foreground2 = colorPalette.foreground2
                // background2 and foreground2 are each passed twice, so the two slots receiving
                // each one get the same color. target must be a Function2 and is handed over as
                // the content drawn with these colors, which lets this case wrap any composable.
                androidx.compose.material.e_2.i(
                    l1.i_2.a(
                        materialColors,
                        background1,
                        background2,
                        background2,
                        background3,
                        foreground1,
                        foreground2,
                        foreground2,
                        androidx.compose.ui.graphics.Color.f,
                        4366,
                    ),
                    null, null,
                    target as Function2<*, *, *>,
                    p1, 0, 6,
                )
            }
            21 -> {
                // Image-preview top bar: no title is passed, the call goes to c6.q_2.a rather than
                // c6.q_2.b, and the change check uses j instead of h.
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-133583948)
                val fragment = target as ImagePreviewFragment
                val changed = composer.j(fragment)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = ImagePreviewAction(fragment, 1)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.a(null, primary, onPrimary, onBackPressed as Function0<*>, 0.0f, null, null, composer, 0, 113)
            }
            22 -> {
                val composer = p1 as ComposerImpl
                // Filter label. The callback depends on two values, so changed combines the
                // translator check with the eventsFilter check using the non-short-circuit or, and
                // both checks run on every pass.
                composer.e0(142268261)
                val translator = input as Translator
                val translatorChanged = composer.j(translator)
                val eventsFilter = target as EventsFilter
                val changed = translatorChanged or composer.h(eventsFilter)
                var onCheckedChange = composer.T()
                if (changed || onCheckedChange === empty) {
                    // IndexedCallback with index 14 captures both translator and eventsFilter; a
                    // new one is made if either check reports a change.
                    onCheckedChange = IndexedCallback(14, translator, eventsFilter)
                    composer.o0(onCheckedChange)
                }
                composer.s(false)
                // g3.m_2.b gets the base modifier, false and the callback; the modifier it returns
                // is applied to the text below.
                val filterModifier = g3.m_2.b(modifier, false, onCheckedChange as Function1<*, *>)
                // The label is looked up by key, for example a filter whose translationKey is
                // "past" shows translator.translate("eventslist.filters.past"). The size comes
                // from c6.v_2.q(16) and the weight is FontWeight.Normal.
                e1_2.b(
                    translator.translate("eventslist.filters." + eventsFilter.translationKey),
                    filterModifier, 0L, c6.v_2.q(16), null, FontWeight.Normal, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131028,
                )
            }
            23 -> {
                // Top bar with an empty-string title for a ComposeView target. IndexedAction with
                // index 14 wraps the view as the back action, and the check uses j on the view.
                val colorPalette = input as ColorPalette
                val primary = androidx.compose.ui.graphics.Color(colorPalette.primary)
                val onPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
                val composer = p1 as ComposerImpl
                composer.e0(-214888012)
                val view = target as ComposeView
                val changed = composer.j(view)
                var onBackPressed = composer.T()
                if (changed || onBackPressed === empty) {
                    onBackPressed = IndexedAction(view, 14)
                    composer.o0(onBackPressed)
                }
                composer.s(false)
                c6.q_2.a("", primary, onPrimary, onBackPressed as Function0<*>, 0.0f, null, null, composer, 6, 112)
            }
            24 -> {
                // A null NavigationBarAction draws nothing in this case, and none of the composer
                // calls below run.
                val action = input as NavigationBarAction?

                if (action != null) {
                    val fragment = target as HomeFeedComposeFragment
                    val composer = p1 as ComposerImpl
                    composer.e0(596270425)
                    // Both the fragment and the action feed the change check, so switching to a
                    // different action replaces NavigationActionClick even when the fragment is
                    // the same.
                    val changed = composer.j(fragment) or composer.j(action)
                    var onNavigationAction = composer.T()
                    if (changed || onNavigationAction === empty) {
                        onNavigationAction = NavigationActionClick(fragment, action, 0)
                        composer.o0(onNavigationAction)
                    }
                    composer.s(false)
                    // The color is computed from fragment.themeHelper.background() on every pass,
                    // and the inner content is TopBarContentLambda with index 0 for the same
                    // fragment.
                    androidx.compose.material.c0_2.a(
                        onNavigationAction as Function0<*>, null, null, null,
                        androidx.compose.ui.graphics.b_2.c(fragment.themeHelper.background()), 0L, null,
                        composableLambda(composer, -260586797, true, TopBarContentLambda(fragment, 0)),
                        composer, 12582912, 110,
                    )
                }
            }
            25 -> {
                // Meeting header row built by hand. The measure policy comes from rowMeasurePolicy
                // with arrangement c_2.f and alignment xq.c_2.u. The node then receives the
                // policy, the local map, the compound key hash and the materialized modifier, in
                // that order.
                val rowModifier = u_2.g(modifier)
                val arrangement = androidx.compose.foundation.layout.c_2.f
                val alignment = xq.c_2.u
                val fragment = input as NewMeetingFragment
                val uiState = target as androidx.compose.runtime.State
                val measurePolicy = z0.RowMeasurePolicies.rowMeasurePolicy(arrangement, alignment, p1, 54)
                val composer = p1 as ComposerImpl
                // compoundKeyHash and localMap are read before i0 is called. The hash is compared
                // against T() further down.
                val compoundKeyHash = composer.P
                val localMap = composer.o()
                val materializedModifier = androidx.compose.ui.b_2.e(p1, rowModifier)
                val nodeFactory = androidx.compose.ui.node.d_2.b
                // When composer.a is not an r1.d_2 instance, c6.d_2.q() is called before the node
                // is emitted.
                if (composer.a !is r1.d_2) {
                    c6.d_2.q()
                }
                // Emits the layout node, creating it on first composition.
                composer.i0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.r0()
                }
                androidx.compose.runtime.e_2.h(p1, measurePolicy, androidx.compose.ui.node.d_2.g)
                androidx.compose.runtime.e_2.h(p1, localMap, androidx.compose.ui.node.d_2.f)
                val setCompoundKeyHash = androidx.compose.ui.node.d_2.j
                // The key hash goes through a.a_2.w when composer.O is true, or when T() returns
                // something other than the hash read earlier.
                if (composer.O || composer.T() != compoundKeyHash) {
                    a.a_2.w(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                }
                androidx.compose.runtime.e_2.h(p1, materializedModifier, androidx.compose.ui.node.d_2.d)
                // The row's first child is a text showing the fragment's title with default
                // styling.
                val textText = fragment.title
                e1_2.b(
                    textText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    p1, 0, 0, 131070,
                )
                // navDoc must be a MeetingNavDoc. Its navigationBarActions, the isLoading flag
                // from the unwrapped uiState and the click callback all go to c6.a_2.b.
                val menuItems = (fragment.navDoc as MeetingNavDoc).navigationBarActions
                val isLoading = MeetingScreenContent.unwrapUiState(uiState).isLoading
                composer.e0(678198713)
                // MeetingActionClick with index 0 is rebuilt only when j reports a change on the
                // fragment or T() returned empty.
                val changed = composer.j(fragment)
                var onMenuItemClicked = composer.T()
                if (changed || onMenuItemClicked === empty) {
                    onMenuItemClicked = MeetingActionClick(fragment, 0)
                    composer.o0(onMenuItemClicked)
                }
                composer.s(false)
                c6.a_2.b(menuItems, isLoading, onMenuItemClicked as Function1<*, *>, p1, 0, 0)
                // This is the only s call in the file that passes true, and it comes after every
                // child of the row.
                composer.s(true)
            }
            // Cases 26 and 27 and the fallback delegate to private methods with the same
            // parameters; p2 is passed to them, but none of the three reads it.
            26 -> renderOfflineHome(p1, p2)
            27 -> renderSessionDetails(p1, p2)
            else -> renderSpotManMenu(p1, p2)
        }
    }

    /**
     * Session-details top bar. The title comes from ef.aa_2.a(3588), the colors from the palette
     * in input, and the back action is SessionDetailsAction index 1 over the fragment in target,
     * drawn by c6.q_2.a. The comparison uses n8.j_2.f directly because renderContent's local empty
     * is not in scope here.
     */
    private fun renderSessionDetails(p1: androidx.compose.runtime.Composer, p2: Int) {
        val title = ef.aa_2.a(3588)
        val colorPalette = input as ColorPalette
        val toColor = androidx.compose.ui.graphics.Color(colorPalette.primary)
        val toColorOnPrimary = androidx.compose.ui.graphics.Color(colorPalette.onPrimary)
        val composer = p1 as ComposerImpl
        composer.e0(195015555)
        val fragment = target as SessionDetailsFragment
        val changed = composer.j(fragment)
        var onBackPressed = composer.T()
        if (changed || onBackPressed === n8.j_2.f) {
            onBackPressed = SessionDetailsAction(fragment, 1)
            composer.o0(onBackPressed)
        }
        composer.s(false)
        c6.q_2.a(title, toColor, toColorOnPrimary, onBackPressed as Function0<*>, 0.0f, null, null, composer, 6, 112)
    }

    /**
     * Fallback for every caseIndex not matched above: input must be a JsonNode.
     * CompositionLocals.LocalJsonNode.c wraps it, and e_2.a receives that together with
     * SpotManMenuContentLambda index 0 built on the fragment in target.
     */
    private fun renderSpotManMenu(p1: androidx.compose.runtime.Composer, p2: Int) {
        val node = input as JsonNode

        androidx.compose.runtime.e_2.a(
            CompositionLocals.LocalJsonNode.c(node),
            composableLambda(p1, -1959549851, true, SpotManMenuContentLambda(target as SpotManMenuComposeFragment, 0)),
            p1, 56,
        )
    }

    /**
     * Offline home. Contrast mode and the translator are read through composer.m from
     * CompositionLocals, and target must be the ComposeView handed to OfflineHomeContentLambda.
     */
    private fun renderOfflineHome(p1: androidx.compose.runtime.Composer, p2: Int) {
        val composer = p1 as ComposerImpl
        val contrastModeEnabled =
            (composer.m(CompositionLocals.LocalContrastModeHelper) as ContrastModeHelper).isContrastModeEnabled()
        val fragment = input as OfflineHomeFragment
        // The view model's current state must be an OfflineHomeState. It is read straight from
        // state.value rather than through c6.q_2.j as the other body cases do, and passed to the
        // content lambda.
        val homeState = fragment.viewModel.state.value as OfflineHomeState
        val translator = composer.m(CompositionLocals.LocalTranslator) as Translator
        composer.e0(1792826661)
        val changed = composer.j(fragment)
        var onBackPressed = composer.T()
        // OfflineHomeAction with index 1 is rebuilt only when j reports a change on the fragment
        // or T() returned the marker.
        if (changed || onBackPressed === n8.j_2.f) {
            onBackPressed = OfflineHomeAction(fragment, 1)
            composer.o0(onBackPressed)
        }
        composer.s(false)
        // The cached back action goes to androidx.activity.compose.a_2.a with 0, 1 and false
        // before the content is drawn.
        androidx.activity.compose.a_2.a(0, 1, composer, onBackPressed as Function0<*>, false)
        // The first two arguments here are false, false and the flags are 384 and 3. The
        // screen-body cases in renderContent pass true, false with 390 and 2.
        c6.p_2.g(
            false, false,
            composableLambda(
                composer,
                736521333,
                true,
                OfflineHomeContentLambda(translator, homeState, contrastModeEnabled, fragment, target as ComposeView),
            ),
            composer, 384, 3,
        )
    }
}
