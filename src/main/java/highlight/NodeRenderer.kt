package highlight

import codeblocks.CodeBlockRenderer
import app.branding.DimensionUtils
import common.NodeProps
import io.noties.markwon.core.CoreProps
import markdown.NodeHandler
import markdown.RenderVisitor
import markdown.SpanBuilder
import nodes.BlockNode
import nodes.BlockQuoteNode
import nodes.CodeSpanNode
import nodes.EmphasisNode
import nodes.FencedCodeNode
import nodes.HardBreakNode
import nodes.HeadingNode
import nodes.ImageNode
import nodes.IndentedCodeNode
import nodes.LinkNode
import nodes.ListItemNode
import nodes.ListNode
import nodes.OrderedListNode
import nodes.ParagraphNode
import nodes.SoftBreakNode
import nodes.StrongEmphasisNode
import nodes.ThematicBreakNode
import nodes.TreeNode

// each instance renders one kind of node, chosen by errorHandler
class NodeRenderer(val errorHandler: Int) : NodeHandler {

    /**
     * Shared renderer for highlight nodes, registered by HighlightPlugin.
     */
    companion object {
        @JvmField
        val INSTANCE = NodeRenderer(0)
    }

    /**
     * node must be the type this mode expects; a mismatch throws ClassCastException.
     */
    override fun visit(visitor: RenderVisitor, node: TreeNode) {
        when(errorHandler) {
            0 -> {
                val highlight = node as HighlightNode
                // length is read before the children add text, so the span covers exactly what
                // they wrote.
                val length = visitor.length()
                visitor.visitChildren(highlight)
                visitor.applySpans(highlight, length)
            }
            1 -> {
                val thematicBreak = node as ThematicBreakNode
                visitor.blockStart()
                val length = visitor.length()
                // A thematic break has no text of its own, so a non-breaking space gives its span
                // a character to cover.
                visitor.builder.append('\u00a0')
                visitor.applySpans(thematicBreak, length)
                visitor.blockEnd(thematicBreak)
            }
            2 -> {
                val heading = node as HeadingNode
                visitor.blockStart()
                val length = visitor.length()
                visitor.visitChildren(heading)
                // Set after the children are visited and just before applySpans, so values written
                // while rendering children do not replace this heading's level.
                NodeProps.HEADING_LEVEL.set(visitor.props, heading.level)
                visitor.applySpans(heading, length)
                visitor.blockEnd(heading)
            }
            3 -> {
                val softLineBreak = node as SoftBreakNode
                // A soft break renders as a space, never as a new line.
                visitor.builder.append(' ')
            }
            4 -> {
                val hardLineBreak = node as HardBreakNode
                visitor.ensureNewLine()
            }
            5 -> {
                val paragraph = node as ParagraphNode
                // A paragraph whose grandparent is a tight list (paragraph, then list item, then
                // list) gets no block start or end.
                var inTightList = false
                val parentBlock = paragraph.parent as BlockNode?
                if (parentBlock != null) {
                    val grandParent = parentBlock.parent as BlockNode?
                    if (grandParent is ListNode) {
                        inTightList = grandParent.tight
                    }
                }
                if (!inTightList) {
                    visitor.blockStart()
                }
                val length = visitor.length()
                visitor.visitChildren(paragraph)

                NodeProps.PARAGRAPH_IS_IN_TIGHT_LIST.set(visitor.props, inTightList)

                visitor.applySpans(paragraph, length)
                if (!inTightList) {
                    visitor.blockEnd(paragraph)
                }
            }
            6 -> {
                val link = node as LinkNode
                val length = visitor.length()
                visitor.visitChildren(link)
                NodeProps.LINK_DESTINATION.set(visitor.props, link.destination)
                visitor.applySpans(link, length)
            }
            7 -> {
                val strongEmphasis = node as StrongEmphasisNode
                val length = visitor.length()
                visitor.visitChildren(strongEmphasis)
                visitor.applySpans(strongEmphasis, length)
            }
            8 -> {
                val emphasis = node as EmphasisNode
                val length = visitor.length()
                visitor.visitChildren(emphasis)
                visitor.applySpans(emphasis, length)
            }
            9 -> {
                val blockQuote = node as BlockQuoteNode
                visitor.blockStart()
                val length = visitor.length()
                visitor.visitChildren(blockQuote)
                visitor.applySpans(blockQuote, length)
                visitor.blockEnd(blockQuote)
            }
            10 -> {
                val inlineCode = node as CodeSpanNode
                val length = visitor.length()
                val builder = visitor.builder
                // Non-breaking spaces pad the code on both sides, inside the span.
                builder.text.append('\u00a0')
                builder.text.append(inlineCode.literal)
                builder.append('\u00a0')
                visitor.applySpans(inlineCode, length)
            }
            11 -> {
                val fencedCode = node as FencedCodeNode
                CodeBlockRenderer.visitCodeBlock(visitor, fencedCode.info, fencedCode.literal, fencedCode)
            }
            12 -> {
                val indentedCode = node as IndentedCodeNode
                // Indented code has no info string, so null takes its place.
                CodeBlockRenderer.visitCodeBlock(visitor, null, indentedCode.literal, indentedCode)
            }
            13 -> {
                val image = node as ImageNode
                val spanFactory = visitor.config.spansFactory.get(ImageNode::class.java)
                // Without an image span factory, only the alt text is rendered and no span is set.
                if (spanFactory == null) {
                    visitor.visitChildren(image)
                } else {
                    val length = visitor.length()
                    visitor.visitChildren(image)
                    val lengthAfter = visitor.length()
                    val builder = visitor.builder
                    // an image without alt text still needs a character to carry its span
                    if (length == lengthAfter) {
                        builder.append('\ufffc')
                    }
                    val isLink = image.parent is LinkNode
                    val config = visitor.config
                    val props = visitor.props
                    DimensionUtils.DESTINATION.set(props, image.destination)
                    DimensionUtils.REPLACEMENT_TEXT_IS_LINK.set(props, isLink)
                    // Cleared for each image so no earlier value carries over into this one.
                    DimensionUtils.IMAGE_SIZE.set(props, null)
                    SpanBuilder.setSpans(builder, spanFactory.getSpans(config, props), length, builder.length)
                }
            }
            14 -> {
                val listItem = node as ListItemNode
                val length = visitor.length()
                visitor.visitChildren(listItem)
                val parentBlock = listItem.parent as BlockNode?
                val props = visitor.props
                if (parentBlock is OrderedListNode) {
                    val number = parentBlock.startNumber
                    NodeProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.ORDERED)
                    NodeProps.ORDERED_LIST_ITEM_NUMBER.set(props, number)
                    // Each item bumps its list's start number, so items get consecutive numbers. A
                    // list starting at 3 numbers its items 3, 4 and 5.
                    parentBlock.startNumber++
                } else {
                    NodeProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.BULLET)
                    // Counts ListItemNode ancestors above the list. A top-level item is level 0;
                    // an item inside one other item is level 1.
                    var count = 0
                    var parent: TreeNode? = listItem.parent as BlockNode?
                    while (parent != null) {
                        if (parent is ListItemNode) {
                            count++
                        }
                        parent = parent.parentNode()
                    }
                    NodeProps.BULLET_LIST_ITEM_LEVEL.set(props, count)
                }
                visitor.applySpans(listItem, length)

                // Only an item with a following sibling ends its line, so the last item adds no
                // trailing newline.
                if (listItem.next != null) {
                    visitor.ensureNewLine()
                }
            }
            else -> {
                // Every other mode renders node as a generic block with block start and end.
                visitor.blockStart()
                val length = visitor.length()
                visitor.visitChildren(node)
                visitor.applySpans(node, length)
                visitor.blockEnd(node)
            }
        }
    }
}
