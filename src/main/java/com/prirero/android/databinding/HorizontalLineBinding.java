/*
 * Wraps the horizontal_line layout, whose root view is itself the line, so bind keeps that one
 * View both as root and as horizontalLine. Both inflate overloads inflate the layout unattached,
 * add it to the parent only when asked, and pass it to bind. bind looks up no children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class HorizontalLineBinding {
  private final View rootView;

  public final View horizontalLine;

  private HorizontalLineBinding(View rootView, View horizontalLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
  }

  public View getRoot() {
    return rootView;
  }

  public static HorizontalLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the returned
    // view stays the inflated root, which is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalLineBinding bind(View rootView) {
    if (rootView == null) {
      // A null root is the only failure case here; the message is a StringTable entry.
      throw new NullPointerException(StringTable.get(2586));
    }
    View horizontalLine = rootView;
    return new HorizontalLineBinding(rootView, horizontalLine);
  }
}
