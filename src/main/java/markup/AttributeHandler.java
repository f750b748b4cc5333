/*
 * Node callback that writes a literal node's text through MarkupPlugin's pipeline into the render
 * context's output. The int given to the constructor decides which node class the wrapper is cast
 * to. MarkupPlugin registers kind 0 for LiteralNode and kind 1 for LiteralChunk.
 */
package markup;

import nodes.CallbackWrapper;
import nodes.LiteralChunk;
import nodes.LiteralNode;

import plugin.NodeCallback;
import plugin.RenderContext;

/**
 * Passes the literal text of a node on to the plugin's pipeline.
 */
public final class AttributeHandler implements NodeCallback
{
    public final int kind;
    public final MarkupPlugin plugin;

    @Override
    public void visit(RenderContext context, CallbackWrapper callbackWrapper)
    {
        switch (this.kind)
        {
            case 0:
            {
                LiteralNode call = (LiteralNode) callbackWrapper;
                if (call.literal != null) {
                    this.plugin.pipeline.process(context.output, call.literal);
                }
                return;
            }
            // Any kind other than 0 casts to LiteralChunk, so a handler registered for the wrong
            // class fails with ClassCastException. A null literal is passed over without touching
            // the output.
            default:
            {
                LiteralChunk call = (LiteralChunk) callbackWrapper;
                if (call.literal != null) {
                    this.plugin.pipeline.process(context.output, call.literal);
                }
                return;
            }
        }
    }

    public AttributeHandler(MarkupPlugin plugin, int n) {
        this.kind = n;
        this.plugin = plugin;
    }
}
