/*
 * Stand-in for the compose-markdown library's MarkdownText (served by no registry here): the
 * markdown is rendered into a TextView by Markwon, which the build has.
 */
package dev.jeziellago.compose.markdowntext

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

@Composable
fun MarkdownText(markdown: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified) {
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { view ->
            if (color != Color.Unspecified) view.setTextColor(color.toArgb())
            if (fontSize != TextUnit.Unspecified) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.value)
            Markwon.create(view.context).setMarkdown(view, markdown)
        },
    )
}
