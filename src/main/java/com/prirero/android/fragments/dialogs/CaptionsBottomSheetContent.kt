package com.prirero.android.fragments.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import captions.CaptionItem
import com.prirero.android.ui.livestream.compose.composables.CaptionButton
import theme.LocalTranslator

/**
 * The captions sheet: a "disable" row, checked while no track is selected, then one row per track,
 * labelled with its label or else its language.
 */
@Composable
fun CaptionsBottomSheetContent(
    captions: List<CaptionItem>,
    onTrackClick: (CaptionItem) -> Unit,
    onRemoveAttachment: () -> Unit,
) {
    Column {
        CaptionButton(
            label = LocalTranslator.current.translate("captions.disable"),
            selected = captions.none { it.isSelected },
            onClick = onRemoveAttachment,
        )
        captions.forEach { track ->
            CaptionButton(
                label = track.label ?: track.language.orEmpty(),
                selected = track.isSelected,
                onClick = { onTrackClick(track) },
            )
        }
    }
}
