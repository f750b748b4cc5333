package highlight

import android.text.style.BackgroundColorSpan
import markdown.RenderConfig
import markdown.RenderProps
import markdown.SpanFactory

class BackgroundColorFactory(val theme: HighlightPlugin) : SpanFactory {

    override fun getSpans(configuration: RenderConfig, props: RenderProps): Any {
        // A new span is created for each call, since one span object can mark only one range in a
        // Spannable.
        return BackgroundColorSpan(theme.color)
    }
}
