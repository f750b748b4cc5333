/*
 * Finds or creates an editor fragment and wires a controller to it. The static lookup returns the
 * fragment registered in the manager under a string-table tag, or else a new instance built
 * reflectively. The constructor stores the host and manager and registers a callback that refers
 * back to this controller.
 */
package annotation.editor;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.a1_2;
import com.pspdfkit.internal.eh_2;

import app.transport.DispatchingCallback;

import text.StringTable;

public final class AnnotationEditorController {
  public final a1_2 host;
  public AnnotationEditorListener listener;
  public final FragmentManager fragment;

  public static a1_2 findOrCreateEditorFragment(FragmentManager fragmentManager) {
    a1_2 fragment = (a1_2)fragmentManager.findFragmentByTag(StringTable.get(6433));
    if (fragment == null) {
      try {
        fragment = (a1_2)eh_2.class.getDeclaredConstructor().newInstance();
      } catch (Exception exception) {
        // Any reflection failure surfaces as an IllegalStateException, with the original exception
        // attached as its cause.
        throw new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", exception);
      }
    }

    return fragment;
  }

  public AnnotationEditorController(a1_2 host, FragmentManager fragmentManager) {
    super();
    this.host = host;
    this.fragment = fragmentManager;
    host.a(new DispatchingCallback(this, 29));
  }
}
