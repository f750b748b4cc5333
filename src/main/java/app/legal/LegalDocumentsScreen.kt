/*
 * Composable content lambda that renders one fixed line of text.
 */
package app.legal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.scope.ContentScope

val LegalDocumentsScreen: @Composable ContentScope.() -> Unit = {
    Text("Show legal documents")
}
