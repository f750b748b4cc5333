/*
 * Builds the "who is watching" list for a live stream: ViewersList takes the participants from an
 * InteractionUiState and renders one ViewerRow per participant, or a translated empty message when
 * there are none. Each row shows either a generated initials image or a shared fallback photo,
 * then the participant's name and subtitle. Tapping a row passes that participant's pid up through
 * onPaxClicked; neither composable keeps any state of its own beyond what it remembers.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

import coil.compose.rememberImagePainter
import coil.size.Scale

import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.state.InteractionUiState

import app.util.CommonUtils.resolveUrl as resolveAssetUrl
import app.branding.DimensionUtils
import com.prirero.android.PrireRoApplication
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape
import coil.transform.CircleCropTransformation

import theme.LocalColorPalette as LocalColors
import theme.LocalTranslator

/**
 * Renders a single participant; the caller decides the avatar style through
 * shouldShowUserInitials, so every row in one list uses the same style.
 */
@Composable
fun ViewerRow(
    modifier: Modifier = Modifier.fillMaxWidth(),
    participant: Participant,
    shouldShowUserInitials: Boolean,
    onPaxClicked: (pid: String) -> Unit
) {
    val localColors = LocalColors.current

    // The whole padded row is the tap target, so a tap anywhere on the avatar or the text reports
    // participant.pid.
    Row(
        modifier = modifier
            .padding(8.dp)
            .clickable { onPaxClicked(participant.pid) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The initials drawable is rasterized at 32 dp converted to pixels, which matches the 32
        // dp Image size, so the bitmap is drawn without rescaling.
        if (shouldShowUserInitials) {
            val size = 32.dp
            // The initials bitmap is rendered once and kept for this row.
            val initials = remember {
                PaxQuestionDecorator.getTextDrawable(participant)
                    .toBitmap(DimensionUtils.dpToPx(32, PrireRoApplication.context), DimensionUtils.dpToPx(32, PrireRoApplication.context))
                    .asImageBitmap()
            }
            Image(
                bitmap = initials,
                contentDescription = "",
                modifier = Modifier.size(size).clip(CircleShape)
            )
        } else {
            // This branch always shows the same no-photo asset, whichever participant it is,
            // loaded through Coil and cropped to a circle.
            val photo = resolveAssetUrl("icon.nophoto/file.png")
            Image(
                painter = rememberImagePainter(
                    data = photo,
                    builder = {
                        transformations(CircleCropTransformation())
                        scale(Scale.FILL)
                        size(coil.size.Size.ORIGINAL)
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
            )
        }

        // weight(1f) gives the text column all the width left after the 32 dp avatar, which is
        // what lets the ellipsis cut long names and subtitles instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name or subtitle falls back to an empty line, so the row keeps the same
            // two-line height either way.
            Text(
                text = participant.participant ?: "",
                color = Color(localColors.foreground1.toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = participant.subtitle ?: "",
                color = Color(localColors.foreground2.toULong()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Chooses between the empty message and the scrolling list, based only on whether
 * viewers.participants is empty.
 */
@Composable
fun ViewersList(
    modifier: Modifier = Modifier.fillMaxSize(),
    viewers: InteractionUiState,
    shouldShowUserInitials: Boolean,
    onPaxClicked: (pid: String) -> Unit
) {
    val lang = LocalTranslator.current
    val localColors = LocalColors.current
    // The list state is remembered here, above the LazyColumn, so the scroll position survives
    // recomposition when the participant list updates.
    val lazyColumnState = rememberLazyListState()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // With no participants, only the translated "live-stream.who_is_watching.empty" text is
        // shown, with 32 dp padding.
        if (viewers.participants.isEmpty()) {
            Text(
                text = lang.translate("live-stream.who_is_watching.empty"),
                modifier = modifier.padding(32.dp),
                color = Color(localColors.foreground1.toULong()),
                textAlign = TextAlign.Center
            )
        } else {
            LazyColumn(modifier = modifier, state = lazyColumnState) {
                // Rows are keyed by pid, so remembered row state, including the initials bitmap,
                // follows its participant when the list reorders. LazyColumn requires keys to be
                // unique, so two participants with the same pid would fail here.
                items(
                    items = viewers.participants,
                    key = { pax -> pax.pid }) { pax ->
                    ViewerRow(
                        participant = pax,
                        shouldShowUserInitials = shouldShowUserInitials,
                        onPaxClicked = onPaxClicked
                    )

                    // A divider is drawn after every row, including the last one.
                    Divider(color = Color(localColors.background5.toULong()))
                }
            }
        }
    }
}
