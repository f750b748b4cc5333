package z0

import androidx.compose.foundation.layout.RowScope

/** The row scope of composable slots laid out in a row (top bar actions, button content). */
typealias ComposeScope = RowScope
