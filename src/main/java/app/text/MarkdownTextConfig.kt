/*
 * Markdown plugin built from optional callbacks. The view-ready and rendered hooks are invoked
 * only when given. The builder hook is installed as the builder's callback through an
 * ActionDispatcher. The text color decides the render state's headingLevel.
 */
package app.text

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.compose.ui.graphics.b_2
import unnamed.ActionDispatcher
import app.colors.ColorConstants
import app.markdown.MarkdownConfigBuilder
import app.markdown.MarkdownPlugin
import app.text.render.RenderState

class MarkdownTextConfig(
    val onMarkdownRendered: ((TextView, SpannableStringBuilder) -> Unit)?,
    val onViewReady: ((TextView) -> Unit)?,
    val textColor: Long,
    val onBuilderConfig: ((MarkdownConfigBuilder) -> Unit)?
) : MarkdownPlugin() {

    override fun processTextView(view: TextView) {
        onViewReady?.invoke(view)
    }

    override fun processMarkdown(textView: TextView, markdown: SpannableStringBuilder) {
        onMarkdownRendered?.invoke(textView, markdown)
    }

    override fun configureBuilder(builder: MarkdownConfigBuilder) {
        // With no builder hook, the builder's existing callback is left unchanged.
        if (onBuilderConfig == null)
            return;
        builder.callback = ActionDispatcher(onBuilderConfig, 16)
    }

    override fun configureRenderState(builder: RenderState) {
        // ColorConstants.unspecified sets headingLevel to 1; any other color is passed through
        // b_2.x.
        when (textColor) {
            ColorConstants.unspecified -> builder.headingLevel = 1; else -> builder.headingLevel =
            b_2.x(textColor)
        }
    }
}
