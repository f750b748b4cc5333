/*
 * Tests each activation page by building its state provider around a plain FragmentActivity and a
 * presenter on that provider. Each test calls the presenter, or a CallbackDispatcher or action,
 * the way the page's buttons do, and then reads the events and state the provider publishes. Pages
 * that reach the network point ApiConfig.overrideUrl at a LocalEventServer, wait for an event by
 * idling the main looper, and then read the requests the server recorded. The presenters share
 * static state (activation info, page index, legal requirements) that the tests write and reset
 * puts back after each test, together with the override URL and the branding base URL.
 */
package com.prirero.android.activation

import activation.accountlogin.AccountLoginAction
import activation.accountlogin.AccountLoginPresenter
import activation.accountlogin.LoginBundleEvent
import activation.callbacks.EmailLoginPresenter
import activationlist.ActivationListPagePresenter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.activation.CallbackDispatcher
import app.activation.RecoverPasswordPresenter
import app.activation.ShowConfirmationAction
import app.activation.compose.LeftFooterItem
import app.activation.compose.RightFooterItem
import app.activation.compose.ShowOpenSourceDialog
import app.activation.sso.ActivationErrorState
import app.activation.sso.ActivationSsoPresenter
import app.activation2.ActivationPlusScreen
import app.branding.ApiConfig
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.HostNetwork
import com.prirero.android.LocalEventServer
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingStateProvider
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordStateProvider
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.BundleEvent
import com.prirero.android.activation.activationpage.presentation.ShowActivationEmailLogin
import com.prirero.android.activation.activationpage.presentation.ShowActivationSso
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginPresenter
import com.prirero.android.activation.eventlogin.presentation.ActivationEventLoginStateProvider
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter
import com.prirero.android.activation.landingpage.presentation.LandingPageStateProvider
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoStateProvider
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.activation.login.ActivationPagePresenter as UniversalLoginPresenter

/**
 * The activation pages, driven through their presenters and the pages' button actions (CallbackDispatcher)
 * as their screens call them: landing, activation list, email login, event login,
 * single sign-on, password recovery, universal login by brand code.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationPagesTest {

    companion object {
        /**
         * Runs before any test instance exists, so the fake keystore is installed before owner and
         * the branding manager below are built.
         */
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * JUnit makes one instance per test, so each test gets a fresh set-up activity; every state
     * provider here returns it from its owner lambda.
     */
    private val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val brandingManager = AppContainer.brandingManagerProvider()
    /**
     * The base URL before the test runs; reset writes it back because the universal-login test
     * switches it to the brand code it enters.
     */
    private val brand = brandingManager.baseUrl

    @Before
    fun online() {
        HostNetwork.connect()
    }

    @After
    fun reset() {
        // A state written last (an event, a field) has Compose's snapshot notice posted to the main looper: it runs
        // here, or Robolectric's reset drops it and Compose's main dispatcher, believing it still posted, stalls later tests.
        shadowOf(Looper.getMainLooper()).idle()
        // These outlive a test: pages() sets activationInfo, the list test moves pageIndex to 1
        // and the single sign-on test adds a requirement.
        ApiConfig.overrideUrl = null
        ActivationPagePresenter.activationInfo = null
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.legalRequirements.clear()
        brandingManager.baseUrl = brand
    }

    /**
     * Builds one page per given type, all with the same text key, and installs the result as the
     * shared activation info. It returns that same object, so a test can still edit pages[0] and
     * the presenters see the edit.
     */
    private fun pages(vararg types: String) = ActivationInfo().apply {
        pages = types.map { ActivationInfo.ActivationType().apply { type = it; text = "activation.text" } }
        ActivationPagePresenter.activationInfo = this
    }

    private fun events(view: ActivationPageViewModel): List<ActivationPageEvent> = view.pageState.value.events

    /**
     * Up to 200 rounds: run the main looper's queued work, return the first event of type T if one
     * is there, else sleep 50 ms. This gives a server answer about 10 seconds of sleep in all.
     */
    private inline fun <reified T> awaitEvent(view: ActivationPageViewModel): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            events(view).filterIsInstance<T>().firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        fail("no ${T::class.simpleName} in ${events(view)}")
        // fail is a Java void method, so Kotlin needs this throw to accept that no value is
        // returned here.
        throw AssertionError()
    }

    /**
     * Pulls recorded requests until one contains part. Requests before it are dropped, and if
     * nextRequest returns null first, first throws NoSuchElementException. Later calls therefore
     * see only requests after the match.
     */
    private fun LocalEventServer.request(part: String) = generateSequence { nextRequest(5) }.first { part in it }

    @Test
    fun landingFootersOpenMailLinkAndLicences() {
        val view = LandingPageStateProvider { owner }
        val presenter = LandingPagePresenter(view)
        val mail = ActivationInfo.Footer().apply { type = "email"; email = "help@example.org" }
        val link = ActivationInfo.Footer().apply { type = "url"; url = "example.org/privacy" }

        // The email footer maps to a right footer item and the url footer to a left one. The phone
        // footer publishes nothing, and the centre footer opens the licence dialog, so exactly
        // three events follow, in click order.
        presenter.onFooterClicked(mail)
        presenter.onFooterClicked(link)
        presenter.onFooterClicked(ActivationInfo.Footer().apply { type = "phone" })
        presenter.onCenterFooterClicked()

        val (first, second, third) = events(view)
        assertEquals(3, events(view).size)
        assertEquals(mail, (first as RightFooterItem).footer)
        assertEquals(link, (second as LeftFooterItem).footer)
        assertEquals(ShowOpenSourceDialog.INSTANCE, third)
    }

    @Test
    fun activationListOffersEachPageAndOpensTheChosenOne() {
        pages("standard", "sso")
        val view = ActivationListPageStateProvider { owner }
        val presenter = ActivationListPagePresenter(view)

        presenter.dismiss()
        // Choosing index 1 publishes the single sign-on event and also writes 1 to the shared page
        // index, which reset sets back to 0.
        presenter.navigateToActivationType(1, "sso")

        assertEquals(listOf("standard" to 0, "sso" to 1), view.mutableState.value.activationButtons.map { it.activationType to it.activationPageIndex })
        assertEquals(listOf(ShowActivationSso.INSTANCE), events(view))
        assertEquals(1, ActivationPagePresenter.pageIndex)
    }

    @Test
    fun accountLoginHandsTheEmailPageItsConfiguredLabelAndDescription() {
        // The label and description are set on the page after pages() has shared it, and come back
        // in the bundle under email_label and email_description.
        pages("account_login").pages[0].apply { emailLabel = "Work email"; emailDescription = "We send you a link" }
        val view = ActivationAccountLoginLandingStateProvider { owner }

        AccountLoginAction(AccountLoginPresenter(view), 0)()

        val bundle = (events(view).single() as LoginBundleEvent).bundle
        assertEquals("Work email", bundle.getString("email_label"))
        assertEquals("We send you a link", bundle.getString("email_description"))
    }

    @Test
    fun emailLoginRequestsAPinAndOpensTheConfirmation() {
        // The server's token and the typed email must both reach the confirmation bundle, and the
        // invitation request, sent with the with_testing=true query, must contain the email.
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            server.answer = """{"token":"pin-token"}"""
            pages("standard")
            val view = ActivationEmailStateProvider { owner }
            val presenter = EmailLoginPresenter(null, view)
            presenter.dismiss()
            view.email.value = "ann@example.org"

            CallbackDispatcher(presenter, 3)()

            val confirmation = awaitEvent<BundleEvent>(view).bundle
            assertEquals("pin-token", confirmation.getString("temporary_pin_token"))
            assertEquals("ann@example.org", confirmation.getString("user_email"))
            assertTrue(server.request("/api/v1/request-invitations?with_testing=true").contains("ann@example.org"))
        }
    }

    @Test
    fun eventLoginSendsTheCodeWithTheParticipantField() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            // With paxField set on the only page, the screen takes its node id from the code in
            // the password field and its participant value from the email field.
            pages("standard_plus").pages[0].paxField = "email"
            val view = ActivationEventLoginStateProvider { owner }
            val presenter = ActivationEventLoginPresenter(view)
            view.email.value = "ann@example.org"
            view.password.value = "EVT1"

            CallbackDispatcher(presenter, 4)()

            val screen = awaitEvent<ActivationPlusScreen>(view)
            assertEquals("EVT1", screen.nodeId)
            assertEquals("email", screen.activationPlus.paxField)
            assertEquals("ann@example.org", screen.activationPlus.paxValue)
            assertTrue(server.request("/legal").startsWith("GET /api/v1/"))
        }
    }

    @Test
    fun eventLoginWithoutAnEmailAsksForItAndSendsNothing() {
        // No server here: a missing email stops the submit at validation, so only the email input
        // gets an error, no event is published and loading stays off.
        pages("standard_plus")
        val view = ActivationEventLoginStateProvider { owner }
        view.password.value = "EVT1"

        CallbackDispatcher(ActivationEventLoginPresenter(view), 4)()

        assertNotNull(view.state.value.emailInputState.errorMessage)
        assertNull(view.state.value.passwordInputState.errorMessage)
        assertTrue(events(view).isEmpty())
        assertEquals(false, view.pageState.value.isLoading)
    }

    @Test
    fun singleSignOnOpensTheEndpointOnceThePoliciesAreAccepted() {
        pages("sso").pages[0].endpoint = "https://sso.example.org/login"
        val view = ActivationSsoStateProvider { owner }
        val presenter = ActivationSsoPresenter(view)
        val policy = LegalRequirement().apply { id = "terms" }
        ActivationPagePresenter.legalRequirements.add(policy)
        // The shared requirement reaches the page state. While it is unaccepted, the submit
        // publishes nothing and marks the requirement with an error.
        presenter.refreshLegalRequirements()

        CallbackDispatcher(presenter, 5)()
        assertTrue(events(view).isEmpty())
        assertNotNull(view.mutableState.value.legalRequirements.single().errorMessage)

        // Accepting the same object lets the second submit through; its one event carries the
        // endpoint as its message.
        policy.isAccepted = true
        CallbackDispatcher(presenter, 5)()
        assertEquals("https://sso.example.org/login", (events(view).single() as ActivationErrorState).message)
    }

    @Test
    fun recoverPasswordSendsTheEmailAndShowsTheConfirmation() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            server.answer = """{"ok":true}"""
            val view = ActivationAccountRecoverPasswordStateProvider { owner }
            val presenter = RecoverPasswordPresenter("ann@example.org", view)
            presenter.dismiss()

            // An invalid address only sets an input error; the valid one then leads to the
            // confirmation.
            view.setEmail("not-an-email")
            CallbackDispatcher(presenter, 0)()
            assertNotNull(view._screenState.value.emailInputState.errorMessage)

            view.setEmail("ann@example.org")
            CallbackDispatcher(presenter, 0)()

            val confirmation = awaitEvent<ShowConfirmationAction>(view).bundle
            assertEquals("ann@example.org", confirmation.getString("user_email"))
            val sent = server.request("/account/password/reset")
            // The trailing space ends the path in the request line. If the invalid attempt had
            // also posted here, request would have matched that one first and left the valid one
            // for nextRequest(1) to return.
            assertTrue(sent, sent.startsWith("POST /api/v1/account/password/reset "))
            assertTrue(sent, sent.contains(""""email":"ann@example.org"""") && sent.contains(""""scheme":"jnj""""))
            assertEquals(null, server.nextRequest(1))
        }
    }

    @Test
    fun universalLoginTakesTheBrandCodeThenOpensItsActivationPage() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            pages("standard")
            val view = ActivationUniversalLoginStateProvider { owner }
            val presenter = UniversalLoginPresenter(view)
            presenter.dismiss()

            // Submitting before a brand code is typed sets an input error and sends nothing.
            CallbackDispatcher(presenter, 6)()
            assertNotNull(view.mutableState.value.brandingInputState.errorMessage)
            assertEquals(null, server.nextRequest(1))

            view.branding.value = "acme2"
            CallbackDispatcher(presenter, 6)()

            assertEquals(ShowActivationEmailLogin.INSTANCE, awaitEvent<ShowActivationEmailLogin>(view))
            // The brand code becomes the branding manager's base URL, which reset restores. The
            // legal request must follow the activation-pages request, because request drops what
            // it skips.
            assertEquals("acme2", brandingManager.baseUrl)
            assertTrue(server.request("/activation-pages").startsWith("GET /api/v1/appservice/branding/acme2/activation-pages"))
            assertTrue(server.request("/legal").contains("/acme2"))
        }
    }
}
