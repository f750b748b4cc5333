/*
 * Hosts Compose content in a DialogFragment. One effect watches the connection state and dismisses
 * the dialog. The Reload button sets a refreshing flag, and each change to that flag restarts a
 * second effect that runs a backend check.
 */
package com.prirero.android.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

/** Non-cancelable dialog shown while the app is offline. */
class OfflineDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches do not close the dialog.
        isCancelable = false
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        return ComposeView(requireContext()).apply {
            // Disposing the composition with the view tree's lifecycle also cancels both
            // LaunchedEffect coroutines.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {

                val refreshing = remember { mutableStateOf(false) }

                LaunchedEffect(Unit) {
                    observeOffline(this)
                }

                // Because this effect is keyed on the flag, setting it to true runs the check. The
                // reset to false then restarts the effect, and refreshOffline returns at once.
                LaunchedEffect(refreshing.value) {
                    refreshOffline(refreshing)
                }

                Button(onClick = { refreshing.value = true }) { Text("Reload") }
            }
        }
    }

    companion object
}
