/*
 * Binds a toggle row whose RelativeLayout root holds a title, a subtitle, a checkbox and a switch.
 * inflate produces the root unattached, optionally adds it to the parent, then calls bind, which
 * resolves the four children by id in field order. Any missing child aborts with an exception
 * naming its resource id, and the root is cast only once all four are found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockToggleBinding {
  private final RelativeLayout rootView;

  /**
   * The layout carries both a checkbox and a switch; bind requires both ids to be present.
   */
  public final AppCompatCheckBox toggleCheckbox;

  public final TextView toggleSubtitle;

  public final SwitchCompat toggleSwitch;

  public final TextView toggleTitle;

  /**
   * Private; reached only from bind after each of the four lookups returned non-null.
   */
  private BlockToggleBinding(RelativeLayout rootView,
      AppCompatCheckBox toggleCheckbox, TextView toggleSubtitle,
      SwitchCompat toggleSwitch, TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the row is returned detached for the caller to place.
   */
  public static BlockToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockToggleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView returns the row root itself; attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockToggleBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The id is assigned before each lookup, so a missing toggleSwitch is reported even if
    // toggleTitle is also missing, since the switch is checked first.
    missingId: {
      id = R.id.toggleCheckbox;
      AppCompatCheckBox toggleCheckbox = ViewFinder.findViewByIdRecursive(id, rootView);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewFinder.findViewByIdRecursive(id, rootView);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewFinder.findViewByIdRecursive(id, rootView);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewFinder.findViewByIdRecursive(id, rootView);
      if (toggleTitle == null) {
        break missingId;
      }

      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    // getResourceName throws Resources.NotFoundException when the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException message is a StringTable prefix with the resource name
    // appended.
    throw new NullPointerException(StringTable.getString(5380).concat(missingId));
  }
}
