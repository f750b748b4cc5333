package app.templating;

import com.samskivert.mustache.MustacheException;

import java.io.IOException;
import java.io.StringWriter;

public final class TextNode extends Template {
   public final String text;

   public TextNode(String text, String source) {
      this.text = text;
      this.source = source;
   }

   @Override
   public final void render(com.samskivert.mustache.Template template, RenderContext context, StringWriter writer) {
      String text = this.text;

      try {
         // Writes the stored text verbatim without escaping (through Writer, whose write may throw). An IOException becomes a
         // MustacheException.
         ((java.io.Writer) writer).write(text);
      } catch (IOException e) {
         throw new MustacheException(e);
      }
   }
}
