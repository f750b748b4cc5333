/*
 * Shows a centred permission prompt in place of camera content and starts the system permission
 * request through the accompanist permission state, both automatically and on demand.
 */
package permission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.prirero.android.utils.CameraPermissionMessages
import theme.LocalTranslator

/**
 * Shown in place of a camera view while the camera permission is missing: asks for it once when
 * shown, and again from its button.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPermissionRequest(permissionState: PermissionState) {
    val translator = LocalTranslator.current
    // Keyed on the permission state, so the request fires once when first composed and again only
    // if a different state object is passed, not on every recomposition.
    LaunchedEffect(permissionState) { permissionState.launchPermissionRequest() }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message comes from the shared camera permission texts, while the button label is
        // translated through the screen's translator.
        Text(CameraPermissionMessages.permissionsText)
        Button(onClick = { permissionState.launchPermissionRequest() }, modifier = Modifier.padding(top = 16.dp)) {
            Text(translator.translate("general.continue"))
        }
    }
}
