/*
 * Builds the Compose body of the offline dialog: an icon and title, a translated message, a retry
 * button and a dismiss button. renderContent either draws the body directly or wraps it in
 * AppTheme. The body starts dialog.observeOffline in a composition-scoped coroutine. It keeps one
 * boolean state that the retry button sets and that a keyed LaunchedEffect passes to
 * refreshOffline. Colors follow the contrast mode helper, with each text and the background
 * switching between a dark and a light value.
 */
package com.prirero.android.offline

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jnj.prirero.events.R
import app.ui.compose.LocalColors
import theme.LocalContrastModeHelper
import theme.LocalTranslator
import androidx.compose.ui.text.font.FontWeight
import text.StringTable
import theme.AppTheme

class OfflineDialogContent(private val dialog: OfflineDialog, private val variant: Int) {

    @Composable
    fun renderContent() {
        // Variant 0 draws the body as it is. Every other value, negatives included, wraps a new
        // variant-0 instance in AppTheme, so the theme is applied once and the recursion stops
        // after one level.
        when (variant) {
            0 -> OfflineDialogBody()
            else -> AppTheme {
                OfflineDialogContent(dialog, 0).renderContent()
            }
        }
    }

    @Composable
    private fun OfflineDialogBody() {
        val translator = LocalTranslator.current
        val colorPalette = LocalColors.current
        val globalContrastModeEnabled: Boolean = LocalContrastModeHelper.current.isContrastModeEnabled()
        val isRegionEnabled = remember { mutableStateOf(false) }
        // Keyed on Unit, so it starts once when the body enters composition, and its scope is
        // cancelled when the body leaves.
        LaunchedEffect(Unit) {
            dialog.observeOffline(this)
        }
        // Reruns on every change of the flag. A true value refreshes the offline state, which sets
        // it back to false after a short delay. The progress indicator therefore shows until then.
        LaunchedEffect(isRegionEnabled.value) {
            // This also runs once on first composition, with false.
            refreshOffline(isRegionEnabled)
        }

        Column(
            modifier = Modifier
                .background(if (globalContrastModeEnabled) Color(0xFF484D51) else Color.White)
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_offline),
                    null,
                    Modifier.padding(end = 12.dp).size(36.dp),
                    if (globalContrastModeEnabled) Color(0xFFE4E6EB) else Color(0xFFBEBFC1)
                )
                Text(
                    translator.translate(StringTable.get(226)),
                    color = if (globalContrastModeEnabled) Color(0xFFE4E6EB) else Color(0xFF191A1A),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                translator.translate("offline.notification.message"),
                Modifier.padding(bottom = 12.dp),
                if (globalContrastModeEnabled) Color(0xFFB1B3B8) else Color(0xFF4B4C4E),
                14.sp
            )
            // Tapping while the spinner shows writes true again, but the key doesn't change, so
            // the running refresh isn't restarted.
            Button(
                onClick = { isRegionEnabled.value = true },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorPalette.primary,
                    contentColor = colorPalette.onPrimary,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = colorPalette.onPrimary
                )
            ) {
                // While the flag is true, the label is replaced by a spinner inside the same
                // full-width button.
                if (isRegionEnabled.value) {
                    CircularProgressIndicator(color = colorPalette.onPrimary)
                } else {
                    Text(translator.translate("offline.notification.retry"), color = colorPalette.onPrimary)
                }
            }
            // Dismiss only calls dialog.dismiss() and leaves the retry flag unchanged.
            OutlinedButton(
                onClick = { dialog.dismiss() },
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(1.dp, SolidColor(colorPalette.primary)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = colorPalette.primary,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = colorPalette.primary
                )
            ) {
                Text(translator.translate("offline.notification.dismiss"), color = colorPalette.primary)
            }
        }
    }
}
