/*
 * Holds the offline banner as a JvmStatic member, so Java code can call it as a static method. The
 * notice text is fetched through the session service's translate for a fixed key each time Content
 * composes.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.services.AppContainer

object ButtonComposables {
    /** The offline banner: a full-width dark bar with the translated offline notice. */
    @JvmStatic
    @Composable
    fun Content() {
        // The background is applied before the padding, so the dark colour also fills the 8 dp
        // around the text.
        Text(
            text = AppContainer.userSessionServiceProvider().translate("offline.notification.title"),
            modifier = Modifier.fillMaxWidth().background(Color(0xFF2D3339)).padding(8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
        )
    }
}
