package codeblocks

import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CoreProps
import org.commonmark.node.Node

/** Renders a fenced or indented code block: its highlighted code between non-breaking spaces, as one block. */
object CodeBlockRenderer {
    @JvmStatic
    fun visitCodeBlock(visitor: MarkwonVisitor, info: String?, code: String, node: Node) {
        visitor.blockStart(node)
        val length = visitor.length()
        visitor.builder().append('\u00a0').append('\n')
            .append(visitor.configuration().syntaxHighlight().highlight(info, code))
        visitor.ensureNewLine()
        visitor.builder().append('\u00a0')
        CoreProps.CODE_BLOCK_INFO.set(visitor.renderProps(), info)
        visitor.setSpansForNodeOptional(node, length)
        visitor.blockEnd(node)
    }
}
