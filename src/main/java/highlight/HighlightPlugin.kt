/*
 * Markwon plugin that wires highlighting through three stages. The parser extension creates
 * HighlightNode, the span factory colours it with the color given here, and the visitor step
 * routes the node to NodeRenderer.INSTANCE, which records the span range.
 */
package highlight

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import org.commonmark.parser.Parser

class HighlightPlugin(val color: Int) : AbstractMarkwonPlugin() {
    override fun configureParser(target: Parser.Builder) {
        target.extensions(setOf(DelimiterRegistrar()))
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(HighlightNode::class.java, BackgroundColorFactory(this))
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        builder.on(HighlightNode::class.java, NodeRenderer.INSTANCE)
    }
}
