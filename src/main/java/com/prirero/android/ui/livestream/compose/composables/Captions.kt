/*
 * Composables for a live-stream bottom sheet where the viewer picks a caption track or turns
 * captions off. CaptionsBottomSheet stacks a fixed top bar above a scrollable Captions list, and
 * Captions draws one CaptionButton row per choice. All clicks write to the shared
 * LiveStreamViewState: showSubtitles decides which row shows as selected, and setting
 * showSubtitlesSheet to false closes the sheet. Track changes are passed to
 * AppHelpers.playerController.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import captions.CaptionItem
import app.network.interceptor.AppHelpers
import com.jnj.prirero.events.R
import com.prirero.android.helpers.defaultSize
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.LiveUiState
import text.StringTable as EncodedStrings
import theme.LocalColorPalette as LocalColors
import theme.LocalTranslator as LocalTranslations

/**
 * Captions view for Bottom Sheet
 */
@Composable
fun Captions(
    viewState: LiveStreamViewState,
    tracks: List<CaptionItem>
) {

    // Turning captions off clears showSubtitles and calls setTrackSelection with no arguments. The
    // sheet stays open, unlike when a track is picked.
    val onDisableCallback = {
        viewState.showSubtitles = false
        AppHelpers.playerController.setTrackSelection()
    }
    // showSubtitles is set before the player is asked to select the track, so the list marks the
    // new choice as soon as it recomposes.
    val onSelectCallback: (CaptionItem) -> Unit = { track ->
        viewState.showSubtitles = true
        AppHelpers.playerController.selectTrack(track)
    }

    Column {
        // The disable row counts as selected exactly when showSubtitles is false.
        CaptionButton(
            label = LocalTranslations.current.translate("captions.disable"),
            selected = viewState.showSubtitles.not(),
            onClick = { onDisableCallback() },
        )
        // Each label is the track label, or its language if the label is null, or an empty string
        // if both are null. While subtitles are off, every track row is forced unselected, even
        // one whose isSelected is true, so only the disable row shows a check. Picking a track
        // also closes the sheet.
        tracks.forEach { track ->
            CaptionButton(
                label = track.label ?: track.language.orEmpty(),
                selected = if (viewState.showSubtitles.not()) false else track.isSelected,
                onClick = {
                    onSelectCallback(track)
                    viewState.showSubtitlesSheet = false
                },
            )
        }
    }
}

@Composable
fun CaptionButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val localColors = LocalColors.current
    // The button is enabled only when its row is not selected, so the current choice cannot be
    // clicked again. The disabled colours repeat the enabled ones, so the selected row does not
    // look greyed out.
    Button(
        enabled = selected.not(),
        onClick = onClick,
        elevation = null,
        contentPadding = PaddingValues(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color(localColors.foreground1.toULong()),
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = Color(localColors.foreground1.toULong())
        )
    ) {
        // Square slot that shows the check mark for the selected entry
        Box(
            modifier = Modifier
                .height(defaultSize.dp)
                .width(defaultSize.dp),
            contentAlignment = Alignment.Center
        ) {
            // The empty Box still takes up its square slot when nothing is selected, which keeps
            // every label lined up at the same indent.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.check),
                    contentDescription = "selected"
                )
            }
        }
        // weight(1f) gives the label all the row width left after the check-mark slot.
        Text(
            text = label,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun BottomSheetTopBar(
    studio: LiveUiState.Studio,
    onClose: () -> Unit
) {
    val localColors = LocalColors.current
    val translations = LocalTranslations.current
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(8.dp)
                .height(4.dp)
                .width(80.dp)
                .background(Color(localColors.foreground1.toULong()), shape = RoundedCornerShape(50))
        )
        // Title and close button share one Box: the title is centred and the button is pinned to
        // the end edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(defaultSize.dp)
        ) {
            Text(
                text = translations.translate("captions.title"),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color(localColors.foreground1.toULong())
            )
            // In CaptionsBottomSheet, onClose clears showSubtitlesSheet.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                onClick = onClose
            ) {
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = EncodedStrings.get(5038),
                    tint = Color(localColors.foreground1.toULong())
                )
            }
        }
        // A thin divider in foreground2 separates the top bar from the list below it.
        Divider(color = Color(localColors.foreground2.toULong()), thickness = 0.5.dp)
    }
}

@Composable
fun CaptionsBottomSheet(
    modifier: Modifier,
    uiState: LiveUiState.Studio,
    viewState: LiveStreamViewState,
    captions: List<CaptionItem>
) {

    Column(
        modifier = modifier,
    ) {
        BottomSheetTopBar(
            studio = uiState,
            onClose = { viewState.showSubtitlesSheet = false }
        )
        // Only this Box scrolls, so a long list of tracks moves under a top bar that stays in
        // place.
        Box(
            modifier = Modifier.fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            Captions(
                viewState = viewState,
                tracks = captions
            )
        }
    }
}
