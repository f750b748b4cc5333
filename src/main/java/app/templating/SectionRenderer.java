/*
 * Renders a compiled section. Kind 0 is inverted: it renders its children in the unchanged context
 * only when the looked-up value is an empty iterable, false, or falsy under the config. Other
 * kinds render the children once per element of an iterable, each time in a new context; once for
 * true; through the lambda for a Lambda; and once with the value as context for any other
 * non-falsy value. In both kinds a null lookup result is treated as an empty list.
 */
package app.templating;

import com.samskivert.mustache.MustacheException;
import com.prirero.android.utils.TemplateFunction;

import app.util.CommonUtils;

import render.TemplateFragment;

import timing.OperationQueue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Iterator;

public final class SectionRenderer extends BlockNode {
    public final int kind;
    public final CompilerConfig config;

    public SectionRenderer(CompilerConfig config, String name, Template[] children, int line, String source, int kind) {
        super(name, children, line);
        this.kind = kind;
        this.config = config;
        this.source = source;
    }

    @Override
    public final void render(com.samskivert.mustache.Template template, RenderContext context, StringWriter writer) {
        CompilerConfig config = this.config;
        int line = this.line;
        String name = this.name;
        switch (this.kind) {
            case 0: {
                // inverted section: rendered only for empty, false or falsy values
                Object value = template.c(context, name, line);
                if (value == null) {
                    value = Collections.emptyList();
                }

                // A null iterator means the resolver does not iterate this value, which routes it
                // to the Boolean and falsy checks below.
                Iterator iterator = ((OperationQueue) config.iterableResolver).toIterator(value);
                if (iterator != null) {
                    if (!iterator.hasNext()) {
                        this.renderChildren(template, context, writer);
                    }
                } else if (value instanceof Boolean) {
                    if (!(Boolean) value) {
                        this.renderChildren(template, context, writer);
                    }
                } else if (config.isFalsy(value)) {
                    this.renderChildren(template, context, writer);
                }
                break;
            }
            default: {
                Object value = template.c(context, name, line);
                Object section = value == null ? Collections.emptyList() : value;

                Iterator iterator = ((OperationQueue) config.iterableResolver).toIterator(section);
                if (iterator != null) {
                    // count is incremented before each context is built, so indices start at 1.
                    // For [a, b, c] the contexts are (a, 1, first), (b, 2), (c, 3, last); a single
                    // item is both first and last.
                    int count = 0;

                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        boolean first = count == 0;
                        boolean last = !iterator.hasNext();
                        count++;
                        this.renderChildren(template, new RenderContext(item, context, count, first, last), writer);
                    }
                } else if (section instanceof Boolean) {
                    if ((Boolean) section) {
                        this.renderChildren(template, context, writer);
                    }
                } else if (section instanceof Lambda) {
                    // The lambda receives a fragment over the children and the current context's
                    // data. Only an IOException from it is wrapped as a MustacheException.
                    try {
                        Lambda lambda = (Lambda) section;
                        Template[] children = this.children;
                        TemplateFragment fragment = new TemplateFragment(template, children, context);
                        Object data = context.data;
                        ((TemplateFunction) lambda).write(fragment, data, writer);
                    } catch (IOException e) {
                        throw new MustacheException(e);
                    }
                } else if (!config.isFalsy(section)) {
                    // A single non-iterated value becomes the new context with index 0 and both
                    // position flags false.
                    this.renderChildren(template, new RenderContext(section, context, 0, false, false), writer);
                }
                break;
            }
        }

    }

    @Override
    public final String getSource() {
        switch (this.kind) {
            case 1:
                // Kind 1 rebuilds its full text: the opening tag source, each child's source, then
                // a closing tag. For example, "{{#items}}" gives the closer "{{/items}}"; every
                // '#' in the source is replaced.
                String source = this.source;
                String closing = source.replace('#', '/');
                StringBuilder builder = CommonUtils.newBuilderFrom(source);
                Template[] children = this.children;

                for (Template child : children) builder.append(child.getSource());

                return builder.append(closing).toString();
            default:
                return this.source;
        }
    }
}
