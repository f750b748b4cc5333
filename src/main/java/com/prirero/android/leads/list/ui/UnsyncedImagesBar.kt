/*
 * Draws a 60 dp bar reporting lead image sync, with a translated count message, a sync button
 * while idle and a progress line while syncing. Counts are checked first. A LaunchedEffect keyed
 * on both counts then sets a target fraction, which animateFloatAsState eases toward over 500 ms.
 */
package com.prirero.android.leads.list.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.LocalColorPalette
import theme.LocalTranslator

@Composable
fun UnsyncedImagesBar(
  syncedImagesCount: Int,
  totalImagesCustomerAmount: Int,
  isImageSyncing: Boolean,
  onImageSyncButtonClick: () -> Unit,
) {
  // Nothing is shown for inconsistent counts
  if (syncedImagesCount < 0 || totalImagesCustomerAmount <= 0 || syncedImagesCount > totalImagesCustomerAmount) {
    // Returning here also skips the LaunchedEffect, so a zero total never reaches the division at
    // the end.
    return
  }
  val colors = LocalColorPalette.current
  val translator = LocalTranslator.current
  // Target fraction kept across recompositions; it starts at 0, so the bar grows from empty once
  // the effect sets the first value.
  var progressValue by remember { mutableFloatStateOf(0F) }
  // Moves linearly to each new target over 500 ms; for example, 3 of 4 synced moves the bar toward
  // 0.75.
  val progress by animateFloatAsState(
    targetValue = progressValue,
    animationSpec = tween(durationMillis = 500, easing = LinearEasing),
    label = "progress",
  )
  Box(
    modifier = Modifier.height(60.dp),
    contentAlignment = Alignment.Center,
  ) {
    Row(
      modifier = Modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .background(Color(colors.background5.toULong()))
        .padding(horizontal = 16.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // While syncing, the message shows "synced/total" plus a label; while idle, it shows only
      // the total. The one/many label is chosen by the total, so 1/3 uses synced_many.
      val leadsProgressMessage = if (isImageSyncing) {
        if (totalImagesCustomerAmount == 1) {
          "$syncedImagesCount/$totalImagesCustomerAmount ${translator.translate("leads.universal_capture.image_syncing.synced_one")}"
        } else {
          "$syncedImagesCount/$totalImagesCustomerAmount ${translator.translate("leads.universal_capture.image_syncing.synced_many")}"
        }
      } else {
        if (totalImagesCustomerAmount == 1) {
          "$totalImagesCustomerAmount ${translator.translate("leads.universal_capture.image_syncing.not_synced_one")}"
        } else {
          "$totalImagesCustomerAmount ${translator.translate("leads.universal_capture.image_syncing.not_synced_many")}"
        }
      }
      Text(
        text = leadsProgressMessage,
        modifier = Modifier.weight(1f),
        color = Color(colors.primary.toULong()),
        fontWeight = FontWeight.Bold,
      )

      // The button is offered only while not syncing.
      if (!isImageSyncing) {
        Button(
          onClick = onImageSyncButtonClick,
          colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(colors.primary.toULong()),
            contentColor = Color(colors.onPrimary.toULong()),
          ),
        ) {
          Text(
            translator.translate("leads.universal_capture.image_syncing.sync")
          )
        }
      }
    }
    // Drawn along the bottom edge of the Box, over the row.
    if (isImageSyncing) {
      LinearProgressIndicator(
        progress = progress,
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.BottomCenter),
        color = Color(colors.primary.toULong()),
      )
    }
  }
  LaunchedEffect(
    key1 = syncedImagesCount,
    key2 = totalImagesCustomerAmount
  ) {
    // Float division; the check at the top keeps the result within 0..1, so 2 of 5 gives 0.4.
    progressValue = syncedImagesCount.toFloat() / totalImagesCustomerAmount
  }
}
