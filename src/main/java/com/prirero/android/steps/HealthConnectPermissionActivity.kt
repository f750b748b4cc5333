/*
 * Shows the Content composable as this activity's UI on creation; Content may later finish the
 * activity itself.
 */
package com.prirero.android.steps

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class HealthConnectPermissionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content()
        }
    }
}
