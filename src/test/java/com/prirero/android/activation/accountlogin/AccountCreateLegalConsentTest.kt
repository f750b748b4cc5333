/*
 * Checks that the account-create page, for an activation whose only page is an account login that
 * requires legal consent, takes the shared legal requirements into its state. The activation info
 * and a one-item requirement list are written to the presenter's static fields before the state
 * provider and presenter are built, and resetActivationPages clears them after the test.
 */
package com.prirero.android.activation.accountlogin

import activation.ui.AccountCreatePresenter
import androidx.fragment.app.FragmentActivity
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.resetActivationPages
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account-create page of an activation that requires legal consent shows the requirements to accept. */
@RunWith(RobolectricTestRunner::class)
class AccountCreateLegalConsentTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * A set-up activity, built anew for each test instance, is the owner the state provider's
     * lambda returns.
     */
    private val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After fun reset() = resetActivationPages()

    @Test
    fun requiredConsentItemsAreShown() {
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            pages = listOf(ActivationInfo.ActivationType().apply { type = ActivationInfo.Type.AccountLogin.id; requireLegalConsent = true })
        }
        ActivationPagePresenter.legalRequirements.add(LegalRequirement().apply {
            id = "terms"; label = "Terms"; linkLabel = "terms"; link = "https://example.org/terms"; text = "I accept the terms"
        })
        val view = ActivationAccountCreateStateProvider { owner }

        // After dismiss on a fresh presenter, the state's requirement ids must equal the shared
        // list's, here the single id terms.
        AccountCreatePresenter("new.visitor@example.com", view).dismiss()

        assertEquals(listOf("terms"), view.state.value.legalRequirements.map { it.id })
    }
}
