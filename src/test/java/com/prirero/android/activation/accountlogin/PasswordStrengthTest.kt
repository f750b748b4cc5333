/*
 * Hosts one of the two password-entry fragments in a bare FragmentActivity and seeds its
 * presenter's score table so the typed password already has a score. It then types through the
 * Compose SetText semantics action and polls the semantics tree until the node tagged
 * passwordStrengthText shows the translated strong label. Both tests call the same helper and
 * differ only in the fragment passed.
 */
package com.prirero.android.activation.accountlogin

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateFragment
import com.prirero.android.activation.accountlogin.resetpassword.presentation.ActivationAccountResetPasswordFragment
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A password typed on the account-create page or the reset-password page is scored and
 * its strength shows under the field.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordStrengthTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /** Types a password whose score (strong) is already known, so no request goes to the server. */
    private fun typedPasswordShowsItsStrength(fragment: ActivationPageFragmentCompose) {
        FirebaseStart.start()
        // A plain FragmentActivity is enough here, because the fragment is added by hand into the
        // content view rather than reached through navigation.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val presenter = fragment.presenter as ActivationPagePresenter
        // Score 2 is the value this test expects to appear as the strong label.
        presenter.passwordScores["Secret#1"] = 2
        // The fragment's view wraps a single Compose root, and its semantics owner gives the nodes
        // the test reads and acts on.
        val root = (fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun nodes(): List<SemanticsNode> {
            // Moving the main looper clock 100 ms forward on each read lets pending recomposition
            // and posted work run, so every call sees a fresh tree.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }

        val passwordField = nodes().first { SemanticsActions.SetText in it.config }
        passwordField.config[SemanticsActions.SetText].action!!(AnnotatedString("Secret#1"))

        // The Text semantics property holds a list of AnnotatedString, so the expected value is
        // wrapped in a one-element list.
        val expected = listOf(AnnotatedString(presenter.translateOrEmpty("general.password_check.strong")))
        // This allows up to 30 reads, each idling 100 ms, so the label has about three seconds of
        // looper time to appear.
        repeat(30) {
            val shown = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "passwordStrengthText" }
            // The check passes only when exactly one node carries the tag and that node has
            // exactly the strong text.
            if (shown.map { it.config[SemanticsProperties.Text] } == listOf(expected)) return
        }
        // The failure message lists whatever texts the tagged nodes showed, including none.
        fail("strength shown: " + nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "passwordStrengthText" }
            .map { it.config.getOrNull(SemanticsProperties.Text) })
    }

    @Test
    fun accountCreateShowsTheTypedPasswordsStrength() = typedPasswordShowsItsStrength(ActivationAccountCreateFragment())

    @Test
    fun resetPasswordShowsTheTypedPasswordsStrength() = typedPasswordShowsItsStrength(ActivationAccountResetPasswordFragment())
}
