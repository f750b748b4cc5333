/*
 * Draws the feed's empty-state list item: a no-results image centred in the list's full width,
 * whose tint depends on why the feed is empty.
 */
package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jnj.prirero.events.R

/** The feed's only item when it has no blocks: the no-results image, centred, tinted gray unless the feed lists one author's posts. */
@Composable
fun EmptyStateContent(emptyState: EmptyState, lazyListScope: LazyItemScope) {
  // Entering the item scope makes fillParentMaxWidth available, which sizes the column to the
  // whole list's width and not only the item's.
  with(lazyListScope) {
    Column(Modifier.fillParentMaxWidth().padding(95.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      // The null content description keeps screen readers from announcing the image. Authored
      // keeps the drawable's own colours, while PostingEnabled and PostingDisabled both get the
      // gray tint.
      Image(
        painterResource(R.drawable.feed_no_results),
        null,
        Modifier.size(40.dp),
        colorFilter = if (emptyState != EmptyState.Authored) ColorFilter.tint(Color(0xFFB0B0B8)) else null,
      )
    }
  }
}
