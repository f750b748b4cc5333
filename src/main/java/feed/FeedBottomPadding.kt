package feed

import androidx.compose.ui.unit.dp

/** Space left under the last feed block. */
val FeedBottomPadding = 16.dp
