package com.prirero.android.compose.imagepreview

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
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
import viewmodels.ImagePreviewViewModel
import java.io.File

// The image preview's upload (ImagePreviewAction kind 2, on a fragment whose view model comes from kind 0) sends a lead's image kept on the device as an offline draft to the event's server; once it went through, the stored image is gone and nothing is pending, while a failed upload keeps it pending for a retry.
@RunWith(RobolectricTestRunner::class)
class ImagePreviewActionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    // The app's repository outlives a test's application, so the image goes where its draft storage looks.
    private fun draftImage(viewModel: ImagePreviewViewModel, name: String) =
        File(viewModel.repository.draftsImageManager.context.filesDir, name).apply { parentFile!!.mkdirs(); writeText("PNGDATA") }

    // The preview as the app opens it for a prospect's local image.
    private fun preview(prospectId: String) = ImagePreviewFragment().also { fragment ->
        fragment.arguments = bundleOf(ImagePreviewFragment.ARGUMENT_PROSPECT_ID to prospectId, ImagePreviewFragment.ARGUMENT_IS_LOCAL to true)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
    }

    @Test
    fun draftImageIsUploadedThenRemoved() {
        LocalEventServer().use { server ->
            val event = server.activateEvent()
            server.answer = """{"ok":true,"url":"files/p7.png"}"""
            val fragment = preview("p7")
            val viewModel = fragment.viewModel
            val image = draftImage(viewModel, "${event.appEIDPID}-p7.png")

            ImagePreviewAction(fragment, 2).invoke()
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
        val fragment = preview("p8")
        val viewModel = fragment.viewModel
        val image = draftImage(viewModel, "${event.appEIDPID}-p8.png")

        ImagePreviewAction(fragment, 2).invoke()
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(viewModel.uiState.value.syncing)
        assertEquals(1, viewModel.uiState.value.total)
        assertTrue(image.exists())
    }
}
