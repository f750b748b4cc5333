package com.prirero.android.universalcapture.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A capture screen's bottom button, with the note that [navigate] draws above it. */
@Composable
fun CaptureScreenButton(buttonTitle: String, isDisabled: Boolean, navigate: @Composable () -> Unit, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        navigate()
        ScanButton(text = buttonTitle, enabled = !isDisabled, onClick = onClick)
    }
}
