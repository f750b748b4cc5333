/*
 * Node handler whose branch is picked by kind: text nodes append their literal and get link spans
 * from the owning plugin's linkifiers, code blocks render their children and then get spans over
 * that range, and any other kind treats the node as a checkable item. The source field is read
 * only in the text branch.
 */
package app.text.render;

import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;

import blocks.CodeBlock;

import app.branding.FragmentViewModelLazy;
import app.branding.MeetingBookingComposables;

import app.linkify.Linkifier;

import markup.BasePlugin;
import markup.Configuration;
import markup.NodeHandler;
import markup.Prop;
import markup.RenderProps;
import markup.SpanFactory;
import markup.SpannableRegistry;
import markup.Visitor;

import node.LinkNode;
import node.Node;
import node.TextNode;

import tasks.CheckableItem;

public final class NodeRenderer implements NodeHandler {
    /**
     * Any kind besides these two falls to the checkable-item branch.
     */
    static final int K_TEXT = 0;
    static final int K_CODEBLOCK = 1;

    public final int kind;
    /**
     * Must be a LinkRenderer when kind is K_TEXT, since the text branch casts it without checking.
     */
    public final BasePlugin source;

    public NodeRenderer(BasePlugin source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void visit(Visitor context, Node block) {
        switch (kind) {
            case K_TEXT: {
                String text = ((TextNode) block).literal;
                context.builder.text.append(text);
                // Adds link spans for whatever the linkifiers find in the text.
                LinkRenderer linkRenderer = (LinkRenderer) source;
                if (!linkRenderer.items.isEmpty()) {
                    // Offset of this text in the builder, since it was just appended: a builder of
                    // length 50 after a 10-character text gives 40, so a link found at 3..8 lands
                    // at 43..48.
                    int retainBeginIndex = context.length() - text.length();
                    for (Linkifier linkifier : linkRenderer.items) {
                        Configuration configuration = context.configuration;
                        SpanFactory renderer = configuration.spanFactories.get(LinkNode.class);
                        // Without a factory for LinkNode every linkifier is skipped and the text
                        // stays plain.
                        if (renderer == null) {
                            continue;
                        }
                        // Each linkifier scans a fresh copy of the plain text, so spans from one
                        // never reach the next; the ranges found are shifted onto the builder.
                        SpannableStringBuilder sp = new SpannableStringBuilder(text);
                        if (linkifier.addLinks(sp, linkifier.mask)) {
                            URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
                            if (spans != null && spans.length > 0) {
                                for (URLSpan span : spans) {
                                    Prop linkUrl = FragmentViewModelLazy.LINK_URL;
                                    String url = span.getURL();
                                    RenderProps props = context.renderProps;
                                    // The URL is overwritten in the shared props for each span
                                    // right before getSpans receives them.
                                    linkUrl.set(props, url);
                                    Object node = renderer.getSpans(configuration, props);
                                    int start = sp.getSpanStart(span) + retainBeginIndex;
                                    int end = sp.getSpanEnd(span) + retainBeginIndex;
                                    SpannableRegistry.setSpans(context.builder, node, start, end);
                                }
                            }
                        }
                    }
                }
                return;
            }

            case K_CODEBLOCK: {
                CodeBlock codeBlock = (CodeBlock) block;
                // Start is taken before the children are visited so the spans cover everything
                // they append.
                int originalStart = context.length();
                context.visitChildren(codeBlock);
                context.setSpansForNode(codeBlock, originalStart);
                return;
            }

            default: {
                CheckableItem item = (CheckableItem) block;
                int originalStart = context.length();
                context.visitChildren(item);
                Prop checkedProp = MeetingBookingComposables.defaultTag;
                Boolean checked = item.checked;
                RenderProps props = context.renderProps;
                checkedProp.set(props, checked);
                Configuration configuration = context.configuration;
                SpanFactory factory = configuration.spanFactories.get(CheckableItem.class);
                // Unlike the text branch, a missing factory here fails with the class name instead
                // of being skipped.
                if (factory == null) {
                    throw new NullPointerException(CheckableItem.class.getName());
                }
                Object spans = factory.getSpans(configuration, props);
                SpannableRegistry builder = context.builder;
                SpannableRegistry.setSpans(builder, spans, originalStart, builder.length());
                // A newline is ensured only when item.next is non-null, so an item without a next
                // adds no trailing break.
                if (item.next != null) {
                    context.ensureNewLine();
                }
                return;
            }
        }
    }
}
