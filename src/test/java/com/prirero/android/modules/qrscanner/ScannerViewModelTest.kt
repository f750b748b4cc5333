/*
 * Runs ScannerViewModel against a LocalEventServer. A scan must post the badge text and the nav
 * doc's params to the scan script's path. The colour from the script's answer is applied, and a
 * scan that arrives during the following pause is dropped. The view model reads its nav doc from
 * the SavedStateHandle under "nav_doc" and its connection state from AppContainer.
 */
package com.prirero.android.modules.qrscanner

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.scanner.Scan
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.navdoc.NavType
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.JsonMapperProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A scanned badge goes to the screen's scan script; its verdict colours the frame, and scanning pauses 3 s. */
@RunWith(RobolectricTestRunner::class)
class ScannerViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun scanIsCheckedByTheScriptThenScanningPausesBriefly() {
        LocalEventServer().use { server ->
            server.activateEvent()
            // The server is given its answer before the scan; the script's border_color of red is
            // expected to become BorderColor.Red.
            server.answer = """{"response":{"border_color":"red"}}"""
            // The nav doc is built from a map through the app's object mapper, giving a scan
            // action with path badge/scan and one param, mode exchange.
            val navDoc = JsonMapperProvider.objectMapper().convertValue(
                mapOf("navtype" to NavType.SCANNER, "actions" to mapOf("scan" to mapOf("path" to "badge/scan", "params" to mapOf("mode" to "exchange")))),
                ScannerNavDoc::class.java)
            val viewModel = ScannerViewModel(
                connectionStateProvider = AppContainer.offlineManagerProvider(),
                savedStateHandle = SavedStateHandle(mapOf("nav_doc" to navDoc)))

            viewModel.onAction(Scan("BADGE-77"))
            // scanning is already true right after onAction, before the server has answered.
            assertTrue(viewModel.uiState.value.scanning)
            val request = server.nextRequest()!!
            // The path carries the activated event's id, e1, and the action's path.
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/badge/scan {\"params\":{"))
            // The body holds the scanned text as data next to the action's own params.
            assertTrue(request, "\"data\":\"BADGE-77\"" in request && "\"mode\":\"exchange\"" in request)
            // Polls up to 100 times, 50 ms apart (about 5 s), running the main looper each time,
            // until scanning turns false.
            repeat(100) {
                if (viewModel.uiState.value.scanning) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            assertEquals(BorderColor.Red, viewModel.uiState.value.borderColor)
            assertEquals(BottomSheetVisibility.HIDDEN, viewModel.uiState.value.bottomSheetVisibility)

            // This scan comes during the pause. Three seconds of main-looper time later, scanning
            // is allowed again and the frame colour is reset to None.
            viewModel.onAction(Scan("BADGE-78"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(viewModel.uiState.value.canScan)
            assertEquals(BorderColor.None, viewModel.uiState.value.borderColor)
            // No second request reached the server, so BADGE-78 was not sent.
            assertNull(server.nextRequest(1))
        }
    }
}
