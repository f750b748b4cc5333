package com.prirero.android.activation.emaillogin.main.presentation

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
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.HostNetwork
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.models.result.NetworkResult
import eventserver.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 22: the activation list's standard entry opens the email form in PrireRoActivity; as the stand-in event's
 * activation pages allow no shared e-mail address, the form draws the email field alone, labelled with its input
 * state's title.
 */
@RunWith(RobolectricTestRunner::class)
class EmailFormScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun reset() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ApiConfig.overrideUrl = null
        ActivationPagePresenter.activationInfo = null
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.legalRequirements.clear()
    }

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun current(activity: PrireRoActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as ActivationPageFragmentCompose

    private fun nodes(fragment: ActivationPageFragmentCompose) =
        composeRoot(fragment.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    private fun awaitDestination(activity: PrireRoActivity, id: Int) {
        repeat(100) { if (activity.navController!!.currentDestination?.id != id) { settle(); Thread.sleep(50) } }
        assertEquals(id, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun theStandardEntryOpensTheEmailFieldAloneWithItsTitle() {
        StandInServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            HostNetwork.connect()
            // The landing shows its welcome texts once its legal-document flag is read, which may come before its own
            // activation info load (a race, reported): the info is loaded first here through the same data model.
            AppContainer.activationDataModel.loadActivationInfoOnline().observeForever { ActivationPagePresenter.activationInfo = (it as? NetworkResult.Success)?.data }
            repeat(100) { if (ActivationPagePresenter.activationInfo == null) { settle(); Thread.sleep(50) } }
            val screen = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
            val activity = screen.get()
            EventActionHandler(0, activity, ViewModelProvider(activity)[ActivationViewModel::class.java])(null, false)
            awaitDestination(activity, R.id.fragment_landing)
            repeat(100) { if (nodes(current(activity)).none { it.texts() == listOf("Get started") }) { settle(); Thread.sleep(50) } }
            nodes(current(activity)).single { it.texts() == listOf("Get started") }.config[SemanticsActions.OnClick].action!!()
            awaitDestination(activity, R.id.fragment_activation_list)
            settle()
            val standard = (current(activity).stateProvider as ActivationListPageStateProvider).mutableState.value.activationButtons[0]
            assertEquals("standard", standard.activationType)
            // Robolectric draws no frame, so the lazy list composes its items only on the next layout pass.
            (composeRoot(current(activity).requireView()) as View).requestLayout()
            settle()
            nodes(current(activity)).single { it.texts() == listOf(standard.label) }.config[SemanticsActions.OnClick].action!!()

            awaitDestination(activity, R.id.fragment_email_login)
            settle()
            val inputs = (current(activity).stateProvider as ActivationEmailStateProvider).stateFlow.value.textFormInputState
            assertNull(inputs.firstNameInputState)
            assertNull(inputs.lastNameInputState)
            assertEquals(listOf(inputs.emailInputState.inputTitle), nodes(current(activity)).single { SemanticsProperties.EditableText in it.config }.texts())
            screen.pause().stop().destroy()
        }
    }
}
