/*
 * Binds the navigation_menu_item layout, a RelativeLayout root with one icon, into a typed field.
 * Both inflate overloads end in bind, which requires the icon.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class NavigationMenuItemBinding {
  private final RelativeLayout rootView;

  public final ImageView navIcon;

  private NavigationMenuItemBinding(RelativeLayout rootView, ImageView navIcon) {
    this.rootView = rootView;
    this.navIcon = navIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NavigationMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavigationMenuItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationMenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The only child lookup; if it returns null, binding fails with the icon id in the message.
      id = R.id.navIcon;
      ImageView navIcon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (navIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once the icon has been found.
      return new NavigationMenuItemBinding((RelativeLayout) rootView, navIcon);
    }
    // Reached only via break: a StringTable prefix followed by the full resource name of the
    // missing id.
    throw new NullPointerException(StringTable.get(5277).concat(rootView.getResources().getResourceName(id)));
  }
}
