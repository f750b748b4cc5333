/*
 * Adds ScannerQrFragment to an activity and sets its QR content twice. Each time the main looper
 * runs, then the test checks whether the QR image view got a drawable: none for 4000 characters,
 * one for a short badge code.
 */
package com.prirero.android.modules.qrscanner

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.prirero.android.FakeAndroidKeyStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The personal QR code is drawn once the screen is laid out; content too long for a QR code leaves it empty. */
@RunWith(RobolectricTestRunner::class)
class ScannerQrFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun contentTooLongForAQrCodeLeavesTheImageEmpty() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ScannerQrFragment()
        // commitNow attaches the fragment and creates its view before the QR content is set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // A lowercase x is outside the QR alphanumeric set, so the text needs byte mode. The
        // largest QR symbol holds at most 2953 bytes, so 4000 of them cannot be encoded.
        fragment.setQrImage("x".repeat(4000))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(fragment.binding.qrContainer.drawable)

        fragment.setQrImage("BADGE-77")
        shadowOf(Looper.getMainLooper()).idle()
        // The same fragment, given short content afterwards, gets a drawable; a failed encode does
        // not stop later ones.
        assertNotNull(fragment.binding.qrContainer.drawable)
    }
}
