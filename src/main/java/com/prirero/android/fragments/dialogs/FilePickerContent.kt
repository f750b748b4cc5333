/*
 * Draws the file picker's options for a FilePickerDialog. Kind 0 draws a padded, full-width column
 * on a rounded background with a gallery row and a camera row, each calling the dialog's matching
 * callback. Any other kind draws that same kind-0 content inside AppTheme.
 */
package com.prirero.android.fragments.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jnj.prirero.events.R
import ef.aa_2
import theme.LocalAppColors
import theme.background
import theme.AppTheme

class FilePickerContent(private val kind : Int, private val dialog: FilePickerDialog) {

    @Composable
    fun composeContent() {

        when (kind){
            0 -> {
                val colors = LocalAppColors.current
                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                        .background(colors.background, RoundedCornerShape(4))
                ) {
                    dialog.OptionRow(iconRes = R.drawable.ic_gallery, title = aa_2.a(323), onClicked = dialog.onChooseGallery)
                    // Titles are keys that OptionRow translates, lowercases and capitalizes before
                    // showing.
                    dialog.OptionRow(iconRes = R.drawable.camera, title = "section_title.take_photo", onClicked = dialog.onChooseCamera)
                }
            }
            else -> {
                AppTheme {
                    // FilePickerDialog passes kind 1, so its list always gets this theme wrapper.
                    FilePickerContent(0, dialog).composeContent()
                }
            }
        }
    }
}
