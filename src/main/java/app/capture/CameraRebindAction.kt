/*
 * Rebinds the rear camera preview inside a disposable effect. Each run first unbinds everything on
 * the camera provider. It binds again only when the effect is not paused and both the provider and
 * the PreviewView are present. The resulting Camera is shared through boundCamera.
 */
package app.capture

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState as MutableStateHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class CameraRebindAction(
    val paused: Boolean,
    val boundCamera: Ref.ObjectRef<Camera?>,
    val lifecycleOwner: LifecycleOwner,
    val cameraProviderRef: MutableStateHolder<*>,
    val previewRef: MutableStateHolder<*>
) : Function1<r1.c0_2, t0.c0_2> {
    override fun invoke(disposableEffectScope: r1.c0_2): t0.c0_2 {
        (cameraProviderRef.value as ProcessCameraProvider?)?.unbindAll()
        // unbindAll has already run at this point, so a paused effect or missing view leaves
        // nothing bound.
        if (!paused && previewRef.value != null && cameraProviderRef.value != null) {
            val preview = Preview.Builder().build()
            (previewRef.value as PreviewView?)?.surfaceProvider?.let { preview.I(it) }
            (cameraProviderRef.value as ProcessCameraProvider?)?.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
                .also { boundCamera.element = it }
        } else {
            // Clears the shared reference so that no stale Camera remains after unbinding.
            boundCamera.element = null
        }
        // The returned object captures the same camera and provider references for later disposal.
        return t0.c0_2(11, boundCamera, cameraProviderRef)
    }
}
