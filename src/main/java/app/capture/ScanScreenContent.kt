package app.capture

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope

/**
 * Row content made of one Box nested in another. The outer box's modifier chain is built from
 * 72.dp and 4.dp, and the outer box aligns its child. The inner box's modifier chain is built from
 * 56.dp.
 */
internal val ScanScreenContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = androidx.compose.foundation.c_2.e(
            com.bumptech.glide.f_2.c(
                androidx.compose.foundation.layout.u_2.n(Modifier, 72.dp),
                4.dp,
                androidx.compose.ui.graphics.Color.f,
                f1.g_2.a
            ),
            androidx.compose.ui.graphics.Color.j
        ),
        contentAlignment = xq.c_2.n
    ) {
        // The inner box has no content of its own.
        Box(
            androidx.compose.foundation.c_2.d(
                androidx.compose.foundation.layout.u_2.n(Modifier, 56.dp),
                androidx.compose.ui.graphics.Color.f,
                f1.g_2.a
            )
        )
    }

}
