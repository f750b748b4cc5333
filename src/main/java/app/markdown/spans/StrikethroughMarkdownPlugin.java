/*
 * Adds strikethrough support to a markdown pipeline in three steps. First, it passes a one-element
 * set holding a new StrikeExtension to the parser builder. Second, it maps StrikeNode to a span
 * factory. Third, it registers a NodeRenderer for StrikeNode with the visitor.
 */
package app.markdown.spans;

import androidx.camera.core.imagecapture.g_2;

import app.text.render.NodeRenderer;

import markdown.MarkdownPlugin;
import markdown.SpanConfig;
import markdown.VisitorBuilder;

import strike.StrikeExtension;
import strike.StrikeNode;

import java.util.Collections;

public final class StrikethroughMarkdownPlugin extends MarkdownPlugin {
    @Override // markdown.MarkdownPlugin
    public final void configureParser(g_2 parserBuilder) {
        parserBuilder.c(Collections.singleton(new StrikeExtension(0)));
    }

    @Override // markdown.MarkdownPlugin
    public final void configureSpans(SpanConfig spanConfig) {
        // The factory is built with kind 0, so each StrikeNode gets a new StrikethroughSpan.
        spanConfig.register(StrikeNode.class, new StrikethroughSpanFactory(this, 0));
    }

    @Override // markdown.MarkdownPlugin
    public final void configureVisitor(VisitorBuilder visitorBuilder) {
        visitorBuilder.on(StrikeNode.class, new NodeRenderer(this, 1));
    }
}
