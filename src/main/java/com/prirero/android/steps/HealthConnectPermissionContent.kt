/*
 * Picks between two states held in permissionGranted, which starts true only when the Health
 * Connect SDK reports SDK_AVAILABLE. When the flag is true, the screen opens a web page through a
 * view intent and finishes the activity. Otherwise it shows a centred button, and tapping it sets
 * the flag, which recomposes into the first branch.
 */
package com.prirero.android.steps

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.health.connect.client.HealthConnectClient
import com.jnj.prirero.events.R

@Composable
internal fun HealthConnectPermissionActivity.Content() {
    // remember keeps the flag across recompositions but not across activity recreation, so a
    // rotation re-reads the SDK status.
    val permissionGranted = remember { mutableStateOf(HealthConnectClient.getSdkStatus(this) == HealthConnectClient.SDK_AVAILABLE) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val context = LocalContext.current
        if (permissionGranted.value) {
            // The key true never changes, so the effect runs once each time this branch enters
            // composition.
            LaunchedEffect(true) {
                val privacyPolicyUrl = "https://www.events-app.example/app-privacy-policy/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(
                    intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_left).toBundle()
                )
                // Finishing after startActivity closes this screen, so back navigation does not
                // return to it.
                finish()
            }
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Button(onClick = { permissionGranted.value = true }) {
                    Text("Give permission")
                }
            }
        }
    }
}
