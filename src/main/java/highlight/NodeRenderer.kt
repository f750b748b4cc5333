/*
 * Renders commonmark nodes into Markwon's text builder, with the constructor int choosing which
 * node type an instance handles; each branch casts the node and throws ClassCastException if it
 * meets another type. Most branches note the builder length first, render children or fixed text,
 * then call setSpansForNodeOptional with that start so spans cover exactly the node's text. Block
 * nodes are wrapped in blockStart and blockEnd, and render props a span factory reads are set just
 * before the spans are made.
 */
package highlight

import codeblocks.CodeBlockRenderer
import app.branding.DimensionUtils
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpannableBuilder
import io.noties.markwon.core.CoreProps
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListBlock
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.ThematicBreak

// each instance renders one kind of node, chosen by errorHandler
class NodeRenderer(val errorHandler: Int) : MarkwonVisitor.NodeVisitor<Node> {

    /**
     * Shared mode-0 renderer for HighlightNode, registered by HighlightPlugin.
     */
    companion object {
        @JvmField
        val INSTANCE = NodeRenderer(0)
    }

    override fun visit(visitor: MarkwonVisitor, node: Node) {
        when(errorHandler) {
            0 -> {
                val highlight = node as HighlightNode
                // The start is taken before the children: at length 10 with five characters of
                // children, the span covers 10 to 15.
                val length = visitor.length()
                visitor.visitChildren(highlight)
                visitor.setSpansForNodeOptional(highlight, length)
            }
            1 -> {
                val thematicBreak = node as ThematicBreak
                visitor.blockStart(thematicBreak)
                val length = visitor.length()
                // A thematic break has no text of its own, so one non-breaking space gives its
                // span something to cover.
                visitor.builder().append('\u00a0')
                visitor.setSpansForNodeOptional(thematicBreak, length)
                visitor.blockEnd(thematicBreak)
            }
            2 -> {
                val heading = node as Heading
                visitor.blockStart(heading)
                val length = visitor.length()
                visitor.visitChildren(heading)
                // Set after the children and right before the spans so the heading span factory
                // reads this heading's level.
                CoreProps.HEADING_LEVEL.set(visitor.renderProps(), heading.level)
                visitor.setSpansForNodeOptional(heading, length)
                visitor.blockEnd(heading)
            }
            3 -> {
                val softLineBreak = node as SoftLineBreak
                // A soft break becomes a single space, so the paragraph stays on one line.
                visitor.builder().append(' ')
            }
            4 -> {
                val hardLineBreak = node as HardLineBreak
                // Only a line break is ensured here, and no span is set for this node.
                visitor.ensureNewLine()
            }
            5 -> {
                val paragraph = node as Paragraph
                // A paragraph in a list sits in a ListItem whose parent is the ListBlock, so the
                // grandparent decides; tight-list paragraphs skip blockStart and blockEnd, leaving
                // no block spacing between items.
                var inTightList = false
                val parentBlock = paragraph.parent
                if (parentBlock != null) {
                    val grandParent = parentBlock.parent
                    if (grandParent is ListBlock) {
                        inTightList = grandParent.isTight
                    }
                }
                if (!inTightList) {
                    visitor.blockStart(paragraph)
                }
                val length = visitor.length()
                visitor.visitChildren(paragraph)

                CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST.set(visitor.renderProps(), inTightList)

                visitor.setSpansForNodeOptional(paragraph, length)
                if (!inTightList) {
                    visitor.blockEnd(paragraph)
                }
            }
            6 -> {
                val link = node as Link
                val length = visitor.length()
                visitor.visitChildren(link)
                // The destination is set after the children, just before the link span factory
                // reads it.
                CoreProps.LINK_DESTINATION.set(visitor.renderProps(), link.destination)
                visitor.setSpansForNodeOptional(link, length)
            }
            7 -> {
                val strongEmphasis = node as StrongEmphasis
                val length = visitor.length()
                visitor.visitChildren(strongEmphasis)
                visitor.setSpansForNodeOptional(strongEmphasis, length)
            }
            8 -> {
                val emphasis = node as Emphasis
                val length = visitor.length()
                visitor.visitChildren(emphasis)
                visitor.setSpansForNodeOptional(emphasis, length)
            }
            9 -> {
                val blockQuote = node as BlockQuote
                visitor.blockStart(blockQuote)
                val length = visitor.length()
                visitor.visitChildren(blockQuote)
                visitor.setSpansForNodeOptional(blockQuote, length)
                visitor.blockEnd(blockQuote)
            }
            10 -> {
                val inlineCode = node as Code
                val length = visitor.length()
                val builder = visitor.builder()
                // Non-breaking spaces pad the code on both sides inside its span: literal "ab" at
                // length 20 spans 20 to 24.
                builder.append('\u00a0')
                builder.append(inlineCode.literal)
                builder.append('\u00a0')
                visitor.setSpansForNodeOptional(inlineCode, length)
            }
            11 -> {
                val fencedCode = node as FencedCodeBlock
                CodeBlockRenderer.visitCodeBlock(visitor, fencedCode.info, fencedCode.literal, fencedCode)
            }
            12 -> {
                val indentedCode = node as IndentedCodeBlock
                // Indented code carries no info string, so null is passed as the language.
                CodeBlockRenderer.visitCodeBlock(visitor, null, indentedCode.literal, indentedCode)
            }
            13 -> {
                val image = node as Image
                val spanFactory = visitor.configuration().spansFactory().get(Image::class.java)
                // With no span factory for images, only the alt text rendered by the children
                // appears.
                if (spanFactory == null) {
                    visitor.visitChildren(image)
                } else {
                    val length = visitor.length()
                    visitor.visitChildren(image)
                    val lengthAfter = visitor.length()
                    val builder = visitor.builder()
                    // an image without alt text still needs a character to carry its span
                    if (length == lengthAfter) {
                        builder.append('\ufffc')
                    }
                    // Tells the span factory whether the image is the child of a link.
                    val isLink = image.parent is Link
                    val config = visitor.configuration()
                    val props = visitor.renderProps()
                    DimensionUtils.DESTINATION.set(props, image.destination)
                    DimensionUtils.REPLACEMENT_TEXT_IS_LINK.set(props, isLink)
                    // Cleared so a size left in the shared props by an earlier image is not
                    // applied to this one.
                    DimensionUtils.IMAGE_SIZE.set(props, null)
                    SpannableBuilder.setSpans(builder, spanFactory.getSpans(config, props), length, builder.length)
                }
            }
            14 -> {
                val listItem = node as ListItem
                val length = visitor.length()
                visitor.visitChildren(listItem)
                val parentBlock = listItem.parent
                val props = visitor.renderProps()
                if (parentBlock is OrderedList) {
                    // Numbers come from the parent's startNumber, which is raised after each item.
                    // A list starting at 3 numbers its items 3, 4, 5 in visit order, and the
                    // parsed tree keeps the raised value.
                    val number = parentBlock.startNumber
                    CoreProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.ORDERED)
                    CoreProps.ORDERED_LIST_ITEM_NUMBER.set(props, number)
                    parentBlock.startNumber++
                } else {
                    CoreProps.LIST_ITEM_TYPE.set(props, CoreProps.ListItemType.BULLET)
                    // Nesting level counts ListItem ancestors: a top-level bullet gets 0, and a
                    // bullet in a list inside another item gets 1.
                    var count = 0
                    var parent: Node? = listItem.parent
                    while (parent != null) {
                        if (parent is ListItem) {
                            count++
                        }
                        parent = parent.parent
                    }
                    CoreProps.BULLET_LIST_ITEM_LEVEL.set(props, count)
                }
                visitor.setSpansForNodeOptional(listItem, length)

                // A newline is ensured only when another item follows, so nothing is added after
                // the last one.
                if (listItem.next != null) {
                    visitor.ensureNewLine()
                }
            }
            else -> {
                // Any other mode renders the node as a generic block around its children.
                visitor.blockStart(node)
                val length = visitor.length()
                visitor.visitChildren(node)
                visitor.setSpansForNodeOptional(node, length)
                visitor.blockEnd(node)
            }
        }
    }
}
