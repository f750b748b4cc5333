/*
 * An abstract renderer over a mustache Template; source defaults to a table string, and subclasses
 * supply render.
 */
package app.templating;

import text.StringTable;

import java.io.StringWriter;

public abstract class Template {
  public String source = StringTable.get(2411);

  public abstract void render(com.samskivert.mustache.Template template, RenderContext context, StringWriter output);

  public String getSource() {
    return source;
  }
}
