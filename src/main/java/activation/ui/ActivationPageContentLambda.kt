/*
 * Draws the body of one activation screen into a composer. content() switches on pageType: it
 * draws 0, 1, 2 and 8 inline, sends 3 to 7 to the private render methods and sends any other value
 * to renderUniversalLogin. Every path reads currentPageState.value as a Pair. The first element is
 * that screen's own state, such as field labels, errors, links and footer, and the second is an
 * ActivationPageUiState carrying the loading flag, title, subtitle and button label. Typed text
 * comes from the fragment's stateProvider, edit and click callbacks are action objects built with
 * the presenter as first argument, and invoke forwards to content.
 */
package activation.ui

import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e1_2
import androidx.fragment.app.r_2
import branding.BrandingColors
import buttons.SecondaryButtons
import androidx.compose.runtime.mutableStateOf
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateFragment
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateInputAction
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginFragment
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordFragment
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordStateProvider
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordFragment
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordStateProvider
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordFragment
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordPresenter
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPageUiState
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailFragment
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginFragment
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginStateProvider
import com.prirero.android.activation.landingpage.presentation.LandingPageFragment
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoFragment
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginFragment
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.compose.HeaderType
import com.prirero.android.compose.formcomponents.FormLoaders
import com.prirero.android.compose.formcomponents.RequirabilityType
import components.FooterMessages
import components.Headers
import components.LinkLists
import components.PrimaryButtons
import components.Subtitles
import emaillogin.EmailLoginInputAction
import activation.callbacks.EmailLoginPresenter
import androidx.compose.ui.text.font.FontWeight
import emaillogin.EmailLoginState
import eventlogin.EventLoginInputAction
import eventlogin.EventLoginState
import forms.FormTextFields
import landingpage.LandingPageClickAction
import app.activation.compose.LandingPageState
import login.LoginContinueAction
import login.LoginPresenter
import login.LoginState
import androidx.compose.ui.text.input.PasswordVisualTransformation
import password.PasswordClickAction
import password.PasswordState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import recoverpassword.ContinueClickAction
import app.activation.RecoverPasswordPresenter
import recoverpassword.RecoverPasswordState
import resetpassword.ResetPasswordContinueAction
import resetpassword.ResetPasswordInputAction
import resetpassword.ResetPasswordState
import singlesignon.SsoPresenter
import singlesignon.SsoState
import universallogin.UniversalLoginPresenter
import universallogin.UniversalLoginState
import unnamed.TextChangeAction
import z0.f0_2

/**
 * Scaffold content shared by the activation screens; [pageType] selects which screen is drawn.
 */
@Suppress("UNCHECKED_CAST")
class ActivationPageContentLambda(
    val theme: BrandingColors,
    val currentPageState: State<*>,
    val pageView: Any?,
    val pagePresenter: Any?,
    val pageType: Int
) : Function3<f0_2, androidx.compose.runtime.Composer, Int, Unit> {

    /**
     * Draws the pageType 3 screen. While ActivationPageUiState.isLoading is true it shows only a
     * loader. Otherwise it draws a scrolling column holding a header block (title and optional
     * subtitle), one required email field with its error line, and a primary button. pageView must
     * be a RecoverPasswordPresenter, pagePresenter an ActivationAccountRecoverPasswordFragment and
     * the Pair's first element a RecoverPasswordState. Any other type throws ClassCastException at
     * its cast.
     */
    private fun renderRecoverPassword(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        // Skip check. composer.J() is consulted only when changed and 0x11 gives exactly 16; if
        // J() returns true, composer.Y() is called and nothing else runs. Example: changed 16
        // gives 16, so the check applies. Changed 17 gives 17 and changed 0 gives 0, so both go on
        // to draw.
        if ((changed and 0x11) == 16) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        // The parameter is cast to androidx.compose.runtime.d_2 because every call below is made
        // on that class; a Composer of any other class throws ClassCastException here.
        val composer = composerParam as androidx.compose.runtime.d_2
        // composer.e0(1767751647) is matched by exactly one composer.s(false) on each branch. The
        // loading branch calls s(false) before returning, and the drawing branch calls it right
        // after the check, so removing either call leaves the pair unbalanced on that path.
        composer.e0(1767751647)
        val pageState = currentPageState
        // The loading flag short-circuits the whole screen. Example: while isLoading is true, only
        // FormLoaders.FormLoader is drawn and no header, field or button is created. No
        // composer.i0() block is opened on that path, so no s(true) is needed before the return.
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        val emptyModifier = androidx.compose.ui.Modifier
        val bottomSpacing = 40f
        // The outer modifier is built inside-out. a_2.p gets Modifier with 24f and bottomSpacing,
        // u_2.e wraps that, c_2.e adds theme.background, and c_2.m adds the value from
        // c_2.k(composer). That value is requested on every non-loading pass, before any node is
        // opened.
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(
                u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, 24f, bottomSpacing)),
                theme.background
            ),
            androidx.compose.foundation.c_2.k(composer)
        )
        // Here pageView is cast to the presenter and pagePresenter to the fragment, the other way
        // round from renderEmailLogin, renderEventLogin and renderLandingPage. Whoever builds this
        // object for pageType 3 must pass them in this order, or the casts throw.
        val presenter = pageView as RecoverPasswordPresenter
        val fragment = pagePresenter as ActivationAccountRecoverPasswordFragment
        val arrangement = androidx.compose.foundation.layout.c_2.c
        val startAlignment = xq.c_2.v
        // Four values are gathered before the node is opened: the column's policy, composer.P,
        // composer.o() and the modifier from b_2.e. After the node branch they are applied in a
        // fixed order: the policy with d_2.g, the local map with d_2.f, composer.P with d_2.j when
        // needed, and the modifier with d_2.d. Every nested column below repeats this sequence
        // with its own values.
        val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        // hasUiApplier is computed once from composer.a and reused by every nested block in this
        // method, so composer.a is not checked again. When it is not an r1.d_2, c6.d_2.q() runs
        // and a NullPointerException is thrown before any node is opened.
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        // composer.O selects between composer.n(nodeFactory) and composer.r0(). The same flag also
        // forces the d_2.j write a few steps later.
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        // The key-hash write is skipped only when composer.O is false and composer.T() already
        // equals keyHash. Example: with O false and T() returning the same number that composer.P
        // gave earlier, a.a_2.w is not called. If O is true or the numbers differ, it is called
        // with keyHash, the composer, keyHash again and setKeyHash.
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        // The header sits in its own column. Its modifier gets bottomSpacing (40f) in the fourth
        // slot with 7, and its policy uses xq.c_2.w with 48, while the outer column used xq.c_2.v
        // with 0.
        val headerModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        val headerPolicy = z0.j_2.a(arrangement, xq.c_2.w, composer, 48)
        val headerKeyHash = composer.P
        val headerLocalMap = composer.o()
        val headerMaterialized = androidx.compose.ui.b_2.e(composer, headerModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, headerPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, headerLocalMap, setLocalMap)
        if (composer.O || composer.T() != headerKeyHash) {
            a.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, headerMaterialized, setModifier)
        // The title comes from the Pair's second element and is drawn with HeaderType.Header2. The
        // trailing 1572864 and 61 are the same on every screen here that uses Header2: recover,
        // reset, event and single sign-on.
        Headers.Header(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).title,
            null, null, 0L, 0, HeaderType.Header2, composer, 1572864, 61
        )
        // The subtitle is optional, but the e0(53083209) and s(false) pair around it runs either
        // way. Example: a subtitle of length 0 runs only the pair. A non-empty subtitle also draws
        // one Subtitle whose modifier has 16f in its second slot with 13.
        composer.e0(53083209)
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle.length > 0) {
            Subtitles.Subtitle(
                androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 16f, 0f, 0f, 13),
                ((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle,
                0L, 0, composer, 6, 12
            )
        }
        composer.s(false)
        // This s(true) closes the header column opened by the second composer.i0() call. The outer
        // column stays open until the method's last s(true).
        composer.s(true)
        val formModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        composer.e0(1549844463)
        // The semantics callback is the object from composer.T() unless T() returns the n8.j_2.f
        // marker, in which case r_2.f(6, composer) builds it. Each call site in this class passes
        // a different first number to r_2.f, from 0 to 16.
        val cachedSemantics = composer.T()
        val empty = n8.j_2.f
        val semantics = (if (cachedSemantics === empty) r_2.f(6, composer) else cachedSemantics) as Function1<Any?, Unit>
        composer.s(false)
        // g3.m_2.b receives true for this field container. The strength and mismatch lines in
        // renderResetPassword pass false to the same call.
        val mergedModifier = g3.m_2.b(formModifier, true, semantics)
        val formPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val formKeyHash = composer.P
        val formLocalMap = composer.o()
        val formMaterialized = androidx.compose.ui.b_2.e(composer, mergedModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, formPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, formLocalMap, setLocalMap)
        if (composer.O || composer.T() != formKeyHash) {
            a.a_2.w(formKeyHash, composer, formKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, formMaterialized, setModifier)
        // Label, helper text, hint and error come from RecoverPasswordState.email, but the text
        // shown in the field comes from emailInput on the fragment's
        // ActivationAccountRecoverPasswordStateProvider. The cast of that value to String throws
        // if it is null or not a String.
        val emailField = ((pageState.value as Pair<*, *>).first as RecoverPasswordState).email
        val error = emailField.errorMessage
        // hasError is true only for a non-null, non-empty errorMessage. Example: null gives false,
        // a message of length 0 gives false, and a message with at least one character gives true.
        // The result is passed to FormTextField.
        val hasError = !(error == null || error.isEmpty())
        val label = emailField.label
        val helperText = emailField.helperText
        val hint = emailField.hint
        val value = (fragment.stateProvider as ActivationAccountRecoverPasswordStateProvider).emailInput.value as String
        val type = RequirabilityType.Required
        composer.e0(53127087)
        // The change callback is rebuilt only when composer.j(presenter) returns true or
        // composer.T() returns the n8.j_2.f marker. In that case the new
        // TextChangeAction(presenter, 3) is handed to composer.o0; otherwise the object from T()
        // is used as is. TextChangeAction is also built with 1, 2 and 4 on the login, password and
        // universal-login screens.
        val presenterChanged = composer.j(presenter)
        var onValueChange = composer.T()
        if (presenterChanged || onValueChange === empty) {
            onValueChange = TextChangeAction(presenter, 3)
            composer.o0(onValueChange)
        }
        composer.s(false)
        // The field is required, carries the tag "emailField" and passes no visual transformation.
        // The login, email and event screens use the same tag, and the password fields pass a
        // PasswordVisualTransformation in the slot left null here.
        FormTextFields.FormTextField(
            null, label, helperText, value, hint, null, null, false, 0, null, false, type, hasError, "emailField",
            onValueChange as Function1<Any?, Unit>, composer, 0, 3120, 2017
        )
        composer.e0(53132190)
        val errorMessage = emailField.errorMessage
        // The error line depends only on errorMessage being non-null, not on hasError. A message
        // of length 0 still reaches com.bumptech.glide.g_2.c with the tag "emailErrorMessage",
        // while the field itself gets hasError false.
        if (errorMessage != null) {
            com.bumptech.glide.g_2.c(errorMessage, "emailErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        composer.s(true)
        composer.e0(1549887425)
        // The continue callback is guarded by composer.h(presenter), while the field callback used
        // composer.j(presenter). ContinueClickAction is built with 0 here and with 3, 4, 5 and 6
        // on the email, event, single-sign-on and universal-login screens.
        val presenterChangedForContinue = composer.h(presenter)
        var onContinue = composer.T()
        if (presenterChangedForContinue || onContinue === empty) {
            onContinue = ContinueClickAction(presenter, 0)
            composer.o0(onContinue)
        }
        composer.s(false)
        // The button label comes from ActivationPageUiState.button, and the test tag is
        // "continueButton". A null modifier is passed with 3072 and 5; the screens that pass a
        // modifier use 3078 and 4 with it.
        PrimaryButtons.PrimaryButton(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, "continueButton", onContinue as Function0<Unit>, composer, 3072, 5
        )
        // Closes the outer column opened by the first composer.i0(). This method opens three
        // columns (outer, header and form), and each is closed by exactly one s(true).
        composer.s(true)
    }

    /**
     * Draws the pageType 4 screen. While loading it shows only a loader. Otherwise it draws a
     * header with optional subtitle, a masked password field with an optional strength line, a
     * masked confirmation field with an optional mismatch line, and a continue button. pageView
     * must be an ActivationAccountResetPasswordPresenter, pagePresenter an
     * ActivationAccountResetPasswordFragment and the Pair's first element a ResetPasswordState.
     * That state is read again for each of the password, strength, confirmation and mismatch
     * parts.
     */
    private fun renderResetPassword(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        val composer = composerParam as androidx.compose.runtime.d_2
        // The same bracket rule as the other screens holds: e0(-858231991) gets one s(false) on
        // the loading path and one on the drawing path.
        composer.e0(-858231991)
        val pageState = currentPageState
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        val emptyModifier = androidx.compose.ui.Modifier
        val horizontalSpacing = 24f
        val bottomSpacing = 40f
        // paddedModifier and colors are kept as locals for reuse. colors supplies the background
        // here and colors.textColor later for the strength and mismatch text.
        val paddedModifier = u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, horizontalSpacing, bottomSpacing))
        val colors = theme
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(paddedModifier, colors.background),
            androidx.compose.foundation.c_2.k(composer)
        )
        // As in renderRecoverPassword, the presenter arrives in pageView and the fragment in
        // pagePresenter. Swapping them at the call site makes both casts throw.
        val presenter = pageView as ActivationAccountResetPasswordPresenter
        val fragment = pagePresenter as ActivationAccountResetPasswordFragment
        val arrangement = androidx.compose.foundation.layout.c_2.c
        val startAlignment = xq.c_2.v
        val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        val headerModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        // The header column is centered, using xq.c_2.w with 48 inside a start-aligned outer
        // column. Only the title and subtitle are affected by this alignment.
        val headerPolicy = z0.j_2.a(arrangement, xq.c_2.w, composer, 48)
        val headerKeyHash = composer.P
        val headerLocalMap = composer.o()
        val headerMaterialized = androidx.compose.ui.b_2.e(composer, headerModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, headerPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, headerLocalMap, setLocalMap)
        if (composer.O || composer.T() != headerKeyHash) {
            a.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, headerMaterialized, setModifier)
        Headers.Header(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).title,
            null, null, 0L, 0, HeaderType.Header2, composer, 1572864, 61
        )
        composer.e0(1458473395)
        // The subtitle rule is the same as on the recover screen: length 0 draws nothing, and any
        // longer subtitle draws with 16f in the second modifier slot.
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle.length > 0) {
            Subtitles.Subtitle(
                androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 16f, 0f, 0f, 13),
                ((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle,
                0L, 0, composer, 6, 12
            )
        }
        composer.s(false)
        composer.s(true)
        // The password block's modifier gets horizontalSpacing (24f) in the fourth slot, not
        // bottomSpacing (40f). The confirmation block below gets 40f.
        val passwordModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, horizontalSpacing, 7)
        composer.e0(1946229849)
        val cachedSemantics = composer.T()
        val empty = n8.j_2.f
        // r_2.f(7) supplies the password block's semantics callback when composer.T() returns the
        // marker. The strength, confirmation and mismatch parts use 8, 9 and 10.
        val semantics = (if (cachedSemantics === empty) r_2.f(7, composer) else cachedSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedPasswordModifier = g3.m_2.b(passwordModifier, true, semantics)
        val passwordPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val passwordKeyHash = composer.P
        val passwordLocalMap = composer.o()
        val passwordMaterialized = androidx.compose.ui.b_2.e(composer, mergedPasswordModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, passwordPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, passwordLocalMap, setLocalMap)
        if (composer.O || composer.T() != passwordKeyHash) {
            a.a_2.w(passwordKeyHash, composer, passwordKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, passwordMaterialized, setModifier)
        val passwordField = ((pageState.value as Pair<*, *>).first as ResetPasswordState).password
        val passwordError = passwordField.errorMessage
        val hasPasswordError = !(passwordError == null || passwordError.isEmpty())
        val passwordLabel = passwordField.label
        val passwordHelperText = passwordField.helperText
        val passwordHint = passwordField.hint
        // The shown text comes from passwordInput on the fragment's
        // ActivationAccountResetPasswordStateProvider, while label, helper text, hint and error
        // come from ResetPasswordState.password. PasswordVisualTransformation, from the Compose UI
        // library, displays each typed character as a mask symbol.
        val passwordValue = (fragment.stateProvider as ActivationAccountResetPasswordStateProvider).passwordInput.value as String
        val passwordTransformation = PasswordVisualTransformation()
        val type = RequirabilityType.Required
        composer.e0(1458520956)
        val presenterChanged = composer.j(presenter)
        var onPasswordChange = composer.T()
        if (presenterChanged || onPasswordChange === empty) {
            // ResetPasswordInputAction is built with 0 here and with 1 for the confirmation field.
            // The two callbacks sit in separate e0 brackets (1458520956 and 1458601096), so each
            // is reused or rebuilt on its own.
            onPasswordChange = ResetPasswordInputAction(presenter, 0)
            composer.o0(onPasswordChange)
        }
        composer.s(false)
        // This field carries the tag "passwordField". The password fields that pass a helper text
        // end with 1505, while the unmasked fields end with 2017 or 2021.
        FormTextFields.FormTextField(
            null, passwordLabel, passwordHelperText, passwordValue, passwordHint, null, null, false, 0,
            passwordTransformation, false, type, hasPasswordError, "passwordField",
            onPasswordChange as Function1<Any?, Unit>, composer, 0, 3120, 1505
        )
        composer.e0(1458526251)
        val passwordErrorMessage = passwordField.errorMessage
        // As with the email field, the error line needs only a non-null message, and
        // "passwordErrorMessage" is its tag.
        if (passwordErrorMessage != null) {
            com.bumptech.glide.g_2.c(passwordErrorMessage, "passwordErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        // A strength text of length 0 counts as no strength. Example: with length 0, strength is
        // null and the e0(1458538888) bracket closes with nothing drawn. With a text of length 1
        // or more, one line of text is drawn below the field, still inside the password column.
        val currentStrength = ((pageState.value as Pair<*, *>).first as ResetPasswordState).passwordStrength
        val strength = if (currentStrength.text.length == 0) null else currentStrength
        composer.e0(1458538888)
        if (strength != null) {
            val strengthModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 8f, 0f, 0f, 13)
            composer.e0(-413611053)
            val cachedStrengthSemantics = composer.T()
            val strengthSemantics = (if (cachedStrengthSemantics === empty) r_2.f(8, composer) else cachedStrengthSemantics) as Function1<Any?, Unit>
            composer.s(false)
            // The strength line's modifier is built in steps: 8f in its second slot with 13, then
            // g3.m_2.b with false and the r_2.f(8) callback, then the tag "passwordStrengthText"
            // through e_2.l. The mismatch line below is built the same way with r_2.f(10).
            val taggedStrengthModifier = androidx.compose.ui.platform.e_2.l(
                g3.m_2.b(strengthModifier, false, strengthSemantics),
                "passwordStrengthText"
            )
            val strengthText = strength.text
            val fontSize = c6.v_2.q(12)
            val fontWeight = FontWeight.Normal
            composer.e0(1458555744)
            // A null colorRes falls back to the theme text color. Otherwise the value from
            // c6.d_2.e, wrapped in androidx.compose.ui.graphics.Color, sets the color.
            val colorRes = strength.colorRes
            val strengthColor: androidx.compose.ui.graphics.Color?
            if (colorRes == null) {
                strengthColor = null
            } else {
                val resolvedColor = c6.d_2.e(colorRes.toInt(), composer)
                strengthColor = androidx.compose.ui.graphics.Color(resolvedColor)
            }
            // s(false) closes the e0(1458555744) color bracket whichever colorRes branch ran, so
            // both branches leave the same bracket count.
            composer.s(false)
            val textColor: Long
            if (strengthColor != null) {
                textColor = strengthColor.a
            } else {
                textColor = colors.textColor
            }
            // e1_2.b receives the strength text, the tagged modifier, the chosen color,
            // c6.v_2.q(12) and FontWeight.Normal. The mismatch line passes the same trailing
            // 199680, 0 and 131024.
            e1_2.b(
                strengthText, taggedStrengthModifier, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 199680, 0, 131024
            )
        }
        // s(false) closes the strength bracket and s(true) closes the password column, so the
        // strength line sits inside the password block and shares its spacing.
        composer.s(false)
        composer.s(true)
        val confirmationModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        composer.e0(1946307897)
        val cachedConfirmationSemantics = composer.T()
        // The confirmation block uses r_2.f(9) for its semantics and bottomSpacing in the fourth
        // modifier slot.
        val confirmationSemantics = (if (cachedConfirmationSemantics === empty) r_2.f(9, composer) else cachedConfirmationSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedConfirmationModifier = g3.m_2.b(confirmationModifier, true, confirmationSemantics)
        val confirmationPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val confirmationKeyHash = composer.P
        val confirmationLocalMap = composer.o()
        val confirmationMaterialized = androidx.compose.ui.b_2.e(composer, mergedConfirmationModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, confirmationPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, confirmationLocalMap, setLocalMap)
        if (composer.O || composer.T() != confirmationKeyHash) {
            a.a_2.w(confirmationKeyHash, composer, confirmationKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, confirmationMaterialized, setModifier)
        val confirmationField = ((pageState.value as Pair<*, *>).first as ResetPasswordState).passwordConfirmation
        val confirmationError = confirmationField.errorMessage
        val hasConfirmationError = !(confirmationError == null || confirmationError.isEmpty())
        val confirmationLabel = confirmationField.label
        val confirmationHelperText = confirmationField.helperText
        val confirmationHint = confirmationField.hint
        // The confirmation text comes from passwordConfirmationInput on the same state provider. A
        // second PasswordVisualTransformation is created inline in the call below, so the two
        // fields do not share one instance.
        val confirmationValue = (fragment.stateProvider as ActivationAccountResetPasswordStateProvider).passwordConfirmationInput.value as String
        composer.e0(1458601096)
        val presenterChangedForConfirmation = composer.j(presenter)
        var onConfirmationChange = composer.T()
        if (presenterChangedForConfirmation || onConfirmationChange === empty) {
            onConfirmationChange = ResetPasswordInputAction(presenter, 1)
            composer.o0(onConfirmationChange)
        }
        composer.s(false)
        FormTextFields.FormTextField(
            null, confirmationLabel, confirmationHelperText, confirmationValue, confirmationHint, null, null, false, 0,
            PasswordVisualTransformation(), false, type, hasConfirmationError, "passwordConfirmationField",
            onConfirmationChange as Function1<Any?, Unit>, composer, 0, 3120, 1505
        )
        composer.e0(1458607159)
        val confirmationErrorMessage = confirmationField.errorMessage
        if (confirmationErrorMessage != null) {
            com.bumptech.glide.g_2.c(confirmationErrorMessage, "passwordConfirmationErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        // The mismatch line is drawn only for a non-empty passwordMismatch. Example: length 0
        // makes mismatchMessage null and nothing is drawn. Length 5 draws one text line tagged
        // "passwordConfirmNotMatchText" in colors.textColor, because no color resource is read for
        // this line.
        val currentMismatch = ((pageState.value as Pair<*, *>).first as ResetPasswordState).passwordMismatch
        val mismatchMessage = if (currentMismatch.length == 0) null else currentMismatch
        composer.e0(1458620101)
        if (mismatchMessage != null) {
            val mismatchModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 8f, 0f, 0f, 13)
            composer.e0(-413529741)
            val cachedMismatchSemantics = composer.T()
            val mismatchSemantics = (if (cachedMismatchSemantics === empty) r_2.f(10, composer) else cachedMismatchSemantics) as Function1<Any?, Unit>
            composer.s(false)
            val taggedMismatchModifier = androidx.compose.ui.platform.e_2.l(
                g3.m_2.b(mismatchModifier, false, mismatchSemantics),
                "passwordConfirmNotMatchText"
            )
            val fontSize = c6.v_2.q(12)
            val fontWeight = FontWeight.Normal
            e1_2.b(
                mismatchMessage, taggedMismatchModifier, colors.textColor, fontSize, null, fontWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
            )
        }
        composer.s(false)
        composer.s(true)
        // Continue uses composer.h(presenter) and ResetPasswordContinueAction(presenter, 0). As in
        // renderRecoverPassword, the button is given no modifier.
        composer.e0(1946381355)
        val presenterChangedForContinue = composer.h(presenter)
        var onContinue = composer.T()
        if (presenterChangedForContinue || onContinue === empty) {
            onContinue = ResetPasswordContinueAction(presenter, 0)
            composer.o0(onContinue)
        }
        composer.s(false)
        PrimaryButtons.PrimaryButton(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, "continueButton", onContinue as Function0<Unit>, composer, 3072, 5
        )
        // The final s(true) closes the outer column. This method opens four columns (outer,
        // header, password and confirmation) and closes each exactly once.
        composer.s(true)
    }

    /**
     * Draws the pageType 5 screen. While loading it shows only a loader. Otherwise it draws
     * optional first-name and last-name fields, a required email field, a link list, a continue
     * button and an optional footer, with no title or subtitle. Here pageView is the
     * ActivationEmailFragment and pagePresenter the EmailLoginPresenter, and the Pair's first
     * element must be an EmailLoginState whose form supplies all three fields.
     */
    private fun renderEmailLogin(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        val composer = composerParam as androidx.compose.runtime.d_2
        // e0(-2026638476) is closed by one s(false) on the loading path and one on the drawing
        // path, like every screen's loading bracket in this class.
        composer.e0(-2026638476)
        val pageState = currentPageState
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        val emptyModifier = androidx.compose.ui.Modifier
        val horizontalSpacing = 24f
        val bottomSpacing = 40f
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(
                u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, horizontalSpacing, bottomSpacing)),
                theme.background
            ),
            androidx.compose.foundation.c_2.k(composer)
        )
        // Unlike the recover and reset screens, pageView carries the fragment and pagePresenter
        // the presenter here.
        val fragment = pageView as ActivationEmailFragment
        val presenter = pagePresenter as EmailLoginPresenter
        val arrangement = androidx.compose.foundation.layout.c_2.c
        val startAlignment = xq.c_2.v
        val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        // The form is read once and reused for all three fields. The links and footer read
        // currentPageState.value again further down.
        val form = ((pageState.value as Pair<*, *>).first as EmailLoginState).form
        val firstNameField = form.firstName
        composer.e0(1262254103)
        // The n8.j_2.f marker is fetched before the optional blocks because both name blocks and
        // the email block compare composer.T() against it.
        val empty = n8.j_2.f
        // The first-name block is drawn only when form.firstName is non-null, but its outer
        // e0(1262254103)/s(false) bracket runs either way. Example: when firstName is null, only
        // the bracket runs. When it is non-null, a column with r_2.f(11) semantics holds the field
        // tagged "fnameField" and, for a non-null message, an error line tagged
        // "fnameErrorMessage".
        if (firstNameField != null) {
            val firstNameModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, horizontalSpacing, 7)
            composer.e0(1660105891)
            val cachedSemantics = composer.T()
            val semantics = (if (cachedSemantics === empty) r_2.f(11, composer) else cachedSemantics) as Function1<Any?, Unit>
            composer.s(false)
            val mergedModifier = g3.m_2.b(firstNameModifier, true, semantics)
            val firstNamePolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
            val firstNameKeyHash = composer.P
            val firstNameLocalMap = composer.o()
            val firstNameMaterialized = androidx.compose.ui.b_2.e(composer, mergedModifier)
            if (!hasUiApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composer.i0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.r0()
            }
            androidx.compose.runtime.e_2.h(composer, firstNamePolicy, setMeasurePolicy)
            androidx.compose.runtime.e_2.h(composer, firstNameLocalMap, setLocalMap)
            if (composer.O || composer.T() != firstNameKeyHash) {
                a.a_2.w(firstNameKeyHash, composer, firstNameKeyHash, setKeyHash)
            }
            androidx.compose.runtime.e_2.h(composer, firstNameMaterialized, setModifier)
            val firstNameError = firstNameField.errorMessage
            val hasFirstNameError = !(firstNameError == null || firstNameError.isEmpty())
            val firstNameLabel = firstNameField.label
            val firstNameHint = firstNameField.hint
            // The name fields pass null for helper text and end with 2021, while the email field
            // passes its helper text and ends with 2017. The typed value comes from firstNameInput
            // on ActivationEmailStateProvider and must be a String.
            val firstNameValue = (fragment.stateProvider as ActivationEmailStateProvider).firstNameInput.value as String
            val type = RequirabilityType.Required
            composer.e0(-387027531)
            val presenterChanged = composer.j(presenter)
            var onFirstNameChange = composer.T()
            if (presenterChanged || onFirstNameChange === empty) {
                // EmailLoginInputAction is built with 0 for first name, 1 for last name and 2 for
                // email. Each sits in its own e0 bracket, so each callback is kept or rebuilt
                // separately.
                onFirstNameChange = EmailLoginInputAction(presenter, 0)
                composer.o0(onFirstNameChange)
            }
            composer.s(false)
            FormTextFields.FormTextField(
                null, firstNameLabel, null, firstNameValue, firstNameHint, null, null, false, 0, null, false, type,
                hasFirstNameError, "fnameField", onFirstNameChange as Function1<Any?, Unit>, composer, 0, 3120, 2021
            )
            composer.e0(-387021562)
            // This test reuses firstNameError, read before the field was drawn, instead of reading
            // errorMessage again.
            if (firstNameError != null) {
                com.bumptech.glide.g_2.c(firstNameError, "fnameErrorMessage", null, 384, composer, 1)
            }
            composer.s(false)
            composer.s(true)
        }
        composer.s(false)
        composer.e0(1262301910)
        val lastNameField = form.lastName
        // The last-name block mirrors the first-name one, with r_2.f(12), lastNameInput and the
        // tags "lnameField" and "lnameErrorMessage". When lastName is null, only the
        // e0(1262301910)/s(false) pair runs.
        if (lastNameField != null) {
            val lastNameModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, horizontalSpacing, 7)
            composer.e0(1660153699)
            val cachedSemantics = composer.T()
            val semantics = (if (cachedSemantics === empty) r_2.f(12, composer) else cachedSemantics) as Function1<Any?, Unit>
            composer.s(false)
            val mergedModifier = g3.m_2.b(lastNameModifier, true, semantics)
            val lastNamePolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
            val lastNameKeyHash = composer.P
            val lastNameLocalMap = composer.o()
            val lastNameMaterialized = androidx.compose.ui.b_2.e(composer, mergedModifier)
            if (!hasUiApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composer.i0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.r0()
            }
            androidx.compose.runtime.e_2.h(composer, lastNamePolicy, setMeasurePolicy)
            androidx.compose.runtime.e_2.h(composer, lastNameLocalMap, setLocalMap)
            if (composer.O || composer.T() != lastNameKeyHash) {
                a.a_2.w(lastNameKeyHash, composer, lastNameKeyHash, setKeyHash)
            }
            androidx.compose.runtime.e_2.h(composer, lastNameMaterialized, setModifier)
            val lastNameError = lastNameField.errorMessage
            val hasLastNameError = !(lastNameError == null || lastNameError.isEmpty())
            val lastNameLabel = lastNameField.label
            val lastNameHint = lastNameField.hint
            val lastNameValue = (fragment.stateProvider as ActivationEmailStateProvider).lastNameInput.value as String
            val type = RequirabilityType.Required
            composer.e0(-386979755)
            val presenterChanged = composer.j(presenter)
            var onLastNameChange = composer.T()
            if (presenterChanged || onLastNameChange === empty) {
                onLastNameChange = EmailLoginInputAction(presenter, 1)
                composer.o0(onLastNameChange)
            }
            composer.s(false)
            FormTextFields.FormTextField(
                null, lastNameLabel, null, lastNameValue, lastNameHint, null, null, false, 0, null, false, type,
                hasLastNameError, "lnameField", onLastNameChange as Function1<Any?, Unit>, composer, 0, 3120, 2021
            )
            composer.e0(-386973786)
            if (lastNameError != null) {
                com.bumptech.glide.g_2.c(lastNameError, "lnameErrorMessage", null, 384, composer, 1)
            }
            composer.s(false)
            composer.s(true)
        }
        composer.s(false)
        // form.email is read without a null check, so the email block is always drawn. Its
        // modifier gets bottomSpacing where the name blocks get horizontalSpacing.
        val emailField = form.email
        val emailError = emailField.errorMessage
        val hasEmailError = !(emailError == null || emailError.isEmpty())
        val emailModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        composer.e0(1262358180)
        val cachedEmailSemantics = composer.T()
        val emailSemantics = (if (cachedEmailSemantics === empty) r_2.f(13, composer) else cachedEmailSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedEmailModifier = g3.m_2.b(emailModifier, true, emailSemantics)
        val emailPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val emailKeyHash = composer.P
        val emailLocalMap = composer.o()
        val emailMaterialized = androidx.compose.ui.b_2.e(composer, mergedEmailModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, emailPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, emailLocalMap, setLocalMap)
        if (composer.O || composer.T() != emailKeyHash) {
            a.a_2.w(emailKeyHash, composer, emailKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, emailMaterialized, setModifier)
        val emailLabel = emailField.label
        val emailHelperText = emailField.helperText
        val emailHint = emailField.hint
        // The email text comes from currentEmail() on ActivationEmailStateProvider, not from an
        // input's value as on the other screens.
        val emailValue = (fragment.stateProvider as ActivationEmailStateProvider).currentEmail()
        val type = RequirabilityType.Required
        composer.e0(1660225284)
        val presenterChangedForEmail = composer.j(presenter)
        var onEmailChange = composer.T()
        if (presenterChangedForEmail || onEmailChange === empty) {
            onEmailChange = EmailLoginInputAction(presenter, 2)
            composer.o0(onEmailChange)
        }
        composer.s(false)
        FormTextFields.FormTextField(
            null, emailLabel, emailHelperText, emailValue, emailHint, null, null, false, 0, null, false, type,
            hasEmailError, "emailField", onEmailChange as Function1<Any?, Unit>, composer, 0, 3120, 2017
        )
        composer.e0(1660230387)
        val emailErrorMessage = emailField.errorMessage
        if (emailErrorMessage != null) {
            com.bumptech.glide.g_2.c(emailErrorMessage, "emailErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        composer.s(true)
        // The link list is drawn whatever the list holds. It gets the fragment as third argument
        // and LinkClickAction(presenter, 2) as its two-argument click callback, while the login
        // screen in content skips LinkList when its links are empty.
        val links = ((pageState.value as Pair<*, *>).first as EmailLoginState).links
        composer.e0(1262400389)
        val presenterChangedForLinks = composer.j(presenter)
        var onLinkClick = composer.T()
        if (presenterChangedForLinks || onLinkClick === empty) {
            onLinkClick = LinkClickAction(presenter, 2)
            composer.o0(onLinkClick)
        }
        composer.s(false)
        LinkLists.LinkList(null, links, fragment, onLinkClick as Function2<Any?, Any?, Unit>, composer, 0, 1)
        composer.e0(1262407414)
        // Continue uses ContinueClickAction(presenter, 3). The button gets a modifier with
        // bottomSpacing in the fourth slot, passed with 3078 and 4.
        val presenterChangedForContinue = composer.h(presenter)
        var onContinue = composer.T()
        if (presenterChangedForContinue || onContinue === empty) {
            onContinue = ContinueClickAction(presenter, 3)
            composer.o0(onContinue)
        }
        composer.s(false)
        PrimaryButtons.PrimaryButton(
            androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7),
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, "continueButton", onContinue as Function0<Unit>, composer, 3078, 4
        )
        // The footer follows the same empty-means-absent rule. A footerMessage of length 0 draws
        // nothing; anything longer draws FooterMessages.FooterMessage with a_2.q(Modifier, 0f,
        // 32f, 1) and then 6 and 0.
        val currentFooter = ((pageState.value as Pair<*, *>).first as EmailLoginState).footerMessage
        val footerMessage = if (currentFooter.length == 0) null else currentFooter
        composer.e0(1262422528)
        if (footerMessage != null) {
            FooterMessages.FooterMessage(
                androidx.compose.foundation.layout.a_2.q(emptyModifier, 0f, 32f, 1),
                footerMessage, 6, composer, 0
            )
        }
        composer.s(false)
        // Closes the outer column. The name and email columns were each closed inside their own
        // blocks, so this is the only s(true) left.
        composer.s(true)
    }

    /**
     * Draws the pageType 6 screen. While loading it shows only a loader. Otherwise it draws a
     * centered header with title and optional subtitle, required email and masked password fields,
     * a link list, a continue button tagged "activationButton" and an optional footer. pageView
     * must be an ActivationEventLoginFragment, pagePresenter an ActivationEventLoginPresenter and
     * the Pair's first element an EventLoginState.
     */
    private fun renderEventLogin(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        val composer = composerParam as androidx.compose.runtime.d_2
        composer.e0(-1631257472)
        val pageState = currentPageState
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        val emptyModifier = androidx.compose.ui.Modifier
        val horizontalSpacing = 24f
        val bottomSpacing = 40f
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(
                u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, horizontalSpacing, bottomSpacing)),
                theme.background
            ),
            androidx.compose.foundation.c_2.k(composer)
        )
        val centerAlignment = xq.c_2.w
        val fragment = pageView as ActivationEventLoginFragment
        val presenter = pagePresenter as ActivationEventLoginPresenter
        val arrangement = androidx.compose.foundation.layout.c_2.c
        // The outer column is center-aligned (xq.c_2.w with 48), unlike the start-aligned outer
        // columns of the recover, reset and email screens. The field columns below switch back to
        // xq.c_2.v with 0.
        val columnPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        val headerModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        val headerPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
        val headerKeyHash = composer.P
        val headerLocalMap = composer.o()
        val headerMaterialized = androidx.compose.ui.b_2.e(composer, headerModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, headerPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, headerLocalMap, setLocalMap)
        if (composer.O || composer.T() != headerKeyHash) {
            a.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, headerMaterialized, setModifier)
        val title = ((pageState.value as Pair<*, *>).second as ActivationPageUiState).title
        val headerType = HeaderType.Header2
        Headers.Header(null, title, null, null, 0L, 0, headerType, composer, 1572864, 61)
        composer.e0(-280834231)
        // The subtitle here gets 8f in the second modifier slot, while the other screens that draw
        // a subtitle pass 16f.
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle.length > 0) {
            Subtitles.Subtitle(
                androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 8f, 0f, 0f, 13),
                ((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle,
                0L, 0, composer, 6, 12
            )
        }
        composer.s(false)
        composer.s(true)
        // The email block's modifier takes horizontalSpacing (24f), and the password block after
        // it takes bottomSpacing (40f).
        val emailModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, horizontalSpacing, 7)
        composer.e0(-1316770736)
        val cachedEmailSemantics = composer.T()
        val empty = n8.j_2.f
        // r_2.f(14) gives the email block's semantics and r_2.f(15) the password block's, each
        // only when composer.T() returns the marker.
        val emailSemantics = (if (cachedEmailSemantics === empty) r_2.f(14, composer) else cachedEmailSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedEmailModifier = g3.m_2.b(emailModifier, true, emailSemantics)
        val startAlignment = xq.c_2.v
        val emailPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val emailKeyHash = composer.P
        val emailLocalMap = composer.o()
        val emailMaterialized = androidx.compose.ui.b_2.e(composer, mergedEmailModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, emailPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, emailLocalMap, setLocalMap)
        if (composer.O || composer.T() != emailKeyHash) {
            a.a_2.w(emailKeyHash, composer, emailKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, emailMaterialized, setModifier)
        val emailField = ((pageState.value as Pair<*, *>).first as EventLoginState).email
        val emailError = emailField.errorMessage
        val hasEmailError = !(emailError == null || emailError.isEmpty())
        val emailLabel = emailField.label
        val emailHint = emailField.hint
        // Email and password text come from emailInput and passwordInput on
        // ActivationEventLoginStateProvider. Both .value casts to String throw if the value is
        // null or another type.
        val emailValue = (fragment.stateProvider as ActivationEventLoginStateProvider).emailInput.value as String
        val type = RequirabilityType.Required
        composer.e0(-280793232)
        val presenterChangedForEmail = composer.j(presenter)
        var onEmailChange = composer.T()
        if (presenterChangedForEmail || onEmailChange === empty) {
            // EventLoginInputAction takes 0 for email and 1 for password. Each is rebuilt only
            // when composer.j(presenter) is true or composer.T() returns the marker.
            onEmailChange = EventLoginInputAction(presenter, 0)
            composer.o0(onEmailChange)
        }
        composer.s(false)
        FormTextFields.FormTextField(
            null, emailLabel, null, emailValue, emailHint, null, null, false, 0, null, false, type, hasEmailError,
            "emailField", onEmailChange as Function1<Any?, Unit>, composer, 0, 3120, 2021
        )
        composer.e0(-280788129)
        val emailErrorMessage = emailField.errorMessage
        if (emailErrorMessage != null) {
            com.bumptech.glide.g_2.c(emailErrorMessage, "emailErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        composer.s(true)
        val passwordModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        composer.e0(-1316725936)
        val cachedPasswordSemantics = composer.T()
        val passwordSemantics = (if (cachedPasswordSemantics === empty) r_2.f(15, composer) else cachedPasswordSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedPasswordModifier = g3.m_2.b(passwordModifier, true, passwordSemantics)
        val passwordPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val passwordKeyHash = composer.P
        val passwordLocalMap = composer.o()
        val passwordMaterialized = androidx.compose.ui.b_2.e(composer, mergedPasswordModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, passwordPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, passwordLocalMap, setLocalMap)
        if (composer.O || composer.T() != passwordKeyHash) {
            a.a_2.w(passwordKeyHash, composer, passwordKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, passwordMaterialized, setModifier)
        val passwordField = ((pageState.value as Pair<*, *>).first as EventLoginState).password
        val passwordError = passwordField.errorMessage
        val hasPasswordError = !(passwordError == null || passwordError.isEmpty())
        val passwordLabel = passwordField.label
        val passwordHint = passwordField.hint
        val passwordValue = (fragment.stateProvider as ActivationEventLoginStateProvider).passwordInput.value as String
        // A new PasswordVisualTransformation is created on every pass and given to the password field only.
        val passwordTransformation = PasswordVisualTransformation()
        composer.e0(-280744781)
        val presenterChangedForPassword = composer.j(presenter)
        var onPasswordChange = composer.T()
        if (presenterChangedForPassword || onPasswordChange === empty) {
            onPasswordChange = EventLoginInputAction(presenter, 1)
            composer.o0(onPasswordChange)
        }
        composer.s(false)
        // This password field passes null for helper text and ends with 1509. The reset and create
        // password fields pass a helper text and end with 1505.
        FormTextFields.FormTextField(
            null, passwordLabel, null, passwordValue, passwordHint, null, null, false, 0, passwordTransformation,
            false, type, hasPasswordError, "passwordField", onPasswordChange as Function1<Any?, Unit>, composer, 0,
            3120, 1509
        )
        composer.e0(-280739489)
        val passwordErrorMessage = passwordField.errorMessage
        if (passwordErrorMessage != null) {
            com.bumptech.glide.g_2.c(passwordErrorMessage, "passwordErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        composer.s(true)
        val links = ((pageState.value as Pair<*, *>).first as EventLoginState).links
        composer.e0(-1316676463)
        val presenterChangedForLinks = composer.j(presenter)
        var onLinkClick = composer.T()
        if (presenterChangedForLinks || onLinkClick === empty) {
            // The link list is always drawn here, with LinkClickAction(presenter, 3) and the
            // fragment.
            onLinkClick = LinkClickAction(presenter, 3)
            composer.o0(onLinkClick)
        }
        composer.s(false)
        LinkLists.LinkList(null, links, fragment, onLinkClick as Function2<Any?, Any?, Unit>, composer, 0, 1)
        composer.e0(-1316669438)
        val presenterChangedForContinue = composer.h(presenter)
        var onContinue = composer.T()
        if (presenterChangedForContinue || onContinue === empty) {
            // ContinueClickAction is built with 4. The button's modifier puts bottomSpacing in the
            // second slot with 13, while renderEmailLogin puts it in the fourth slot with 7.
            onContinue = ContinueClickAction(presenter, 4)
            composer.o0(onContinue)
        }
        composer.s(false)
        PrimaryButtons.PrimaryButton(
            androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, bottomSpacing, 0f, 0f, 13),
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, "activationButton", onContinue as Function0<Unit>, composer, 3078, 4
        )
        // A footer of length 0 draws nothing. Otherwise FooterMessage gets a null modifier with 0
        // and 1, unlike the email and single-sign-on screens, which pass a modifier.
        val currentFooter = ((pageState.value as Pair<*, *>).first as EventLoginState).footerMessage
        val footerMessage = if (currentFooter.length == 0) null else currentFooter
        composer.e0(-1316654497)
        if (footerMessage != null) {
            FooterMessages.FooterMessage(null, footerMessage, 0, composer, 1)
        }
        composer.s(false)
        // Closes the outer column. This method opens four columns (outer, header, email and
        // password) and closes each once.
        composer.s(true)
    }

    /**
     * Draws the pageType 7 screen. While loading it shows only a loader. Otherwise it draws a
     * centered scrolling column with an optional app icon, a title, an optional subtitle, a
     * primary button and an optional secondary button. It is the only path in this class that
     * feeds paddingValues into a modifier, and the only one whose skip check calls composer.h on
     * them. pageView must be a LandingPageFragment, pagePresenter a LandingPagePresenter and the
     * Pair's first element a LandingPageState.
     */
    private fun renderLandingPage(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        // When changed and 6 is 0, changed is first widened with 4 if composer.h(paddingValues) is
        // true, or with 2 if not; the result is then tested with 0x13 against 18. Example: changed
        // 16 with h false gives 18, so the check applies. Changed 16 with h true gives 20, whose
        // 0x13 bits are 16, so it draws. Changed 0 with h false gives 2, so it draws.
        if ((((if ((changed and 6) == 0) changed or (if ((composerParam as androidx.compose.runtime.d_2).h(paddingValues)) 4 else 2) else changed)) and 0x13) == 18) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        val composer = composerParam as androidx.compose.runtime.d_2
        composer.e0(1387808192)
        val pageState = currentPageState
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        // The scroll state is read once and used twice. Its g() value decides the icon padding,
        // and the same object is passed to c_2.m, so both refer to one state.
        val scrollState = androidx.compose.foundation.c_2.k(composer)
        composer.e0(1387816048)
        // On the first pass composer.T() returns the marker, and a new mutableStateOf(t3.e_2(80f))
        // is handed to composer.o0. Later passes cast the stored object back to MutableState, so
        // the padding survives between passes.
        var cachedTopPadding = composer.T()
        val empty = n8.j_2.f
        if (cachedTopPadding === empty) {
            cachedTopPadding = mutableStateOf(t3.e_2(80f))
            composer.o0(cachedTopPadding)
        }
        val iconTopPadding = cachedTopPadding as MutableState<t3.e_2>
        composer.s(false)
        // Once the content can scroll, the icon moves closer to the top.
        if (scrollState.g() > 0 && scrollState.g() < Int.MAX_VALUE) {
            // This is the only write to the padding, and it only lowers it; nothing here sets 80f
            // back. Example: g() of 0 leaves 80f, g() of 350 sets 20f, and g() equal to
            // Int.MAX_VALUE leaves the value as it was.
            iconTopPadding.value = t3.e_2(20f)
        }
        val emptyModifier = androidx.compose.ui.Modifier
        // paddingValues reach the layout only through contentModifier. That modifier then goes
        // through a_2.q with horizontalSpacing (24f), 0f and 2, in place of the a_2.p call the
        // other screens make.
        val contentModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, paddingValues)
        val horizontalSpacing = 24f
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(
                u_2.e(androidx.compose.foundation.layout.a_2.q(contentModifier, horizontalSpacing, 0f, 2)),
                theme.background
            ),
            scrollState
        )
        val centerAlignment = xq.c_2.w
        val fragment = pageView as LandingPageFragment
        val presenter = pagePresenter as LandingPagePresenter
        val arrangement = androidx.compose.foundation.layout.c_2.c
        val columnPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        composer.e0(1856820635)
        val appIcon = ((pageState.value as Pair<*, *>).first as LandingPageState).appIcon
        // The icon is drawn when appIcon exists and has showIcon or showLogo set, and AppIcon
        // receives showIcon as its flag. Example: showIcon false with showLogo true draws AppIcon
        // with false, both false draws nothing, and a null appIcon draws nothing. The inner null
        // check repeats the outer one because appIcon is read again from currentPageState.value.
        if ((appIcon != null && appIcon.showIcon) ||
            ((pageState.value as Pair<*, *>).first as LandingPageState).appIcon.let { it != null && it.showLogo }
        ) {
            if (((pageState.value as Pair<*, *>).first as LandingPageState).appIcon != null) {
                // The top padding is the a field of the remembered value: 80f at first and 20f
                // once g() has reported a value between 0 and Int.MAX_VALUE.
                val iconModifier = androidx.compose.foundation.layout.a_2.q(emptyModifier, 0f, iconTopPadding.value.a, 1)
                val currentIcon = ((pageState.value as Pair<*, *>).first as LandingPageState).appIcon
                fragment.AppIcon(iconModifier, currentIcon != null && currentIcon.showIcon, composer, 0, 0)
            }
        }
        composer.s(false)
        // The body column uses the bare Modifier and start alignment, so only the header column
        // nested inside it is centered.
        val bodyPolicy = z0.j_2.a(arrangement, xq.c_2.v, composer, 0)
        val bodyKeyHash = composer.P
        val bodyLocalMap = composer.o()
        val bodyMaterialized = androidx.compose.ui.b_2.e(composer, emptyModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, bodyPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, bodyLocalMap, setLocalMap)
        if (composer.O || composer.T() != bodyKeyHash) {
            a.a_2.w(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, bodyMaterialized, setModifier)
        // The header column's modifier uses a literal 40f, the same figure the other screens keep
        // in bottomSpacing.
        val headerModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, 40f, 7)
        val headerPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
        val headerKeyHash = composer.P
        val headerLocalMap = composer.o()
        val headerMaterialized = androidx.compose.ui.b_2.e(composer, headerModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, headerPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, headerLocalMap, setLocalMap)
        if (composer.O || composer.T() != headerKeyHash) {
            a.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, headerMaterialized, setModifier)
        // Unlike the other screens, the landing header passes null as its header type with 0 and
        // 125, instead of HeaderType.Header2 with 1572864 and 61.
        Headers.Header(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).title,
            null, null, 0L, 0, null, composer, 0, 125
        )
        composer.e0(-1705527427)
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle.length > 0) {
            Subtitles.Subtitle(
                androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 16f, 0f, 0f, 13),
                ((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle,
                0L, 0, composer, 6, 12
            )
        }
        composer.s(false)
        composer.s(true)
        composer.e0(635116609)
        // The primary button takes LandingPageClickAction(presenter, 3), a null modifier and a
        // null test tag, with 0 and 13.
        val presenterChanged = composer.h(presenter)
        var onPrimaryClick = composer.T()
        if (presenterChanged || onPrimaryClick === empty) {
            onPrimaryClick = LandingPageClickAction(presenter, 3)
            composer.o0(onPrimaryClick)
        }
        composer.s(false)
        PrimaryButtons.PrimaryButton(
            null,
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, null, onPrimaryClick as Function0<Unit>, composer, 0, 13
        )
        composer.e0(635126589)
        // The secondary button appears only when LandingPageState.secondaryButton.visible is true,
        // and its label comes from the same secondaryButton. Its callback,
        // LandingPageClickAction(presenter, 4), sits in a nested e0(635131436) bracket inside the
        // outer e0(635126589) one.
        if (((pageState.value as Pair<*, *>).first as LandingPageState).secondaryButton.visible) {
            composer.e0(635131436)
            val presenterChangedForSecondary = composer.h(presenter)
            var onSecondaryClick = composer.T()
            if (presenterChangedForSecondary || onSecondaryClick === empty) {
                onSecondaryClick = LandingPageClickAction(presenter, 4)
                composer.o0(onSecondaryClick)
            }
            composer.s(false)
            SecondaryButtons.SecondaryButton(
                androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, horizontalSpacing, 0f, 0f, 13),
                ((pageState.value as Pair<*, *>).first as LandingPageState).secondaryButton.label,
                false, null, onSecondaryClick as Function0<Unit>, composer, 6, 12
            )
        }
        // The three closings run in this order: s(false) for the secondary-button bracket, then
        // s(true) for the body column, then s(true) for the outer column.
        composer.s(false)
        composer.s(true)
        composer.s(true)
    }

    /**
     * Draws the screen used for every pageType outside 0 to 8. While loading it shows only a
     * loader. Otherwise it draws a centered column with a splash image, then a body column with
     * one required branding field, its error line and a continue button; there is no title,
     * subtitle, link list or footer. pageView must be an ActivationUniversalLoginFragment,
     * pagePresenter a UniversalLoginPresenter and the Pair's first element a UniversalLoginState.
     */
    private fun renderUniversalLogin(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16) {
            val composer = composerParam as androidx.compose.runtime.d_2
            if (composer.J()) {
                composer.Y()
                return
            }
        }
        val composer = composerParam as androidx.compose.runtime.d_2
        composer.e0(1601130338)
        val pageState = currentPageState
        if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
            FormLoaders.FormLoader(null, composer, 0, 1)
            composer.s(false)
            return
        }
        composer.s(false)
        val emptyModifier = androidx.compose.ui.Modifier
        val bottomSpacing = 40f
        val scrollModifier = androidx.compose.foundation.c_2.m(
            androidx.compose.foundation.c_2.e(
                u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, 24f, bottomSpacing)),
                theme.background
            ),
            androidx.compose.foundation.c_2.k(composer)
        )
        val centerAlignment = xq.c_2.w
        val fragment = pageView as ActivationUniversalLoginFragment
        val presenter = pagePresenter as UniversalLoginPresenter
        val arrangement = androidx.compose.foundation.layout.c_2.c
        val columnPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
        val keyHash = composer.P
        val localMap = composer.o()
        val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
        val nodeFactory = androidx.compose.ui.node.d_2.b
        val hasUiApplier = composer.a is r1.d_2
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        if (composer.O || composer.T() != keyHash) {
            a.a_2.w(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
        // fragment.loadAssetSplash decides the image. A null result draws the fixed resource from
        // c6.f_2.n through c_2.b, and a non-null bitmap is wrapped by j2.g_2 and drawn through
        // c_2.c. Each branch has its own e0 key and closing s(false), and both build the same
        // splash modifier with 200f passed to u_2.n.
        val bitmap = fragment.loadAssetSplash(composer, 0)
        if (bitmap == null) {
            composer.e0(-1163669114)
            val splashModifier = u_2.n(z0.k_2.a(emptyModifier), 200f)
            androidx.compose.foundation.c_2.b(
                c6.f_2.n(2131230981, composer, 6), null, splashModifier, null, null, 0f, null, composer, 48, 120
            )
            composer.s(false)
        } else {
            composer.e0(-1163270268)
            val splashModifier = u_2.n(z0.k_2.a(emptyModifier), 200f)
            androidx.compose.foundation.c_2.c(j2.g_2(bitmap), null, splashModifier, composer, 48)
            composer.s(false)
        }
        // z0.k_2.a(Modifier) is used for both the splash modifier and this body column, whose
        // policy switches to start alignment.
        val bodyModifier = z0.k_2.a(emptyModifier)
        val startAlignment = xq.c_2.v
        val bodyPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val bodyKeyHash = composer.P
        val bodyLocalMap = composer.o()
        val bodyMaterialized = androidx.compose.ui.b_2.e(composer, bodyModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, bodyPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, bodyLocalMap, setLocalMap)
        if (composer.O || composer.T() != bodyKeyHash) {
            a.a_2.w(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, bodyMaterialized, setModifier)
        val formModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
        composer.e0(-735923151)
        val cachedSemantics = composer.T()
        val empty = n8.j_2.f
        // r_2.f(16) is the highest first argument passed to r_2.f in this class. It is used only
        // when composer.T() returns the marker.
        val semantics = (if (cachedSemantics === empty) r_2.f(16, composer) else cachedSemantics) as Function1<Any?, Unit>
        composer.s(false)
        val mergedModifier = g3.m_2.b(formModifier, true, semantics)
        val formPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
        val formKeyHash = composer.P
        val formLocalMap = composer.o()
        val formMaterialized = androidx.compose.ui.b_2.e(composer, mergedModifier)
        if (!hasUiApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composer.i0()
        if (composer.O) {
            composer.n(nodeFactory)
        } else {
            composer.r0()
        }
        androidx.compose.runtime.e_2.h(composer, formPolicy, setMeasurePolicy)
        androidx.compose.runtime.e_2.h(composer, formLocalMap, setLocalMap)
        if (composer.O || composer.T() != formKeyHash) {
            a.a_2.w(formKeyHash, composer, formKeyHash, setKeyHash)
        }
        androidx.compose.runtime.e_2.h(composer, formMaterialized, setModifier)
        // Label, helper text, hint and error come from UniversalLoginState.branding. The typed
        // text comes from brandingInput on ActivationUniversalLoginStateProvider and must be a
        // String.
        val brandingField = ((pageState.value as Pair<*, *>).first as UniversalLoginState).branding
        val error = brandingField.errorMessage
        val hasError = !(error == null || error.isEmpty())
        val label = brandingField.label
        val helperText = brandingField.helperText
        val hint = brandingField.hint
        val value = (fragment.stateProvider as ActivationUniversalLoginStateProvider).brandingInput.value as String
        val type = RequirabilityType.Required
        composer.e0(-513859145)
        val presenterChanged = composer.j(presenter)
        var onValueChange = composer.T()
        if (presenterChanged || onValueChange === empty) {
            // TextChangeAction is built with 4 here, and the field is tagged "brandingField" with
            // errors tagged "brandingErrorMessage".
            onValueChange = TextChangeAction(presenter, 4)
            composer.o0(onValueChange)
        }
        composer.s(false)
        FormTextFields.FormTextField(
            null, label, helperText, value, hint, null, null, false, 0, null, false, type, hasError, "brandingField",
            onValueChange as Function1<Any?, Unit>, composer, 0, 3120, 2017
        )
        composer.e0(-513853609)
        val errorMessage = brandingField.errorMessage
        if (errorMessage != null) {
            com.bumptech.glide.g_2.c(errorMessage, "brandingErrorMessage", null, 384, composer, 1)
        }
        composer.s(false)
        composer.s(true)
        composer.e0(-735876541)
        val presenterChangedForContinue = composer.h(presenter)
        var onContinue = composer.T()
        if (presenterChangedForContinue || onContinue === empty) {
            // ContinueClickAction is built with 6. The button passes a modifier with bottomSpacing
            // in the fourth slot, with 3078 and 4.
            onContinue = ContinueClickAction(presenter, 6)
            composer.o0(onContinue)
        }
        composer.s(false)
        PrimaryButtons.PrimaryButton(
            androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7),
            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
            false, "continueButton", onContinue as Function0<Unit>, composer, 3078, 4
        )
        // Two s(true) calls close the body column and then the outer column. The form column was
        // closed before the button.
        composer.s(true)
        composer.s(true)
    }

    /**
     * Picks the screen for pageType and draws it. It draws 0 (account create), 1 (account login),
     * 2 (password) and 8 (single sign-on) inline and delegates the rest. Every branch returns
     * right after drawing. The delegated branches pass paddingValues, composerParam and changed on
     * unchanged, so each render method makes its own skip check.
     */
    fun content(paddingValues: f0_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
        // These locals are read once before the switch, and only the inline branches use them. The
        // render methods read theme, currentPageState and the marker themselves.
        val startAlignment = xq.c_2.v
        val empty = n8.j_2.f
        val emptyModifier = androidx.compose.ui.Modifier
        val type = pageType
        val presenterArgument = pagePresenter
        val viewArgument = pageView
        val colors = theme
        val pageState = currentPageState
        // Example: pageType 4 calls renderResetPassword, while 9, 100 and -1 all fall to the else
        // branch and draw the universal-login screen. No value is rejected.
        when (type) {
            // The account-create screen draws a masked password field with an optional strength
            // line, a masked confirmation field with an optional mismatch line, a link list and a
            // continue button, with no header. viewArgument must be an
            // ActivationAccountCreateFragment, presenterArgument an AccountCreatePresenter and the
            // Pair's first element an AccountCreateState.
            0 -> {
                // The skip rule is the same as in the render methods. With changed 16 and
                // composer.J() true, composer.Y() is called and the branch returns before the
                // loading check.
                if ((changed and 0x11) == 16) {
                    val composer = composerParam as androidx.compose.runtime.d_2
                    if (composer.J()) {
                        composer.Y()
                        return
                    }
                }
                val composer = composerParam as androidx.compose.runtime.d_2
                composer.e0(737239227)
                // Unlike the render methods, the loading branch does not return inside the if.
                // Both branches fall through to the return after the case, and each closes
                // e0(737239227) with one s(false).
                if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
                    FormLoaders.FormLoader(null, composer, 0, 1)
                    composer.s(false)
                } else {
                    composer.s(false)
                    val horizontalSpacing = 24f
                    val bottomSpacing = 40f
                    val scrollModifier = androidx.compose.foundation.c_2.m(
                        androidx.compose.foundation.c_2.e(
                            u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, horizontalSpacing, bottomSpacing)),
                            colors.background
                        ),
                        androidx.compose.foundation.c_2.k(composer)
                    )
                    val fragment = viewArgument as ActivationAccountCreateFragment
                    val presenter = presenterArgument as AccountCreatePresenter
                    val arrangement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    val hasUiApplier = composer.a is r1.d_2
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                    androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.f
                    androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.j
                    if (composer.O || composer.T() != keyHash) {
                        a.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
                    val passwordModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, horizontalSpacing, 7)
                    composer.e0(-1275440085)
                    val cachedSemantics = composer.T()
                    // r_2.f(0) gives the password block's semantics, and 1, 2 and 3 serve the
                    // strength, confirmation and mismatch parts of this screen.
                    val semantics = (if (cachedSemantics === empty) r_2.f(0, composer) else cachedSemantics) as Function1<Any?, Unit>
                    composer.s(false)
                    val mergedPasswordModifier = g3.m_2.b(passwordModifier, true, semantics)
                    val passwordPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val passwordKeyHash = composer.P
                    val passwordLocalMap = composer.o()
                    val passwordMaterialized = androidx.compose.ui.b_2.e(composer, mergedPasswordModifier)
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.e_2.h(composer, passwordPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, passwordLocalMap, setLocalMap)
                    if (composer.O || composer.T() != passwordKeyHash) {
                        a.a_2.w(passwordKeyHash, composer, passwordKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.e_2.h(composer, passwordMaterialized, setModifier)
                    // The password field state is read through PageStates.read(pageState) instead
                    // of by casting currentPageState.value as elsewhere. The result's first
                    // element must still be an AccountCreateState.
                    val passwordField = (PageStates.read(pageState).first as AccountCreateState).password
                    val passwordError = passwordField.errorMessage
                    val hasPasswordError = !(passwordError == null || passwordError.isEmpty())
                    val passwordLabel = passwordField.label
                    val passwordHelperText = passwordField.helperText
                    val passwordHint = passwordField.hint
                    val passwordValue = (fragment.stateProvider as ActivationAccountCreateStateProvider).passwordInput.value as String
                    val passwordTransformation = PasswordVisualTransformation()
                    val requirability = RequirabilityType.Required
                    composer.e0(-1694916754)
                    val presenterChanged = composer.j(presenter)
                    var onPasswordChange = composer.T()
                    if (presenterChanged || onPasswordChange === empty) {
                        // ActivationAccountCreateInputAction is built with 0 for the password and
                        // 1 for the confirmation, each guarded by composer.j(presenter).
                        onPasswordChange = ActivationAccountCreateInputAction(presenter, 0)
                        composer.o0(onPasswordChange)
                    }
                    composer.s(false)
                    FormTextFields.FormTextField(
                        null, passwordLabel, passwordHelperText, passwordValue, passwordHint, null, null, false, 0,
                        passwordTransformation, false, requirability, hasPasswordError, "passwordField",
                        onPasswordChange as Function1<Any?, Unit>, composer, 0, 3120, 1505
                    )
                    composer.e0(-1694911459)
                    val passwordErrorMessage = passwordField.errorMessage
                    if (passwordErrorMessage != null) {
                        com.bumptech.glide.g_2.c(passwordErrorMessage, "passwordErrorMessage", null, 384, composer, 1)
                    }
                    composer.s(false)
                    val currentStrength = ((pageState.value as Pair<*, *>).first as AccountCreateState).passwordStrength
                    // The strength line is drawn only for text of length 1 or more. Its modifier
                    // combines the r_2.f(1) callback through g3.m_2.c, instead of the g3.m_2.b
                    // call with false that renderResetPassword makes, and then gets the tag
                    // "passwordStrengthText".
                    val strength = if (currentStrength.text.length == 0) null else currentStrength
                    composer.e0(-1694898822)
                    if (strength != null) {
                        val strengthModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 8f, 0f, 0f, 13)
                        composer.e0(-1914385211)
                        val cachedStrengthSemantics = composer.T()
                        val strengthSemantics = (if (cachedStrengthSemantics === empty) r_2.f(1, composer) else cachedStrengthSemantics) as Function1<Any?, Unit>
                        composer.s(false)
                        val taggedStrengthModifier = androidx.compose.ui.platform.e_2.l(
                            g3.m_2.c(strengthModifier, strengthSemantics),
                            "passwordStrengthText"
                        )
                        val strengthText = strength.text
                        val fontSize = c6.v_2.q(12)
                        val fontWeight = FontWeight.Normal
                        composer.e0(-1694881966)
                        // Without a colorRes the strength line falls back to the theme text color.
                        // With one, colorRes.toInt() goes to c6.d_2.e, and the result, wrapped in
                        // androidx.compose.ui.graphics.Color, supplies the color through its field a.
                        val colorRes = strength.colorRes
                        val strengthColor: androidx.compose.ui.graphics.Color?
                        if (colorRes == null) {
                            strengthColor = null
                        } else {
                            val resolvedColor = c6.d_2.e(colorRes.toInt(), composer)
                            strengthColor = androidx.compose.ui.graphics.Color(resolvedColor)
                        }
                        // s(false) closes e0(-1694881966) on both the null and the non-null
                        // colorRes path.
                        composer.s(false)
                        val textColor: Long
                        if (strengthColor != null) {
                            textColor = strengthColor.a
                        } else {
                            textColor = colors.textColor
                        }
                        e1_2.b(
                            strengthText, taggedStrengthModifier, textColor, fontSize, null, fontWeight, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
                        )
                    }
                    composer.s(false)
                    composer.s(true)
                    val confirmationModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
                    composer.e0(-1275362261)
                    val cachedConfirmationSemantics = composer.T()
                    // The confirmation block uses r_2.f(2) for its semantics and bottomSpacing in
                    // its fourth modifier slot.
                    val confirmationSemantics = (if (cachedConfirmationSemantics === empty) r_2.f(2, composer) else cachedConfirmationSemantics) as Function1<Any?, Unit>
                    composer.s(false)
                    val mergedConfirmationModifier = g3.m_2.b(confirmationModifier, true, confirmationSemantics)
                    val confirmationPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val confirmationKeyHash = composer.P
                    val confirmationLocalMap = composer.o()
                    val confirmationMaterialized = androidx.compose.ui.b_2.e(composer, mergedConfirmationModifier)
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.e_2.h(composer, confirmationPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, confirmationLocalMap, setLocalMap)
                    if (composer.O || composer.T() != confirmationKeyHash) {
                        a.a_2.w(confirmationKeyHash, composer, confirmationKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.e_2.h(composer, confirmationMaterialized, setModifier)
                    val confirmationField = ((pageState.value as Pair<*, *>).first as AccountCreateState).passwordConfirmation
                    val confirmationError = confirmationField.errorMessage
                    val hasConfirmationError = !(confirmationError == null || confirmationError.isEmpty())
                    val confirmationLabel = confirmationField.label
                    val confirmationHelperText = confirmationField.helperText
                    val confirmationHint = confirmationField.hint
                    val confirmationValue = (fragment.stateProvider as ActivationAccountCreateStateProvider).passwordConfirmationInput.value as String
                    // The confirmation field gets its own PasswordVisualTransformation, created on
                    // each pass just like the password field's.
                    val confirmationTransformation = PasswordVisualTransformation()
                    composer.e0(-1694834054)
                    val presenterChangedForConfirmation = composer.j(presenter)
                    var onConfirmationChange = composer.T()
                    if (presenterChangedForConfirmation || onConfirmationChange === empty) {
                        onConfirmationChange = ActivationAccountCreateInputAction(presenter, 1)
                        composer.o0(onConfirmationChange)
                    }
                    composer.s(false)
                    FormTextFields.FormTextField(
                        null, confirmationLabel, confirmationHelperText, confirmationValue, confirmationHint, null,
                        null, false, 0, confirmationTransformation, false, requirability, hasConfirmationError,
                        "passwordConfirmationField", onConfirmationChange as Function1<Any?, Unit>, composer, 0, 3120,
                        1505
                    )
                    composer.e0(-1694827991)
                    val confirmationErrorMessage = confirmationField.errorMessage
                    if (confirmationErrorMessage != null) {
                        com.bumptech.glide.g_2.c(confirmationErrorMessage, "passwordConfirmationErrorMessage", null, 384, composer, 1)
                    }
                    composer.s(false)
                    val currentMismatch = ((pageState.value as Pair<*, *>).first as AccountCreateState).passwordMismatch
                    // The mismatch line is drawn only when passwordMismatch has length 1 or more.
                    // It uses r_2.f(3) through g3.m_2.c, the tag "passwordConfirmNotMatchText" and
                    // colors.textColor.
                    val mismatchMessage = if (currentMismatch.length == 0) null else currentMismatch
                    composer.e0(-1694815049)
                    if (mismatchMessage != null) {
                        val mismatchModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 8f, 0f, 0f, 13)
                        composer.e0(-1914301339)
                        val cachedMismatchSemantics = composer.T()
                        val mismatchSemantics = (if (cachedMismatchSemantics === empty) r_2.f(3, composer) else cachedMismatchSemantics) as Function1<Any?, Unit>
                        composer.s(false)
                        val taggedMismatchModifier = androidx.compose.ui.platform.e_2.l(
                            g3.m_2.c(mismatchModifier, mismatchSemantics),
                            "passwordConfirmNotMatchText"
                        )
                        val fontSize = c6.v_2.q(12)
                        val fontWeight = FontWeight.Normal
                        e1_2.b(
                            mismatchMessage, taggedMismatchModifier, colors.textColor, fontSize, null, fontWeight, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
                        )
                    }
                    composer.s(false)
                    composer.s(true)
                    // Links are drawn unconditionally here, with LinkClickAction(presenter, 0) and
                    // the fragment.
                    val links = ((pageState.value as Pair<*, *>).first as AccountCreateState).links
                    composer.e0(-1275280596)
                    val presenterChangedForLinks = composer.j(presenter)
                    var onLinkClick = composer.T()
                    if (presenterChangedForLinks || onLinkClick === empty) {
                        onLinkClick = LinkClickAction(presenter, 0)
                        composer.o0(onLinkClick)
                    }
                    composer.s(false)
                    LinkLists.LinkList(null, links, fragment, onLinkClick as Function2<Any?, Any?, Unit>, composer, 0, 1)
                    composer.e0(-1275273571)
                    val presenterChangedForContinue = composer.h(presenter)
                    var onContinue = composer.T()
                    if (presenterChangedForContinue || onContinue === empty) {
                        // Continue builds CreateAccountClickAction(presenter, 0) under
                        // composer.h(presenter). No footer follows on this screen.
                        onContinue = CreateAccountClickAction(presenter, 0)
                        composer.o0(onContinue)
                    }
                    composer.s(false)
                    PrimaryButtons.PrimaryButton(
                        null,
                        ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
                        false, "continueButton", onContinue as Function0<Unit>, composer, 3072, 5
                    )
                    // Closes the outer column. The password and confirmation columns were already
                    // closed by their own s(true) calls.
                    composer.s(true)
                }
                return
            }
            // The account-login screen draws one required email field, links only when the list is
            // non-empty, a continue button and an optional footer, with no header. viewArgument
            // must be an ActivationAccountLoginFragment, presenterArgument a LoginPresenter and
            // the Pair's first element a LoginState.
            1 -> {
                if ((changed and 0x11) == 16) {
                    val composer = composerParam as androidx.compose.runtime.d_2
                    if (composer.J()) {
                        composer.Y()
                        return
                    }
                }
                val composer = composerParam as androidx.compose.runtime.d_2
                composer.e0(350431499)
                if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
                    FormLoaders.FormLoader(null, composer, 0, 1)
                    composer.s(false)
                } else {
                    composer.s(false)
                    val bottomSpacing = 40f
                    val scrollModifier = androidx.compose.foundation.c_2.m(
                        androidx.compose.foundation.c_2.e(
                            u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, 24f, bottomSpacing)),
                            colors.background
                        ),
                        androidx.compose.foundation.c_2.k(composer)
                    )
                    val fragment = viewArgument as ActivationAccountLoginFragment
                    val presenter = presenterArgument as LoginPresenter
                    val arrangement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    val hasUiApplier = composer.a is r1.d_2
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                    androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.f
                    androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.j
                    if (composer.O || composer.T() != keyHash) {
                        a.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
                    // The email block takes bottomSpacing and r_2.f(4) semantics. This branch
                    // declares no horizontalSpacing local.
                    val emailModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
                    composer.e0(-743526437)
                    val cachedSemantics = composer.T()
                    val semantics = (if (cachedSemantics === empty) r_2.f(4, composer) else cachedSemantics) as Function1<Any?, Unit>
                    composer.s(false)
                    val mergedEmailModifier = g3.m_2.b(emailModifier, true, semantics)
                    val emailPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val emailKeyHash = composer.P
                    val emailLocalMap = composer.o()
                    val emailMaterialized = androidx.compose.ui.b_2.e(composer, mergedEmailModifier)
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.e_2.h(composer, emailPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, emailLocalMap, setLocalMap)
                    if (composer.O || composer.T() != emailKeyHash) {
                        a.a_2.w(emailKeyHash, composer, emailKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.e_2.h(composer, emailMaterialized, setModifier)
                    val emailField = ((pageState.value as Pair<*, *>).first as LoginState).email
                    val emailError = emailField.errorMessage
                    val hasEmailError = !(emailError == null || emailError.isEmpty())
                    val emailLabel = emailField.label
                    val emailHelperText = emailField.helperText
                    val emailHint = emailField.hint
                    val emailValue = (fragment.stateProvider as ActivationAccountLoginStateProvider).emailInput.value as String
                    val requirability = RequirabilityType.Required
                    composer.e0(-1437825957)
                    val presenterChanged = composer.j(presenter)
                    var onEmailChange = composer.T()
                    if (presenterChanged || onEmailChange === empty) {
                        // TextChangeAction is built with 1 here. The email text comes from
                        // emailInput on ActivationAccountLoginStateProvider.
                        onEmailChange = TextChangeAction(presenter, 1)
                        composer.o0(onEmailChange)
                    }
                    composer.s(false)
                    FormTextFields.FormTextField(
                        null, emailLabel, emailHelperText, emailValue, emailHint, null, null, false, 0, null, false,
                        requirability, hasEmailError, "emailField", onEmailChange as Function1<Any?, Unit>, composer,
                        0, 3120, 2017
                    )
                    composer.e0(-1437820854)
                    val emailErrorMessage = emailField.errorMessage
                    if (emailErrorMessage != null) {
                        com.bumptech.glide.g_2.c(emailErrorMessage, "emailErrorMessage", null, 384, composer, 1)
                    }
                    composer.s(false)
                    composer.s(true)
                    composer.e0(-743484406)
                    // Links are skipped when LoginState.links is empty. The outer
                    // e0(-743484406)/s(false) pair runs either way, and the nested callback
                    // bracket runs only when links exist. Example: with zero links there is no
                    // LinkList and no lookup of LinkClickAction(presenter, 1); with two links both
                    // happen.
                    if (!((pageState.value as Pair<*, *>).first as LoginState).links.isEmpty()) {
                        val links = ((pageState.value as Pair<*, *>).first as LoginState).links
                        composer.e0(-743475132)
                        val presenterChangedForLinks = composer.j(presenter)
                        var onLinkClick = composer.T()
                        if (presenterChangedForLinks || onLinkClick === empty) {
                            onLinkClick = LinkClickAction(presenter, 1)
                            composer.o0(onLinkClick)
                        }
                        composer.s(false)
                        LinkLists.LinkList(null, links, fragment, onLinkClick as Function2<Any?, Any?, Unit>, composer, 0, 1)
                    }
                    composer.s(false)
                    composer.e0(-743467027)
                    val presenterChangedForContinue = composer.h(presenter)
                    var onContinue = composer.T()
                    if (presenterChangedForContinue || onContinue === empty) {
                        // Continue builds LoginContinueAction(presenter, 0), and the button passes
                        // a modifier with bottomSpacing in the fourth slot.
                        onContinue = LoginContinueAction(presenter, 0)
                        composer.o0(onContinue)
                    }
                    composer.s(false)
                    PrimaryButtons.PrimaryButton(
                        androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7),
                        ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
                        false, "continueButton", onContinue as Function0<Unit>, composer, 3078, 4
                    )
                    // A footer of length 0 draws nothing. Otherwise FooterMessage gets a null
                    // modifier with 0 and 1, as on the event screen.
                    val currentFooter = ((pageState.value as Pair<*, *>).first as LoginState).footerMessage
                    val footerMessage = if (currentFooter.length == 0) null else currentFooter
                    composer.e0(-743452054)
                    if (footerMessage != null) {
                        FooterMessages.FooterMessage(null, footerMessage, 0, composer, 1)
                    }
                    composer.s(false)
                    composer.s(true)
                }
                return
            }
            // The password screen draws one masked required password field, a continue button and
            // a secondary button that is always shown, with no header. Here viewArgument is cast
            // to ActivationAccountPasswordPresenter and presenterArgument to
            // ActivationAccountPasswordFragment, and the Pair's first element must be a
            // PasswordState.
            2 -> {
                if ((changed and 0x11) == 16) {
                    val composer = composerParam as androidx.compose.runtime.d_2
                    if (composer.J()) {
                        composer.Y()
                        return
                    }
                }
                val composer = composerParam as androidx.compose.runtime.d_2
                composer.e0(1355477531)
                if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
                    FormLoaders.FormLoader(null, composer, 0, 1)
                    composer.s(false)
                } else {
                    composer.s(false)
                    val horizontalSpacing = 24f
                    val bottomSpacing = 40f
                    val scrollModifier = androidx.compose.foundation.c_2.m(
                        androidx.compose.foundation.c_2.e(
                            u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, horizontalSpacing, bottomSpacing)),
                            colors.background
                        ),
                        androidx.compose.foundation.c_2.k(composer)
                    )
                    val presenter = viewArgument as ActivationAccountPasswordPresenter
                    val fragment = presenterArgument as ActivationAccountPasswordFragment
                    val arrangement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    val hasUiApplier = composer.a is r1.d_2
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                    androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.f
                    androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.j
                    if (composer.O || composer.T() != keyHash) {
                        a.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
                    val passwordModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
                    composer.e0(-1898596981)
                    val cachedSemantics = composer.T()
                    // The password block uses r_2.f(5) and bottomSpacing in its fourth modifier
                    // slot.
                    val semantics = (if (cachedSemantics === empty) r_2.f(5, composer) else cachedSemantics) as Function1<Any?, Unit>
                    composer.s(false)
                    val mergedPasswordModifier = g3.m_2.b(passwordModifier, true, semantics)
                    val passwordPolicy = z0.j_2.a(arrangement, startAlignment, composer, 0)
                    val passwordKeyHash = composer.P
                    val passwordLocalMap = composer.o()
                    val passwordMaterialized = androidx.compose.ui.b_2.e(composer, mergedPasswordModifier)
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.e_2.h(composer, passwordPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, passwordLocalMap, setLocalMap)
                    if (composer.O || composer.T() != passwordKeyHash) {
                        a.a_2.w(passwordKeyHash, composer, passwordKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.e_2.h(composer, passwordMaterialized, setModifier)
                    val passwordField = ((pageState.value as Pair<*, *>).first as PasswordState).password
                    val passwordError = passwordField.errorMessage
                    val hasPasswordError = !(passwordError == null || passwordError.isEmpty())
                    val passwordLabel = passwordField.label
                    val passwordHelperText = passwordField.helperText
                    val passwordHint = passwordField.hint
                    val passwordValue = (fragment.stateProvider as ActivationAccountPasswordStateProvider).passwordInput.value as String
                    val passwordTransformation = PasswordVisualTransformation()
                    val requirability = RequirabilityType.Required
                    composer.e0(-1482764018)
                    val presenterChanged = composer.j(presenter)
                    var onPasswordChange = composer.T()
                    if (presenterChanged || onPasswordChange === empty) {
                        // TextChangeAction is built with 2 here. The text comes from passwordInput
                        // on ActivationAccountPasswordStateProvider.
                        onPasswordChange = TextChangeAction(presenter, 2)
                        composer.o0(onPasswordChange)
                    }
                    composer.s(false)
                    FormTextFields.FormTextField(
                        null, passwordLabel, passwordHelperText, passwordValue, passwordHint, null, null, false, 0,
                        passwordTransformation, false, requirability, hasPasswordError, "passwordField",
                        onPasswordChange as Function1<Any?, Unit>, composer, 0, 3120, 1505
                    )
                    composer.e0(-1482758723)
                    val passwordErrorMessage = passwordField.errorMessage
                    if (passwordErrorMessage != null) {
                        com.bumptech.glide.g_2.c(passwordErrorMessage, "passwordErrorMessage", null, 384, composer, 1)
                    }
                    composer.s(false)
                    composer.s(true)
                    composer.e0(-1898550211)
                    val presenterChangedForContinue = composer.h(presenter)
                    var onContinue = composer.T()
                    if (presenterChangedForContinue || onContinue === empty) {
                        // PasswordClickAction is built with 0 for the primary button and with 1
                        // for the secondary one. Each sits under its own composer.h(presenter)
                        // check and e0 bracket, so the two are cached apart.
                        onContinue = PasswordClickAction(presenter, 0)
                        composer.o0(onContinue)
                    }
                    composer.s(false)
                    PrimaryButtons.PrimaryButton(
                        null,
                        ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
                        false, "continueButton", onContinue as Function0<Unit>, composer, 3072, 5
                    )
                    composer.e0(-1898537467)
                    val presenterChangedForSecondary = composer.h(presenter)
                    var onSecondaryClick = composer.T()
                    if (presenterChangedForSecondary || onSecondaryClick === empty) {
                        onSecondaryClick = PasswordClickAction(presenter, 1)
                        composer.o0(onSecondaryClick)
                    }
                    composer.s(false)
                    // No visible flag guards this secondary button, unlike the landing page's. Its
                    // label comes from PasswordState.secondaryButton, and horizontalSpacing is
                    // used only for its modifier.
                    SecondaryButtons.SecondaryButton(
                        androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, horizontalSpacing, 0f, 0f, 13),
                        ((pageState.value as Pair<*, *>).first as PasswordState).secondaryButton.label,
                        false, null, onSecondaryClick as Function0<Unit>, composer, 6, 12
                    )
                    composer.s(true)
                }
                return
            }
            // Cases 3 to 7 delegate with all three arguments unchanged. Each render method repeats
            // the skip check and the loading check itself.
            3 -> {
                renderRecoverPassword(paddingValues, composerParam, changed)
                return
            }
            4 -> {
                renderResetPassword(paddingValues, composerParam, changed)
                return
            }
            5 -> {
                renderEmailLogin(paddingValues, composerParam, changed)
                return
            }
            6 -> {
                renderEventLogin(paddingValues, composerParam, changed)
                return
            }
            7 -> {
                renderLandingPage(paddingValues, composerParam, changed)
                return
            }
            // The single-sign-on screen draws a centered header with title and optional subtitle,
            // a link list, a continue button tagged "activationButton" and an optional footer,
            // with no input fields. viewArgument must be an ActivationSsoFragment,
            // presenterArgument an SsoPresenter and the Pair's first element an SsoState.
            8 -> {
                if ((changed and 0x11) == 16) {
                    val composer = composerParam as androidx.compose.runtime.d_2
                    if (composer.J()) {
                        composer.Y()
                        return
                    }
                }
                val composer = composerParam as androidx.compose.runtime.d_2
                composer.e0(1694773455)
                if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).isLoading) {
                    FormLoaders.FormLoader(null, composer, 0, 1)
                    composer.s(false)
                } else {
                    composer.s(false)
                    val bottomSpacing = 40f
                    val scrollModifier = androidx.compose.foundation.c_2.m(
                        androidx.compose.foundation.c_2.e(
                            u_2.e(androidx.compose.foundation.layout.a_2.p(emptyModifier, 24f, bottomSpacing)),
                            colors.background
                        ),
                        androidx.compose.foundation.c_2.k(composer)
                    )
                    val centerAlignment = xq.c_2.w
                    val fragment = viewArgument as ActivationSsoFragment
                    val presenter = presenterArgument as SsoPresenter
                    val arrangement = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.o()
                    val materialized = androidx.compose.ui.b_2.e(composer, scrollModifier)
                    val nodeFactory = androidx.compose.ui.node.d_2.b
                    val hasUiApplier = composer.a is r1.d_2
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.g
                    androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.f
                    androidx.compose.runtime.e_2.h(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.j
                    if (composer.O || composer.T() != keyHash) {
                        a.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    androidx.compose.runtime.e_2.h(composer, materialized, setModifier)
                    // As on the event screen, the header column is centered inside a centered
                    // outer column, both using xq.c_2.w with 48.
                    val headerModifier = androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 0f, 0f, bottomSpacing, 7)
                    val headerPolicy = z0.j_2.a(arrangement, centerAlignment, composer, 48)
                    val headerKeyHash = composer.P
                    val headerLocalMap = composer.o()
                    val headerMaterialized = androidx.compose.ui.b_2.e(composer, headerModifier)
                    if (!hasUiApplier) {
                        c6.d_2.q()
                        throw NullPointerException()
                    }
                    composer.i0()
                    if (composer.O) {
                        composer.n(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.e_2.h(composer, headerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.e_2.h(composer, headerLocalMap, setLocalMap)
                    if (composer.O || composer.T() != headerKeyHash) {
                        a.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.e_2.h(composer, headerMaterialized, setModifier)
                    Headers.Header(
                        null,
                        ((pageState.value as Pair<*, *>).second as ActivationPageUiState).title,
                        null, null, 0L, 0, HeaderType.Header2, composer, 1572864, 61
                    )
                    composer.e0(-537327911)
                    if (((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle.length > 0) {
                        Subtitles.Subtitle(
                            androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 16f, 0f, 0f, 13),
                            ((pageState.value as Pair<*, *>).second as ActivationPageUiState).subtitle,
                            0L, 0, composer, 6, 12
                        )
                    }
                    composer.s(false)
                    composer.s(true)
                    // Links are always drawn here, with LinkClickAction(presenter, 4) built under
                    // composer.j(presenter).
                    val links = ((pageState.value as Pair<*, *>).first as SsoState).links
                    composer.e0(-1825471264)
                    val presenterChanged = composer.j(presenter)
                    var onLinkClick = composer.T()
                    if (presenterChanged || onLinkClick === empty) {
                        onLinkClick = LinkClickAction(presenter, 4)
                        composer.o0(onLinkClick)
                    }
                    composer.s(false)
                    LinkLists.LinkList(null, links, fragment, onLinkClick as Function2<Any?, Any?, Unit>, composer, 0, 1)
                    composer.e0(-1825464239)
                    val presenterChangedForContinue = composer.h(presenter)
                    var onContinue = composer.T()
                    if (presenterChangedForContinue || onContinue === empty) {
                        // ContinueClickAction is built with 5. The button's modifier puts a
                        // literal 48f in the second slot, while renderEventLogin uses
                        // bottomSpacing there.
                        onContinue = ContinueClickAction(presenter, 5)
                        composer.o0(onContinue)
                    }
                    composer.s(false)
                    PrimaryButtons.PrimaryButton(
                        androidx.compose.foundation.layout.a_2.s(emptyModifier, 0f, 48f, 0f, 0f, 13),
                        ((pageState.value as Pair<*, *>).second as ActivationPageUiState).button.label,
                        false, "activationButton", onContinue as Function0<Unit>, composer, 3078, 4
                    )
                    // A footer of length 0 draws nothing. Otherwise FooterMessage gets
                    // a_2.q(Modifier, 0f, 32f, 1) with 6 and 0, as on the email screen.
                    val currentFooter = ((pageState.value as Pair<*, *>).first as SsoState).footerMessage
                    val footerMessage = if (currentFooter.length == 0) null else currentFooter
                    composer.e0(-1825449157)
                    if (footerMessage != null) {
                        FooterMessages.FooterMessage(
                            androidx.compose.foundation.layout.a_2.q(emptyModifier, 0f, 32f, 1),
                            footerMessage, 6, composer, 0
                        )
                    }
                    composer.s(false)
                    composer.s(true)
                }
                return
            }
            else -> {
                // Every pageType not matched above ends here, including negative numbers and
                // anything above 8.
                renderUniversalLogin(paddingValues, composerParam, changed)
                return
            }
        }
    }

    /**
     * Fulfils the Function3 supertype by forwarding all three arguments to content unchanged, so
     * calling the object as a function and calling content draw the same thing.
     */
    override fun invoke(paddingValues: f0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        content(paddingValues, composer, changed)
    }
}
