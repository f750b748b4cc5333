/*
 * Drives SetBrandingDialog in a Robolectric activity against a local event server. The test types
 * a brand code, presses OK, and waits until the branding manager's baseUrl becomes that code.
 * ApiConfig.overrideUrl sends the branding lookup to the local server. The finally block restores
 * both that override and the manager's earlier baseUrl, since both are global and later tests
 * would see them.
 */
package com.prirero.android.branding.set

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.branding.ApiConfig
import app.services.AppContainer
import com.google.android.material.textfield.TextInputEditText
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rebranding by brand code: the code typed into the dialog is looked up and, once found, becomes the branding. */
@RunWith(RobolectricTestRunner::class)
class SetBrandingDialogTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun typedBrandCodeIsLookedUpAndBecomesTheBranding() {
        val manager = AppContainer.brandingManagerProvider()
        // The current branding is saved so the finally block can put it back.
        val brand = manager.baseUrl
        LocalEventServer().use { server ->
            ApiConfig.overrideUrl = server.url + "/api/v1/"
            try {
                // The dialog opens over the app's screens, whose theme is the app's.
                val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_PrireRo) }.setup().get()
                val dialog = SetBrandingDialog.newInstance()
                dialog.show(activity.supportFragmentManager, "set_branding")
                // Runs pending main-looper work so the dialog's view exists before its fields are
                // looked up.
                shadowOf(Looper.getMainLooper()).idle()

                dialog.requireView().findViewById<TextInputEditText>(R.id.brandingTextInputEditText)!!.setText("acme2")
                dialog.requireView().findViewById<Button>(R.id.ok)!!.performClick()

                // Earlier requests are skipped until one for activation-pages arrives. Its path
                // carries the typed code acme2.
                val request = generateSequence { server.nextRequest(5) }.first { "activation-pages" in it }
                assertTrue(request, request.startsWith("GET /api/v1/appservice/branding/acme2/activation-pages"))
                var waited = 0
                // The switch does not finish within the click, so the loop idles the main looper
                // and sleeps 50 ms per round. It gives up after 200 rounds, about 10 seconds, and
                // the assertion below reports the failure.
                while (manager.baseUrl != "acme2" && waited++ < 200) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("acme2", manager.baseUrl)
                // A lookup that succeeds also dismisses the dialog.
                assertFalse(dialog.isAdded)
            } finally {
                ApiConfig.overrideUrl = null
                manager.baseUrl = brand
            }
        }
    }
}
