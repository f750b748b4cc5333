/*
 * Base class for named template nodes that own children. renderChildren renders every child in
 * array order into one shared writer and context.
 */
package app.templating;

import java.io.StringWriter;

public abstract class BlockNode extends NamedNode {
    public final Template[] children;

    public BlockNode(String name, Template[] children, int line) {
        super(name, line);
        this.children = children;
    }

    public final void renderChildren(com.samskivert.mustache.Template template, RenderContext context, StringWriter writer) {
        for (Template child : this.children) child.render(template, context, writer);
    }
}
