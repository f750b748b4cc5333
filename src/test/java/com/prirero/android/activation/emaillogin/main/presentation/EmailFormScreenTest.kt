package com.prirero.android.activation.emaillogin.main.presentation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import app.lambdas.EventActionHandler
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.activation.awaitDestination
import com.prirero.android.activation.connectTo
import com.prirero.android.activation.currentPage
import com.prirero.android.activation.pageNodes
import com.prirero.android.activation.resetActivationPages
import com.prirero.android.activation.settle
import com.prirero.android.activation.texts
import eventserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The activation list's standard entry opens the email form in PrireRoActivity; as the stand-in event's
 * activation pages allow no shared e-mail address, the form draws the email field alone, labelled with its input
 * state's title.
 */
@RunWith(RobolectricTestRunner::class)
class EmailFormScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() = resetActivationPages()

    @Test
    fun theStandardEntryOpensTheEmailFieldAloneWithItsTitle() {
        StandInServer().use { server ->
            connectTo(server)
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            // The start routing is run as the app runs it, with the arguments shown; on this fresh
            // install it leads to the landing page.
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(null, false)
            activity.awaitDestination(R.id.fragment_landing)
            // This polls up to 100 times, 50 ms apart, until the welcome button has been composed
            // from the server's answer.
            repeat(100) { if (activity.pageNodes().none { it.texts() == listOf("Get started") }) { settle(); Thread.sleep(50) } }
            // single also asserts that exactly one node shows only "Get started".
            activity.pageNodes().single { it.texts() == listOf("Get started") }.config[SemanticsActions.OnClick].action!!()
            activity.awaitDestination(R.id.fragment_activation_list)
            // The first activation button must be the standard entry; it is tapped below by its
            // label.
            val standard = (activity.currentPage().stateProvider as ActivationListPageStateProvider).mutableState.value.activationButtons[0]
            assertEquals("standard", standard.activationType)
            activity.pageNodes().single { it.texts() == listOf(standard.label) }.config[SemanticsActions.OnClick].action!!()

            activity.awaitDestination(R.id.fragment_email_login)
            val inputs = (activity.currentPage().stateProvider as ActivationEmailStateProvider).stateFlow.value.textFormInputState
            assertNull(inputs.firstNameInputState)
            assertNull(inputs.lastNameInputState)
            // The only editable node shows nothing but the email input's title.
            assertEquals(listOf(inputs.emailInputState.inputTitle), activity.pageNodes().single { SemanticsProperties.EditableText in it.config }.texts())
            screen.pause().stop().destroy()
        }
    }
}
