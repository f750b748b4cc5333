package com.prirero.android.fragments.dialogs.feed

import android.os.Looper
import android.view.View
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.fragment.app.FragmentActivity
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The feed camera: a video ended by a tap before it recorded anything leaves no shot to accept. */
@RunWith(RobolectricTestRunner::class)
class CameraDialogFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun aRecordingEndedBeforeAnyDataIsNotShownAsAShot() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val camera = CameraDialogFragment()
        camera.show(screen.get().supportFragmentManager, "camera")
        shadowOf(Looper.getMainLooper()).idle()
        // No camera on this host: the recorder gets no frames, as when the tap comes at once.
        ReflectionHelpers.setField(camera, "videoCapture", VideoCapture.withOutput(Recorder.Builder().build()))
        val capture = camera.requireView().findViewById<View>(R.id.btnCapture)!!

        capture.performLongClick()
        capture.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, camera.requireView().findViewById<View>(R.id.btnAcceptPreview)!!.visibility)
        assertEquals(View.VISIBLE, capture.visibility)
        screen.pause().stop().destroy()
    }
}
