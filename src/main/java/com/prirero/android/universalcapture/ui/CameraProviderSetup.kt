package com.prirero.android.universalcapture.ui

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState

/**
 * Sets up the camera provider and updates the state holder.
 * @param context The context to get the camera provider.
 * @param cameraProvider The state holder to update with the camera provider.
 */
fun setUpCameraProvider(context: Context, cameraProvider: MutableState<ProcessCameraProvider>) {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // Blocks the calling thread until the provider is ready; a failure surfaces as an exception
    // from get().
    val provider = cameraProviderFuture.get()
    cameraProvider.value = provider
}
