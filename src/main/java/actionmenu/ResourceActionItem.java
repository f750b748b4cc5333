/*
 * Builds a FIXED menu item from resource ids. The label comes from ye_2.a with the title id. The
 * icon comes from qq_2.a, which is passed a colour read from an attribute array obtained for the
 * activity.
 */
package actionmenu;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.qq_2;
import com.pspdfkit.internal.ye_2;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;

import app.util.CommonUtils;

import text.StringTable;

public final class ResourceActionItem extends ActionItem {

    public ResourceActionItem(FragmentActivity activity, int itemId, int icon, int titleId) {
        super(itemId, ActionMenuItem$MenuItemType.FIXED, resolveIcon(activity, icon), ye_2.a(activity, titleId));
    }

    private static Drawable resolveIcon(FragmentActivity activity, int icon) {
        ik_2.a(activity, StringTable.get(2750));

        // Index 2 of the array supplies the colour, defaulting to -1. The array is recycled right
        // away, as TypedArray requires.
        final TypedArray a = com.pspdfkit.internal.f_2.a(activity);
        final int iconColor = a.getColor(2, -1);
        a.recycle();

        final Drawable drawable = qq_2.a(activity, icon, iconColor);
        // A missing drawable fails construction, with the id in the message, instead of storing a
        // null icon.
        if (drawable == null) {
            throw new IllegalArgumentException(CommonUtils.concatInt("Can't retrieve drawable with id: ", icon));
        }
        return drawable;
    }
}
