/*
 * Draws the activation flow's pages in Compose, each inside the shared ActivationPage frame. Most
 * pages collect a state pair from their provider's flow: the page's own form state plus the common
 * ActivationPageState that drives the frame. Text fields write straight into the provider's
 * mutable values. The button and the links call back to the presenter through callback objects
 * built from the presenter and a number, such as CallbackDispatcher, AccountLoginAction and
 * PasswordLoginAction. Ticking a legal requirement changes the presenter's shared list and then
 * asks the page to rebuild its requirement states.
 */
package com.prirero.android.activation

import activation.accountlogin.AccountLoginAction
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import activation.accountlogin.AccountLoginPresenter
import activation.accountlogin.ActivationAccountLoginLandingUiState
import activation.callbacks.EmailLoginPresenter
import activation.resetpassword.ResetPasswordSubmitAction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import legal.LegalRequirementState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.activation.CallbackDispatcher
import app.activation.RecoverPasswordPresenter
import app.activation.sso.ActivationSsoPresenter
import app.activation2.ActivationEventLoginUiState
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordPresenter
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPageListener
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginStateProvider
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoStateProvider
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import com.pspdfkit.document.image.b_2
import app.activation.ui.OpenEmailApp
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessStateProvider
import app.activation.password.PasswordLoginAction
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordStateProvider
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.asImageBitmap
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import app.accountlogin.ActivationAccountLoginUiState
import app.accountlogin.AccountLoginLambda
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import activation.ui.AccountCreatePresenter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.prirero.android.activation.accountlogin.create.presentation.FieldChangeHandler
import theme.LocalColorPalette
import theme.textPrimary

/** The activation page's frame: title, description, [content], then the call-to-action button. */
@Composable
fun ActivationPage(page: ActivationPageState, onCta: () -> Unit, content: @Composable () -> Unit = {}) {
    // Every page gets the same 24dp padding, and its content sits between the description and the
    // button.
    Column(Modifier.padding(24.dp)) {
        Text(page.title)
        Text(page.description)
        content()
        // The button is disabled while the page is loading, so a second tap cannot submit again
        // before the first finishes.
        Button(onClick = onCta, enabled = !page.isLoading) { Text(page.ctaButtonState.text) }
    }
}

/**
 * The page's legal requirements as checkboxes with their label and error; a tap stores the choice
 * on the shared requirement and [refresh] rebuilds the page's requirement states.
 */
@Composable
fun LegalRequirements(requirements: List<LegalRequirementState>, refresh: () -> Unit) {
    // Each requirement gets one row, in the given order, with its error text under the row when
    // there is one.
    requirements.forEach { requirement ->
        Row {
            // The checkbox shows the state passed in, not the shared list, so a tap shows nothing
            // until refresh produces new states. The new choice is written onto the presenter's
            // legalRequirements entry with the same id. If no entry has that id, the tap only
            // calls refresh.
            Checkbox(requirement.isAccepted, { accepted ->
                ActivationPagePresenter.legalRequirements.firstOrNull { it.id == requirement.id }?.isAccepted = accepted
                refresh()
            })
            Text(requirement.label ?: requirement.text)
        }
        requirement.errorMessage?.let { Text(it) }
    }
}

/** Wraps [content] in the page frame of [action]'s page state; the button submits via [onCta]. */
@Composable
fun ActivationPageWrapper(action: ActivationPageViewModel, onCta: () -> Unit, content: @Composable () -> Unit) {
    // collectAsState subscribes to the view model's page state, so the frame recomposes on each
    // new value.
    ActivationPage(action.pageState.collectAsState().value, onCta, content)
}

/**
 * The account login landing page is just the frame plus a login-manually link.
 */
@Composable
fun ScreenContent(state: ActivationAccountLoginLandingUiState, pageState: ActivationPageState, presenter: ActivationPageListener) {
    // The listener must be an AccountLoginPresenter; any other ActivationPageListener throws
    // ClassCastException here.
    val loginPresenter = presenter as AccountLoginPresenter
    // The button and the login-manually link are the same action type built from the same
    // presenter. They differ only in their number, 0 or 1.
    ActivationPage(pageState, AccountLoginAction(loginPresenter, 0)) {
        TextButton(onClick = AccountLoginAction(loginPresenter, 1)) { Text(state.loginManuallyText) }
    }
}

/** The account login page: the email field, the notices and the legal requirements; the button checks the account. */
@Composable
fun ComposeContent(state: ActivationAccountLoginUiState, pageState: ActivationPageState, presenter: app.accountlogin.AccountLoginPresenter) {
    // The presenter's view must be an ActivationAccountLoginStateProvider, because it owns the
    // email value this field edits.
    val provider = presenter.accountLoginView as ActivationAccountLoginStateProvider
    ActivationPage(pageState, { AccountLoginLambda(presenter, 0)() }) {
        TextField(provider.email.value, { provider.email.value = it }, label = { Text("${state.emailInputState.inputTitle}") })
        Text(state.noticesHtmlText)
        LegalRequirements(state.legalRequirements, presenter::updateLegalRequirements)
    }
}

@Composable
fun ScreenContent(presenter: EmailLoginPresenter) {
    val provider = presenter.view as ActivationEmailStateProvider
    val (form, page) = provider.screenState.collectAsState().value
    val inputs = form.textFormInputState
    // This page's button runs CallbackDispatcher with 3. Other pages use the same dispatcher type
    // with other numbers.
    ActivationPage(page, { CallbackDispatcher(presenter, 3)() }) {
        // The first and last name fields appear only when the form state has input states for
        // them. The email field is always shown.
        inputs.firstNameInputState?.let { input -> TextField(provider.firstName.value, { provider.firstName.value = it }, label = { Text("${input.inputTitle}") }) }
        inputs.lastNameInputState?.let { input -> TextField(provider.lastName.value, { provider.lastName.value = it }, label = { Text("${input.inputTitle}") }) }
        TextField(provider.email.value, { provider.email.value = it }, label = { Text("${inputs.emailInputState.inputTitle}") })
        LegalRequirements(form.legalRequirements, presenter::updateLegalRequirements)
    }
}

@Composable
fun ScreenContentView(delegate: RecoverPasswordPresenter) {
    val provider = delegate.view
    // Only the page state, the second part of the pair, is read. The email field has no label and
    // writes through setEmail.
    ActivationPage(provider.screenState.collectAsState().value.second, { CallbackDispatcher(delegate, 0)() }) {
        TextField(provider.email.value, provider::setEmail)
    }
}

@Composable
fun ScreenContentView(delegate: ActivationAccountResetPasswordPresenter) {
    val provider = delegate.view as ActivationAccountResetPasswordStateProvider
    ActivationPage(provider.screenState.collectAsState().value.second, { ResetPasswordSubmitAction(delegate, 0)() }) {
        // Each password change is stored on the provider and also handed to the presenter's
        // passwordInputValueChanged. The confirmation field only stores its value.
        TextField(provider.password.value, { provider.password.value = it; delegate.passwordInputValueChanged(it) })
        provider.screenState.collectAsState().value.first.passwordStrengthState.let { PasswordStrengthText(it.text, it.colorCode) }
        TextField(provider.confirmPassword.value, { provider.confirmPassword.value = it })
    }
}

@Composable
fun EventLoginPageScreen(state: Pair<ActivationEventLoginUiState, ActivationPageState>, presenter: ActivationEventLoginPresenter) {
    // Unlike the other pages, the state pair arrives already collected. This page recomposes only
    // when its caller passes a new pair.
    val (login, page) = state
    ActivationPage(page, { CallbackDispatcher(presenter, 4)() }) {
        val inputs = presenter.view as ActivationEventLoginStateProvider
        TextField(inputs.email.value, { inputs.email.value = it }, label = { Text("${login.emailInputState.inputTitle}") })
        TextField(inputs.password.value, { inputs.password.value = it }, label = { Text("${login.passwordInputState.inputTitle}") })
        LegalRequirements(login.legalRequirements, presenter::applyLegalRequirementUpdates)
    }
}

@Composable
fun ActivationSsoScreen(fragment: ActivationSsoFragment) {
    val presenter = fragment.presenter as ActivationSsoPresenter
    // Both the presenter and the state provider come from the fragment and are cast to their SSO
    // types. A fragment holding any other types fails here with ClassCastException.
    val (sso, page) = (fragment.stateProvider as ActivationSsoStateProvider).screenState.collectAsState().value
    ActivationPage(page, { CallbackDispatcher(presenter, 5)() }) {
        Text(sso.noticesHtmlText)
        LegalRequirements(sso.legalRequirements, presenter::refreshLegalRequirements)
    }
}

/**
 * Universal login: the splash (when the app bundles one), the brand code field and the continue
 * button; the page's first pending event goes to [onEvent].
 */
@Composable
fun ActivationUniversalLoginScreen(presenter: app.activation.login.ActivationPagePresenter, splash: Bitmap?, onEvent: (ActivationPageEvent) -> Unit) {
    val provider: ActivationUniversalLoginStateProvider = presenter.view
    val (login, page) = provider.screenState.collectAsState().value
    // The first pending event is passed on at every composition. onEvent can therefore receive the
    // same event more than once, until the page state no longer holds it.
    page.events.firstOrNull()?.let(onEvent)
    // The splash is drawn above the frame, not inside it, and only when a bitmap is given.
    splash?.let { Image(it.asImageBitmap(), null) }
    ActivationPage(page, { CallbackDispatcher(presenter, 6)() }) {
        TextField(provider.branding.value, { provider.branding.value = it }, label = { Text("${login.brandingInputState.inputTitle}") })
        login.brandingInputState.errorMessage?.let { Text(it) }
    }
}

/** The account password page: the password field with its error, and the forgot-password link once shown. */
@Composable
fun AccountLoginPasswordScreen(state: ActivationAccountPasswordStateProvider, presenter: ActivationAccountPasswordPresenter) {
    val (password, page) = state.screenState.collectAsState().value
    ActivationPage(page, { PasswordLoginAction(presenter, 0)() }) {
        TextField(state.inputText.value, { state.inputText.value = it }, label = { Text("${password.passwordInputState.inputTitle}") })
        password.passwordInputState.errorMessage?.let { Text(it) }
        // The forgot-password link is a second PasswordLoginAction, with 1 in place of the
        // button's 0.
        if (password.forgotPasswordTextState.isVisible) {
            TextButton(onClick = { PasswordLoginAction(presenter, 1)() }) { Text(password.forgotPasswordTextState.text) }
        }
    }
}

/**
 * The page after the login email went out: the question text (or the PIN error), the resend text and
 * the button that opens the mail app.
 */
@Composable
fun ScreenContent(presenter: ActivationEmailSuccessPresenter) {
    val provider = presenter.view as ActivationEmailSuccessStateProvider
    val (success, page) = provider.screenState.collectAsState().value
    // The button text becomes openEmailText on a copy of the page and button states, so the
    // presenter's own page state is left unchanged. The button sends OpenEmailApp through the
    // provider, not through a presenter callback.
    ActivationPage(page.copy(ctaButtonState = page.ctaButtonState.copy(text = success.openEmailText)), { provider.sendEvent(OpenEmailApp.INSTANCE) }) {
        // A PIN error replaces the question text only while pinState has an error message.
        Text(success.pinState?.errorMessage ?: success.questionText)
        // While a PIN is asked, the typed PIN is checked when the keyboard's done key is pressed.
        if (success.pinState != null) {
            // remember keeps the typed PIN across recompositions. It starts empty again if the PIN
            // field leaves the composition and comes back.
            val pin = remember { mutableStateOf("") }
            // The done key builds a b_2 from 4, the presenter and the PIN state holder itself (not
            // its current text), and runs it at once.
            TextField(pin.value, { pin.value = it }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { b_2(4, presenter, pin)() }))
        }
        // The resend text is shown only when its state is visible, and here it is plain text that
        // takes no taps.
        if (success.resendButtonState.isVisible) Text(success.resendButtonState.text)
    }
}

/**
 * A password's strength line, as the account-create and reset-password pages draw it
 * (ActivationPageContentLambda): hidden while its text is empty, 8 dp below the field, 12 sp, in its
 * colour resource or else the text colour.
 */
@Composable
fun PasswordStrengthText(text: String, colorCode: Int?) {
    // An empty text draws nothing at all, so no 8dp gap is left under the field.
    if (text.isNotEmpty()) {
        // The test tag lets UI tests find the line. colorCode is a colour resource id; when it is
        // null, the palette's primary text colour is used.
        Text(text, Modifier.padding(top = 8.dp).testTag("passwordStrengthText"), fontSize = 12.sp, fontWeight = FontWeight.Normal,
            color = colorCode?.let { colorResource(it) } ?: LocalColorPalette.current.textPrimary)
    }
}

/**
 * The sign-up form: password with its strength line, its confirmation, the mismatch text and legal
 * requirements. The fields go through the presenter's field handlers (FieldChangeHandler 0 and 1, which
 * check the password's strength).
 */
@Composable
fun AccountCreateContent(provider: ActivationAccountCreateStateProvider, presenter: AccountCreatePresenter, refreshLegalRequirements: () -> Unit) {
    // This content has no ActivationPage frame of its own; the caller places it inside one.
    val state = provider.state.collectAsState().value
    // The password handler is remembered per presenter, so the same FieldChangeHandler object
    // survives recompositions. The confirmation handler is created anew on each one.
    TextField(provider.password.value, remember(presenter) { FieldChangeHandler(presenter, 0) }, label = { Text("${state.passwordInputState.inputTitle}") })
    PasswordStrengthText(state.passwordStrengthState.text, state.passwordStrengthState.colorCode)
    TextField(provider.passwordConfirmation.value, FieldChangeHandler(presenter, 1),
        label = { Text("${state.passwordConfirmationInputState.inputTitle}") })
    // The mismatch text is always placed. It shows nothing only when the state holds an empty
    // string.
    Text(state.passwordConfirmNotMatchText)
    LegalRequirements(state.legalRequirements, refreshLegalRequirements)
}
