package app.capture

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import z0.m0_2

/**
 * Shows a fixed, untranslated request-permission text.
 */
internal val PermissionRequestContent: @Composable m0_2.() -> Unit = {
    Text("Request permission")
}
