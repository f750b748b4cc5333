/*
 * Checks that the capture repository posts a scanned code to the endpoint configured under
 * qr_scanner, wrapped as params.data. It also checks that the server's border_color is mapped into
 * the ScanResult it returns. The same test then builds a repository whose qr_scanner entry has no
 * endpoint and expects that scan to fail.
 */
package com.prirero.android.universalcapture

import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A scanned badge goes to the capture's QR endpoint, whose verdict comes back; without an endpoint the scan fails. */
@RunWith(RobolectricTestRunner::class)
class UniversalCaptureRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun badgeIsCheckedByTheCapturesQrEndpoint() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"border_color":"red"}"""
            val capture = UniversalCaptureRepository(mapOf("qr_scanner" to mapOf("enabled" to true, "endpoint" to "leads/scan-badge")))
            val result = capture.scanQrCode("BADGE-1")
            val request = server.nextRequest()!!
            // The path joins the app-script prefix for event e1 with the configured endpoint, and
            // the body begins with the scanned text as params.data.
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/leads/scan-badge {\"params\":{\"data\":\"BADGE-1\"}"))
            assertEquals("red", (result.getOrThrow() as ScanResult).borderColor)

            assertTrue(UniversalCaptureRepository(mapOf("qr_scanner" to mapOf("enabled" to true))).scanQrCode("BADGE-1").isFailure)
        }
    }
}
