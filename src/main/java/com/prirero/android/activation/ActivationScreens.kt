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

/** The activation page's frame: title, description, [content], then the call-to-action button. */
@Composable
fun ActivationPage(page: ActivationPageState, onCta: () -> Unit, content: @Composable () -> Unit = {}) {
    Column(Modifier.padding(24.dp)) {
        Text(page.title)
        Text(page.description)
        content()
        Button(onClick = onCta, enabled = !page.isLoading) { Text(page.ctaButtonState.text) }
    }
}

/**
 * The page's legal requirements as checkboxes with their label and error; a tap stores the choice
 * on the shared requirement and [refresh] rebuilds the page's requirement states.
 */
@Composable
fun LegalRequirements(requirements: List<LegalRequirementState>, refresh: () -> Unit) {
    requirements.forEach { requirement ->
        Row {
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
    ActivationPage(action.pageState.collectAsState().value, onCta, content)
}

@Composable
fun ScreenContent(state: ActivationAccountLoginLandingUiState, pageState: ActivationPageState, presenter: ActivationPageListener) {
    val loginPresenter = presenter as AccountLoginPresenter
    ActivationPage(pageState, AccountLoginAction(loginPresenter, 0)) {
        TextButton(onClick = AccountLoginAction(loginPresenter, 1)) { Text(state.loginManuallyText) }
    }
}

@Composable
fun ScreenContent(presenter: EmailLoginPresenter) {
    val provider = presenter.view as ActivationEmailStateProvider
    ActivationPage(provider.screenState.collectAsState().value.second, { CallbackDispatcher(presenter, 3)() }) {
        TextField(provider.firstName.value, { provider.firstName.value = it })
        TextField(provider.lastName.value, { provider.lastName.value = it })
        TextField(provider.email.value, { provider.email.value = it })
        LegalRequirements(provider.screenState.collectAsState().value.first.legalRequirements, presenter::updateLegalRequirements)
    }
}

@Composable
fun ScreenContentView(delegate: RecoverPasswordPresenter) {
    val provider = delegate.view
    ActivationPage(provider.screenState.collectAsState().value.second, { CallbackDispatcher(delegate, 0)() }) {
        TextField(provider.email.value, provider::setEmail)
    }
}

@Composable
fun ScreenContentView(delegate: ActivationAccountResetPasswordPresenter) {
    val provider = delegate.view as ActivationAccountResetPasswordStateProvider
    ActivationPage(provider.screenState.collectAsState().value.second, { ResetPasswordSubmitAction(delegate, 0)() }) {
        TextField(provider.password.value, { provider.password.value = it; delegate.passwordInputValueChanged(it) })
        TextField(provider.confirmPassword.value, { provider.confirmPassword.value = it })
    }
}

@Composable
fun EventLoginPageScreen(state: Pair<ActivationEventLoginUiState, ActivationPageState>, presenter: ActivationEventLoginPresenter) {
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
    val (sso, page) = (fragment.stateProvider as ActivationSsoStateProvider).screenState.collectAsState().value
    ActivationPage(page, { CallbackDispatcher(presenter, 5)() }) {
        Text(sso.noticesHtmlText)
        LegalRequirements(sso.legalRequirements, presenter::refreshLegalRequirements)
    }
}

/** The sign-up form: password and its confirmation, with the mismatch text and legal requirements. */
@Composable
fun AccountCreateContent(provider: ActivationAccountCreateStateProvider, refreshLegalRequirements: () -> Unit) {
    val state = provider.state.collectAsState().value
    TextField(provider.password.value, { provider.password.value = it }, label = { Text("${state.passwordInputState.inputTitle}") })
    TextField(provider.passwordConfirmation.value, { provider.passwordConfirmation.value = it },
        label = { Text("${state.passwordConfirmationInputState.inputTitle}") })
    Text(state.passwordConfirmNotMatchText)
    LegalRequirements(state.legalRequirements, refreshLegalRequirements)
}
