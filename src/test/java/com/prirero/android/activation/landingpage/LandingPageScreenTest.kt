package com.prirero.android.activation.landingpage

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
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
import com.prirero.android.activation.landingpage.presentation.LandingPageFragment
import eventserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On a fresh install the start's routing opens the landing page in PrireRoActivity, which reads the
 * activation pages from the event server stand-in itself, composes its placeholder art and shows the scan button
 * (an icon button, above) and the server's welcome title and button; the welcome button opens the activation list
 * with the server's two pages.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPageScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() = resetActivationPages()

    @Test
    fun theLandingPageGreetsFromTheServerAndOpensTheActivationList() {
        StandInServer().use { server ->
            connectTo(server)
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            // The start routing is run with the arguments shown; on a fresh install it navigates
            // to the landing page.
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(null, false)
            activity.awaitDestination(R.id.fragment_landing)
            val landing = activity.currentPage() as LandingPageFragment
            // The title comes from the server's answer, so this polls up to 100 times, 50 ms
            // apart, until the state holds it.
            repeat(100) { if (landing.stateProvider.pageState.value.title != "Welcome to the Demo Summit") { settle(); Thread.sleep(50) } }
            // One more settle lets the composition catch up with the state that was just read.
            settle()

            val nodes = activity.pageNodes()
            assertTrue(nodes.any { "Welcome to the Demo Summit" in it.texts() })
            val buttons = nodes.filter { SemanticsActions.OnClick in it.config }
            // The scan button is the only clickable node without text, which is why it is picked
            // by empty texts.
            val scan = buttons.single { it.texts().isEmpty() }
            val welcomeButton = buttons.single { it.texts() == listOf("Get started") }
            // The check compares root bounds: the scan button's bottom must not be below the
            // welcome button's top.
            assertTrue(scan.boundsInRoot.bottom <= welcomeButton.boundsInRoot.top)

            welcomeButton.config[SemanticsActions.OnClick].action!!()
            activity.awaitDestination(R.id.fragment_activation_list)
            val list = (activity.currentPage().stateProvider as ActivationListPageStateProvider).mutableState.value
            assertEquals(listOf("standard", "account_login"), list.activationButtons.map { it.activationType })
            screen.pause().stop().destroy()
        }
    }

    /** Opened while the app goes to the background, the landing holds the stored flag before it asks for its pages. */
    @Test
    fun theLandingOpenedInTheBackgroundGreetsOnceItsActivationPagesAnswer() {
        StandInServer().use { server ->
            connectTo(server)
            // The activity is paused right after setup, so the routing below runs while it is
            // leaving the foreground.
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup().pause()
            val activity = screen.get()
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(null, false)
            // Single looper tasks are run, up to 1000 times, only until the landing becomes the
            // destination; nothing is idled further while the activity is still only paused.
            repeat(1000) { if (activity.navController!!.currentDestination?.id != R.id.fragment_landing) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(5) } }
            // Stopping the activity here puts it in the background before the landing has its
            // pages.
            screen.stop()
            // Ten rounds of settling while stopped give any pending work time to run in the
            // background state.
            repeat(10) { settle(); Thread.sleep(50) }
            // Back in the foreground, the landing must still show the title its pages answer with.
            screen.restart().resume()
            val landing = activity.currentPage() as LandingPageFragment
            repeat(100) { if (landing.stateProvider.pageState.value.title != "Welcome to the Demo Summit") { settle(); Thread.sleep(50) } }
            assertEquals("Welcome to the Demo Summit", landing.stateProvider.pageState.value.title)
            screen.pause().stop().destroy()
        }
    }
}
