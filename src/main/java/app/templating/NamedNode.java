/*
 * Template node base that keeps an interned name and the line it was parsed from.
 */
package app.templating;

public abstract class NamedNode extends Template {
   public final int line;
   public final String name;

   public NamedNode(String name, int line) {
      this.name = name.intern();
      this.line = line;
   }
}
