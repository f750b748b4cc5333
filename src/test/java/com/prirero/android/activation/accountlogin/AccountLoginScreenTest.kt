package com.prirero.android.activation.accountlogin

import activation.ui.AccountCreatePresenter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter
import com.prirero.android.activation.awaitDestination
import com.prirero.android.activation.connectTo
import com.prirero.android.activation.currentPage
import com.prirero.android.activation.pageNodes
import com.prirero.android.activation.resetActivationPages
import com.prirero.android.activation.settle
import eventserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The account login page, opened as the activation list opens it and reached through its landing's
 * manual login link, checks the address with the event server stand-in: its demo account opens the password page for
 * that address, an unknown address the create-account page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() = resetActivationPages()

    /** The current page's nodes that [pick] chooses from its clickable ones, once the page shows one. */
    private fun clickable(activity: PrireRoActivity, pick: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
        repeat(100) {
            pick(activity.pageNodes().filter { SemanticsActions.OnClick in it.config })?.let { return it }
            settle(); Thread.sleep(50)
        }
        throw AssertionError("no such button")
    }

    private fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()

    /** On the account login page: types [email] into its field and presses continue (the page's last button). */
    private fun continueWith(activity: PrireRoActivity, email: String) {
        val field = activity.pageNodes().single { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        settle()
        tap(clickable(activity) { it.lastOrNull() })
    }

    @Test
    fun anExistingAccountAsksForItsPasswordAndAnUnknownAddressCreatesOne() {
        StandInServer().use { server ->
            connectTo(server)
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            // As the activation list's "Sign in with your account" does (ActivationPageFragmentCompose's ShowActivationAccountLoginLanding).
            activity.navController!!.navigate(R.id.to_fragment_account_login_landing, null, null)
            activity.awaitDestination(R.id.fragment_account_login_landing)
            // The manual login link stands in the page's content, above its main button.
            tap(clickable(activity) { it.firstOrNull() })
            activity.awaitDestination(R.id.fragment_account_login)

            continueWith(activity, "demo@example.com")
            activity.awaitDestination(R.id.fragment_account_password)
            assertEquals("demo@example.com", (activity.currentPage().presenter as ActivationAccountPasswordPresenter).email)

            activity.onBackPressedDispatcher.onBackPressed()
            activity.awaitDestination(R.id.fragment_account_login)
            continueWith(activity, "new.visitor@example.com")
            activity.awaitDestination(R.id.fragment_account_create)
            assertEquals("new.visitor@example.com", (activity.currentPage().presenter as AccountCreatePresenter).email)
            screen.pause().stop().destroy()
        }
    }
}
