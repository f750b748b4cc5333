package com.prirero.android.activation.landingpage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.branding.ApiConfig
import app.lambdas.EventActionHandler
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.activation.landingpage.presentation.LandingPageFragment
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.JsonMapperProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 17: on a fresh install the start's routing opens the landing page in PrireRoActivity, which composes
 * its placeholder art and shows the scan button (an icon button, above) and the welcome button.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPageScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ApiConfig.overrideUrl = null
        ActivationPagePresenter.activationInfo = null
    }

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun theLandingPageShowsItsScanAndWelcomeButtons() {
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            // The activation pages as read before the landing page greets (the bundled configuration).
            ActivationPagePresenter.activationInfo = activity.assets.open("login_conf_fallback.json")
                .use { JsonMapperProvider.mapper().readValue(it, ActivationInfo::class.java) }
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(null, false)
            repeat(100) { if (activity.navController!!.currentDestination?.id != R.id.fragment_landing) { settle(); Thread.sleep(50) } }
            assertEquals(R.id.fragment_landing, activity.navController!!.currentDestination!!.id)
            settle()

            val landing = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as LandingPageFragment
            val welcome = landing.stateProvider.pageState.value.ctaButtonState.text
            val buttons = composeRoot(landing.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .filter { SemanticsActions.OnClick in it.config }
            val scan = buttons.single { it.texts().isEmpty() }
            val welcomeButton = buttons.single { it.texts() == listOf(welcome) }
            assertTrue(welcome.isNotEmpty())
            assertTrue(scan.boundsInRoot.bottom <= welcomeButton.boundsInRoot.top)
            screen.pause().stop().destroy()
        }
    }
}
