package app.compose.screens

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Job 73: a lead's image kept on the device as an offline draft is uploaded to the event's server; once it went through, the stored image is gone and nothing is pending, while a failed upload keeps it pending for a retry.
@RunWith(RobolectricTestRunner::class)
class UniversalCaptureViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    // The app's repository outlives a test's application, so the image goes where its draft storage looks.
    private fun draftImage(viewModel: UniversalCaptureViewModel, name: String) =
        File(viewModel.repository.draftsImageManager.context.filesDir, name).apply { parentFile!!.mkdirs(); writeText("PNGDATA") }

    @Test
    fun draftImageIsUploadedThenRemoved() {
        LocalEventServer().use { server ->
            val event = server.activateEvent()
            server.answer = """{"ok":true,"url":"files/p7.png"}"""
            val viewModel = UniversalCaptureViewModel(savedStateHandle = SavedStateHandle(mapOf("ARGUMENT_PROSPECT_ID" to "p7", "ARGUMENT_IS_LOCAL" to true)))
            val image = draftImage(viewModel, "${event.appEIDPID}-p7.png")

            viewModel.onSyncImage()
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/prospects/upload-photo "))
            assertTrue(request, "\"prospect_id\":\"p7\"" in request && "filename=\"${image.name}\"" in request && "PNGDATA" in request)

            repeat(100) {
                if (viewModel.uiState.value.total != 0) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
            assertEquals(0, viewModel.uiState.value.total)
            assertFalse(viewModel.uiState.value.syncing)
            assertFalse(image.exists())
        }
    }

    @Test
    fun failedUploadKeepsTheDraftImagePending() {
        val server = LocalEventServer()
        val event = server.activateEvent()
        server.close()
        val viewModel = UniversalCaptureViewModel(savedStateHandle = SavedStateHandle(mapOf("ARGUMENT_PROSPECT_ID" to "p8", "ARGUMENT_IS_LOCAL" to true)))
        val image = draftImage(viewModel, "${event.appEIDPID}-p8.png")

        viewModel.onSyncImage()
        repeat(100) {
            if (viewModel.uiState.value.syncing) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertFalse(viewModel.uiState.value.syncing)
        assertEquals(1, viewModel.uiState.value.total)
        assertTrue(image.exists())
    }
}
