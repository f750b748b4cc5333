/*
 * Shows a bottom-anchored dialog offering camera or gallery, with its content built in Compose.
 * onCreateView hosts FilePickerContent with kind 1, which themes and lays out rows drawn by
 * OptionRow. Each row tap goes through clickOptionRow, which runs the given callback and then
 * dismisses the dialog. onStart stretches the window to full width and pins it to the bottom of
 * the screen.
 */
package com.prirero.android.fragments.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import theme.LocalAppColors
import theme.content
import theme.LocalTranslator

/**
 * Both callbacks default to no-ops, which gives the no-argument constructor; a dialog the system
 * recreates gets those no-ops.
 */
class FilePickerDialog(
    val onChooseCamera: () -> Unit = {},
    val onChooseGallery: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { FilePickerContent(kind = 1, dialog = this@FilePickerDialog).apply { setContent { composeContent() } } }

    override fun onStart() {
        super.onStart()

        // If the dialog or its window is null, the styling is skipped.
        with(dialog?.window) {
            this?.apply {
                // Without a window background, only what the Compose content draws shows, such as
                // FilePickerContent's rounded background.
                setBackgroundDrawable(null)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    @Suppress("DEPRECATION")
    @Composable
    fun OptionRow(
        @DrawableRes iconRes: Int,
        title: String,
        onClicked: () -> Unit
    ) {
        val colors = LocalAppColors.current
        val translator = LocalTranslator.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { clickOptionRow(onClicked, this@FilePickerDialog) }
                .padding(16.dp)
        ) {
            Icon(
                painterResource(id = iconRes), null,
                modifier = Modifier.padding(end = 24.dp),
                tint = colors.content
            )
            Text(
                text = translator.translate(title).lowercase().capitalize(),
                color = colors.content,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }

    companion object {
        /** An option row was tapped: its action runs and the dialog closes. */
        @JvmStatic
        fun clickOptionRow(onClick: () -> Unit, dialog: FilePickerDialog) {
            // The callback runs while the dialog is still showing; dismissal follows.
            onClick()
            dialog.dismiss()
        }
    }
}
