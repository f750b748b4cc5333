/*
 * Draws a lead image preview from two sources of state: the view model's upload progress, which
 * drives the upload bar, and local state for the loading spinner and the pinch zoom and pan. The
 * transformable gesture state writes scale and offset, and the image's graphics layer reads them
 * back on each recomposition.
 */
package com.prirero.android.compose.imagepreview

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.prirero.android.leads.list.ui.UnsyncedImagesBar
import components.AppTopBar
import theme.AppTheme
import theme.LocalColorPalette

/**
 * A lead's card image in full: a back bar, the upload bar while the image is only on the device,
 * a spinner while it loads, and the image, which pinches to zoom and pans. Back and the upload run
 * through the fragment's ImagePreviewAction (kinds 1 and 2).
 */
@Composable
fun ImagePreviewScreen(fragment: ImagePreviewFragment) {
    val viewModel = fragment.viewModel
    // Remembered per fragment, so recompositions reuse the same back and upload actions.
    val onBack = remember(fragment) { ImagePreviewAction(fragment, 1) }
    val onSyncImage = remember(fragment) { ImagePreviewAction(fragment, 2) }
    // Recomposes on each progress change, so the bar shows and hides as the pending count moves.
    val progress by viewModel.uiState.collectAsState()
    // Set only by the image's onState callback below.
    var loading by remember { mutableStateOf(false) }
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Each gesture step multiplies the scale and adds the pan: zoom steps of 2 and then 1.5,
    // starting from 1, give a scale of 3.
    val zoomState = rememberTransformableState { zoomChange, panChange, _ ->
        scale *= zoomChange
        offset += panChange
    }
    AppTheme {
        val palette = LocalColorPalette.current
        Scaffold(topBar = {
            AppTopBar({}, Color(palette.primary.toULong()), Color(palette.onPrimary.toULong())) { onBack() }
        }) {
            Column(Modifier.fillMaxSize()) {
                // The bar appears only while the progress total is above zero.
                if (progress.total > 0) {
                    UnsyncedImagesBar(progress.done, progress.total, progress.syncing) { onSyncImage() }
                }
                if (loading) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                }
                // Drawn scaled and shifted by the gesture state; onState turns the spinner on in
                // the Loading state and off in any other state.
                AsyncImage(
                    model = viewModel.uri,
                    contentDescription = "icon",
                    modifier = Modifier
                        .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offset.x, translationY = offset.y)
                        .transformable(zoomState)
                        .fillMaxSize(),
                    onState = { loading = it is AsyncImagePainter.State.Loading },
                )
            }
        }
    }
}
