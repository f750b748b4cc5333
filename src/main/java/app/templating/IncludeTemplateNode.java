/*
 * Template node for an include tag that keeps the target name and its tag source; rendering it
 * never produces output.
 */
package app.templating;

import com.samskivert.mustache.MustacheException;

import text.StringTable;

import java.io.StringWriter;

public final class IncludeTemplateNode extends Template {
    public final CompilerConfig config;
    public final String templateName;

    public IncludeTemplateNode(CompilerConfig config, String templateName, String source) {
        super();
        this.config = config;
        this.templateName = templateName;
        this.source = source;
    }

    @Override
    public final void render(com.samskivert.mustache.Template template, RenderContext context, StringWriter writer) {
        try {
            throw new UnsupportedOperationException(StringTable.get(2504));
        } catch (Exception e) {
            // The UnsupportedOperationException is a RuntimeException, so it is rethrown
            // unchanged. Only a checked exception would be wrapped in a MustacheException that
            // names the template.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }

            throw new MustacheException("Unable to load template: " + this.templateName, e);
        }
    }
}
