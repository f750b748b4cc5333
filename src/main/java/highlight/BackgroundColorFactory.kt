/*
 * Span factory for highlight nodes: each call returns a new BackgroundColorSpan using the color
 * held by the plugin passed in.
 */
package highlight

import android.text.style.BackgroundColorSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class BackgroundColorFactory(val theme: HighlightPlugin) : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        return BackgroundColorSpan(theme.color)
    }
}
