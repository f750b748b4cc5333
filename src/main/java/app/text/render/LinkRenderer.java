/*
 * Rendering plugin that maps node types to span factories and node handlers, and prepares the
 * final spannable for a TextView. Text nodes go to a NodeRenderer that reads the items list to add
 * link spans, while the rest go to core handlers. Before text is set, placeholder widths are
 * measured and a single view span is laid over the whole text; after it is set, links are made
 * clickable.
 */
package app.text.render;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.branding.FragmentViewModelLazy;

import factories.CoreSpanFactory;

import handlers.CoreNodeHandler;

import app.linkify.Linkifier;

import markup.BasePlugin;
import markup.RenderProps;
import markup.SpannableRegistry;
import markup.Visitor;
import markup.VisitorBuilder;

import java.util.ArrayList;

import node.BlockQuoteNode;
import node.BulletListNode;
import node.CodeNode;
import node.EmphasisNode;
import node.FencedCodeBlockNode;
import node.HardLineBreakNode;
import node.HeadingNode;
import node.ImageNode;
import node.IndentedCodeBlockNode;
import node.LinkNode;
import node.ListItemNode;
import node.Node;
import node.OrderedListNode;
import node.ParagraphNode;
import node.SoftLineBreakNode;
import node.StrongEmphasisNode;
import node.TextNode;
import node.ThematicBreakNode;

import spans.PlaceholderSpan;
import spans.TextViewSpan;

public final class LinkRenderer extends BasePlugin {

    /**
     * Linkifiers applied by the text handler to every text node; while the list is empty, text
     * nodes get no automatic links.
     */
    public final ArrayList<Linkifier> items = new ArrayList<>(0);

    /**
     * Writes a code block framed by non-breaking spaces, then applies the node's spans from the
     * block's recorded start, with the info string stored in the render props before that.
     */
    public static void appendCodeBlock(Visitor visitor, String info, String code, Node node) {
        visitor.blockStart();
        int start = visitor.length();
        SpannableRegistry builder = visitor.builder;
        builder.text.append('\u00a0');
        StringBuilder text = builder.text.append('\n');
        // Passed the length before the code is appended, which is the offset where the code will
        // begin.
        builder.copySpans(builder.length(), code);
        text.append((CharSequence) code);
        visitor.ensureNewLine();
        builder.append('\u00a0');
        FragmentViewModelLazy.CODE_BLOCK_INFO.set(visitor.renderProps, info);
        visitor.setSpansForNode(node, start);
        visitor.blockEnd(node);
    }

    @Override
    public final void afterSetText(TextView textView) {
        // Keeps any movement method already set; LinkMovementMethod is installed only when none
        // exists, so link spans can respond to taps.
        if (textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public final void beforeSetText(TextView textView, SpannableStringBuilder spannableStringBuilder) {
        // Measure the text of each placeholder span with the view's paint.
        PlaceholderSpan[] placeholders = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), PlaceholderSpan.class);
        if (placeholders != null) {
            Paint paint = textView.getPaint();
            for (PlaceholderSpan placeholder : placeholders) {
                // Adding 0.5 before the int cast rounds to the nearest pixel: 12.4 becomes 12 and
                // 12.6 becomes 13.
                placeholder.width = (int) (paint.measureText(placeholder.text) + 0.5F);
            }
        }
        // Keep exactly one view span over the whole text.
        TextViewSpan[] viewSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), TextViewSpan.class);
        // Old view spans are removed first so calling this again on the same builder does not
        // stack them.
        if (viewSpans != null) {
            for (TextViewSpan viewSpan : viewSpans) {
                spannableStringBuilder.removeSpan(viewSpan);
            }
        }
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the span keeps covering text inserted at
        // either end.
        spannableStringBuilder.setSpan(new TextViewSpan(textView), 0, spannableStringBuilder.length(), 18);
    }

    @Override
    public final void configureSpans(RenderProps props) {
        // One factory instance serves both fenced and indented code blocks, so both render with
        // the same spans.
        CoreSpanFactory codeBlockFactory = new CoreSpanFactory(1);
        props.put(StrongEmphasisNode.class, new CoreSpanFactory(7));
        props.put(EmphasisNode.class, new CoreSpanFactory(3));
        props.put(BlockQuoteNode.class, new CoreSpanFactory(0));
        props.put(CodeNode.class, new CoreSpanFactory(2));
        props.put(FencedCodeBlockNode.class, codeBlockFactory);
        props.put(IndentedCodeBlockNode.class, codeBlockFactory);
        props.put(ListItemNode.class, new CoreSpanFactory(6));
        props.put(HeadingNode.class, new CoreSpanFactory(4));
        props.put(LinkNode.class, new CoreSpanFactory(5));
        props.put(ThematicBreakNode.class, new CoreSpanFactory(8));
    }

    @Override
    public final void configureVisitor(VisitorBuilder builder) {
        // Only text nodes use NodeRenderer, tied to this plugin so it can read items; both list
        // node types share handler kind 15.
        builder.on(TextNode.class, new NodeRenderer(this, NodeRenderer.K_TEXT));
        builder.on(StrongEmphasisNode.class, new CoreNodeHandler(7));
        builder.on(EmphasisNode.class, new CoreNodeHandler(8));
        builder.on(BlockQuoteNode.class, new CoreNodeHandler(9));
        builder.on(CodeNode.class, new CoreNodeHandler(10));
        builder.on(FencedCodeBlockNode.class, new CoreNodeHandler(11));
        builder.on(IndentedCodeBlockNode.class, new CoreNodeHandler(12));
        builder.on(ImageNode.class, new CoreNodeHandler(13));
        builder.on(BulletListNode.class, new CoreNodeHandler(15));
        builder.on(OrderedListNode.class, new CoreNodeHandler(15));
        builder.on(ListItemNode.class, new CoreNodeHandler(14));
        builder.on(ThematicBreakNode.class, new CoreNodeHandler(1));
        builder.on(HeadingNode.class, new CoreNodeHandler(2));
        builder.on(SoftLineBreakNode.class, new CoreNodeHandler(3));
        builder.on(HardLineBreakNode.class, new CoreNodeHandler(4));
        builder.on(ParagraphNode.class, new CoreNodeHandler(5));
        builder.on(LinkNode.class, new CoreNodeHandler(6));
    }
}
