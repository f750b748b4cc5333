/*
 * Builds a LandingPagePresenter on a LandingPageStateProvider whose lifecycle owner is a bare
 * activity. The test fires landing actions and feeds a failed result straight into the presenter's
 * activation observer. It then reads the events and the loading flag that the presenter leaves in
 * the provider's page state.
 */
package com.prirero.android.activation.landingpage

import androidx.fragment.app.FragmentActivity
import app.activation.compose.LandingPageAction
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ShowActivationListPage
import com.prirero.android.activation.activationpage.presentation.ShowActivationUniversalLogin
import com.prirero.android.activation.activationpage.presentation.ToastEvent
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter
import com.prirero.android.activation.landingpage.presentation.LandingPageStateProvider
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The landing page's buttons: the rebrand button opens the universal login, the welcome button the activation list. */
@RunWith(RobolectricTestRunner::class)
class LandingPageActionTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * A started activity serves as the lifecycle owner the state provider asks for.
     */
    private val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun reset() {
        // activationInfo lives on ActivationPagePresenter's companion, so it is cleared after each
        // test to keep one test's pages out of the next.
        ActivationPagePresenter.activationInfo = null
    }

    @Test
    fun rebrandButtonOpensUniversalLoginAndWelcomeButtonTheActivationList() {
        // The presenter reads its pages from this companion field, not from the provider.
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            pages = listOf("standard", "sso").map { ActivationInfo.ActivationType().apply { type = it } }
        }
        val view = LandingPageStateProvider { owner }
        val presenter = LandingPagePresenter(view)

        // The action numbers map to the buttons as the assertion below shows: 4 opens the
        // universal login and 3 opens the activation list.
        LandingPageAction(presenter, 4)()
        LandingPageAction(presenter, 3)()

        // The events keep their firing order.
        assertEquals(listOf(ShowActivationUniversalLogin.INSTANCE, ShowActivationListPage.INSTANCE), view.pageState.value.events)
    }

    /** The activate button of a public-app-only event shows loading; a failed code request ends it and is shown. */
    @Test
    fun failedPublicAppCodeEndsTheLoadingAndIsShown() {
        val view = LandingPageStateProvider { owner }
        val presenter = LandingPagePresenter(view)
        // Loading is set first, so the test can see that the error turns it off.
        view.showLoading()

        // The observer is called directly, with no LiveData or network involved.
        presenter.activationObserver.onChanged(NetworkResult.Error(IOException("event server unreachable")))

        assertEquals(false, view.pageState.value.isLoading)
        // The toast's message is the exception's message, unchanged.
        assertEquals(listOf("event server unreachable"), view.pageState.value.events.map { (it as ToastEvent).message })
    }
}
