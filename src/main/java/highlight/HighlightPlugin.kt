package highlight

import androidx.camera.core.imagecapture.g_2
import markdown.BasePlugin
import markdown.RenderProps
import markdown.VisitorBuilder

class HighlightPlugin(val color: Int) : BasePlugin() {
    override fun configureParser(target: g_2) {
        // Registers the '=' delimiter processor with the parser.
        target.c(setOf(DelimiterRegistrar()))
    }

    override fun configureSpansFactory(builder: RenderProps) {
        // Spans and rendering are both keyed on HighlightNode, the type that HighlightDelimiter
        // creates.
        builder.setFactory(HighlightNode::class.java, BackgroundColorFactory(this))
    }

    override fun configureVisitor(builder: VisitorBuilder) {
        builder.on(HighlightNode::class.java, NodeRenderer.INSTANCE)
    }
}
