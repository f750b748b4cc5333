/*
 * Receives a loaded icon image and adds it as a tinted navigation-bar menu item at the given order
 * position. The NavFragment constructor sets kind 0, so the item gets a NavMenuItemClickListener
 * bound to this target. The NavFrg constructor sets kind 1, so the item gets a NavMenuItemListener
 * bound to the fragment. Both branches otherwise build the item the same way.
 */
package com.prirero.android.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import navigation.NavMenuItemListener;
import app.image.ImageLoadingListener;

import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.actions.NavigationBarAction;

public final class NavigationMenuIconTarget extends ImageLoadingListener {
   /**
    * Either 0 or 1, depending on the constructor; any other value would take the default branch,
    * like 1.
    */
   public final int kind;
   public final ColorStateList tintList;
   public final NavigationBarAction action;
   public final CoreFragment fragment;
   public final int order;
   public final Menu menu;


   public NavigationMenuIconTarget(Menu menu, int order, NavigationBarAction action, ColorStateList tintList, NavFrg fragment) {
      super();
      this.kind = 1;
      this.menu = menu;
      this.order = order;
      this.action = action;
      this.tintList = tintList;
      this.fragment = fragment;
   }

   @Override
   public final void onLoadingComplete(Drawable d) {
      int i = this.kind;
      ColorStateList tintList = this.tintList;
      int order = this.order;
      Menu menu = this.menu;
      NavigationBarAction action = this.action;
         switch (i) {
            case 0:
               // Group and id are 0 for every item, and order sets the item's position in the
               // menu.
               MenuItem item = menu.add(0, 0, order, action.getTitle());
               androidx.core.view.MenuItemCompat.setIconTintList(item, tintList);
               item.setIcon(d);
               // A null action title falls back to the action path, so the item has text even
               // without a title.
               if (action.getTitle() == null) {
                  item.setTitle(action.getPath());
               } else {
                  item.setTitle(action.getTitle());
               }
               // Shown on the bar when space allows, otherwise in the overflow menu.
               item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
               item.setOnMenuItemClickListener(new NavMenuItemClickListener(this, action, 1));
               break;
            default:
               MenuItem menuItem = menu.add(0, 0, order, action.getTitle());
               androidx.core.view.MenuItemCompat.setIconTintList(menuItem, tintList);
               menuItem.setIcon(d);
               if (action.getTitle() == null) {
                  menuItem.setTitle(action.getPath());
               } else {
                  menuItem.setTitle(action.getTitle());
               }
               menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
               // The cast holds because kind 1 is only set by the constructor that takes a NavFrg.
               NavFrg frg = (NavFrg) this.fragment;
               menuItem.setOnMenuItemClickListener(new NavMenuItemListener(frg, action, 1));
         }

   }

   public NavigationMenuIconTarget(NavFragment fragment, Menu menu, int order, NavigationBarAction action, ColorStateList tintList) {
      super();
      this.kind = 0;
      this.fragment = fragment;
      this.menu = menu;
      this.order = order;
      this.action = action;
      this.tintList = tintList;
   }
}
