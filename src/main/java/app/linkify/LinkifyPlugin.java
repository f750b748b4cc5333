/*
 * Adds link detection to a k_2 instance. Its e method places a Linkifier built from linkMask into
 * the a collection of a cr.b_2 plugin. If no such plugin can be found, e throws
 * IllegalStateException, and the message lists the plugins that were searched.
 */
package app.linkify;

import androidx.annotation.NonNull;

import br.k_2;

import text.StringTable;

import java.util.List;

public final class LinkifyPlugin extends br.a_2 {
  public final int linkMask;

  @Override
  public void e(@NonNull k_2 markwon) {
    // Resolve the required cr.b_2 plugin, registering it when it is only found among markwon.a
    br.a_2 plugin = k_2.b(markwon.b);
    if (plugin == null) {
      List plugins = markwon.a;
      plugin = k_2.b(plugins);
      if (plugin == null) {
        throw new IllegalStateException(new StringBuilder(StringTable.get(4023))
            .append(cr.b_2.class.getName())
            .append(", plugins: ")
            .append(plugins)
            .toString());
      }
      markwon.a(plugin);
    }
    cr.b_2 requiredPlugin = (cr.b_2) plugin;
    // Each call to e adds a new Linkifier instance, carrying the mask fixed at construction.
    requiredPlugin.a.add(new Linkifier(this.linkMask));
  }

  public LinkifyPlugin(int linkMask) {
    this.linkMask = linkMask;
  }
}
