package app.ui.annotation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.work.e0_2;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK (no registry here serves it): an item of a contextual toolbar, an icon
 * button with its title, colours and side of the toolbar, or a group whose sub-items open as a
 * submenu and whose default item it shows.
 */
public class MenuItem2 extends AppCompatImageButton {
    private final ContextualToolbarMenuItem.Position position;
    public boolean selectable;
    /** Whether the item may be shown on its own, outside its group, when the toolbar has room. */
    public boolean collapsible;
    /** Whether the item is the selected one of its toolbar. */
    public boolean selected;
    private final String title;
    private int iconColor;
    private final int activatedIconColor;
    public List<MenuItem2> subMenuItems;
    private MenuItem2 defaultSelectedMenuItem;
    private boolean openSubmenuOnClick = true;
    private boolean closeSubmenuOnItemClick = true;
    private boolean tintingEnabled = true;
    /** The preview the icon shows: c the colour, b the line thickness (null: none). */
    public final e0_2 styleState = new e0_2();
    /** Whether the icon shows the preview. */
    public boolean styleApplied;

    private MenuItem2(Context context, int id, Drawable icon, String title, int iconColor, int activatedIconColor,
                      ContextualToolbarMenuItem.Position position, boolean selectable, List<MenuItem2> subMenuItems) {
        super(context);
        setId(id);
        this.title = title;
        this.iconColor = iconColor;
        this.activatedIconColor = activatedIconColor;
        this.position = position;
        this.selectable = selectable;
        this.subMenuItems = subMenuItems;
        setContentDescription(title);
        setIcon(icon);
    }

    public static MenuItem2 create(Context context, int id, Drawable icon, String title, int iconColor, int activatedIconColor,
                                   ContextualToolbarMenuItem.Position position, boolean selectable) {
        return new MenuItem2(context, id, icon, title, iconColor, activatedIconColor, position, selectable, null);
    }

    public static MenuItem2 createSingleItem(Context context, int id, Drawable icon, String title, int iconColor,
                                             int activatedIconColor, ContextualToolbarMenuItem.Position position, boolean selectable) {
        return create(context, id, icon, title, iconColor, activatedIconColor, position, selectable);
    }

    /** A group showing its default item; the sub-items open as its submenu. */
    public static MenuItem2 createGroup(int id, ContextualToolbarMenuItem.Position position, boolean selectable,
                                        List<MenuItem2> subMenuItems, MenuItem2 defaultSelectedMenuItem) {
        MenuItem2 group = new MenuItem2(defaultSelectedMenuItem.getContext(), id, defaultSelectedMenuItem.getDrawable(),
                defaultSelectedMenuItem.getTitle(), defaultSelectedMenuItem.iconColor, defaultSelectedMenuItem.activatedIconColor,
                position, selectable, new ArrayList<>(subMenuItems));
        group.defaultSelectedMenuItem = defaultSelectedMenuItem;
        return group;
    }

    public static MenuItem2 createGroupItem(int id, ContextualToolbarMenuItem.Position position, boolean selectable,
                                            List<MenuItem2> subMenuItems, MenuItem2 defaultSelectedMenuItem) {
        return createGroup(id, position, selectable, subMenuItems, defaultSelectedMenuItem);
    }

    public ContextualToolbarMenuItem.Position getPosition() {
        return position;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasSubMenu() {
        return subMenuItems != null;
    }

    public List<MenuItem2> getSubMenuItems() {
        return subMenuItems;
    }

    public MenuItem2 getDefaultSelectedMenuItem() {
        return defaultSelectedMenuItem;
    }

    /** The group shows the newly chosen item's icon. */
    public void setDefaultSelectedMenuItem(MenuItem2 item) {
        this.defaultSelectedMenuItem = item;
        if (item != null) {
            setIcon(item.getDrawable());
        }
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
        updateIcon();
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
        updateIcon();
    }

    public void setOpenSubmenuOnClick(boolean openSubmenuOnClick) {
        this.openSubmenuOnClick = openSubmenuOnClick;
    }

    public boolean getOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }

    public void setCloseSubmenuOnItemClick(boolean closeSubmenuOnItemClick) {
        this.closeSubmenuOnItemClick = closeSubmenuOnItemClick;
    }

    public void setDisplayOutsideOfSubmenuIfPossible(boolean displayOutsideOfSubmenuIfPossible) {
        this.collapsible = displayOutsideOfSubmenuIfPossible;
    }

    public void setTintingEnabled(boolean tintingEnabled) {
        this.tintingEnabled = tintingEnabled;
        updateIcon();
    }

    /** The annotation line thickness and colour the item's icon stands for. */
    public void setThicknessAndColor(float thickness, int color) {
        styleState.b = thickness;
        styleState.c = color;
        styleApplied = true;
        updateIcon();
    }

    /** Tints the icon with the item's colour, the activated one while selected. */
    public void updateIcon() {
        int tint = styleApplied && styleState.c != null ? (Integer) styleState.c : isSelected() ? activatedIconColor : iconColor;
        setImageTintList(tintingEnabled ? ColorStateList.valueOf(tint) : null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        updateIcon();
    }
}
