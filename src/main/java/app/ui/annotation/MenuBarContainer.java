/*
 * Hosts a submenu MenuBar inside a scroll view that matches the parent toolbar's docking side: a
 * HorizontalScrollView when the position is TOP, and a vertical ScrollView for any other position.
 * The position is read from the parent ContextualToolbar's ToolbarLayoutParams on every measure
 * and layout. onMeasure lazily creates the matching scroll view, moves the MenuBar into it and
 * detaches the other one. The background is a GradientDrawable that is rebuilt when the color
 * changes, when layout bounds change or when a scroll view is first created, with rounded corners
 * chosen by the position.
 */
package app.ui.annotation;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pspdfkit.internal.qq_2;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout$LayoutParams$Position;

import compat.AccessibilityUtils;

import java.util.List;
import java.util.WeakHashMap;

public final class MenuBarContainer extends ViewGroup {
    public int backgroundColor;
    /**
     * Computed once at construction and applied to whichever scroll view gets created.
     */
    public final int fadingEdgeLength;
    public HorizontalScrollView horizontalScrollView;
    /**
     * The single MenuBar instance, flagged as a submenu, which is moved between the two scroll
     * views as the position changes.
     */
    public final MenuBar menuBar;
    public ScrollView verticalScrollView;

    public MenuBarContainer(Context context) {
        super(context, null, 0);
        MenuBar menuBar = new MenuBar(context, 0);
        this.menuBar = menuBar;
        menuBar.setIsSubmenu(true);
        this.fadingEdgeLength = qq_2.a(getContext(), 48);
    }

    /**
     * Passes the menu bar's item list to DelayedMenuItems, together with 100L and false, and wraps
     * that in c_2. The container's views are not touched.
     */
    public final io.reactivex.internal.operators.completable.c_2 createMenuItemsCompletable() {
        List<MenuItem2> menuItems = this.menuBar.getMenuItems();
        DelayedMenuItems delayedItems = new DelayedMenuItems(100L, menuItems, false);
        return new io.reactivex.internal.operators.completable.c_2(delayedItems, 0);
    }

    public final void updateBackground() {
        int shape;
        ToolbarCoordinatorLayout$LayoutParams$Position position = getPosition();
        GradientDrawable drawable = new GradientDrawable();
        shape = GradientDrawable.RECTANGLE;
        drawable.setShape(shape);
        // setCornerRadii takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. TOP rounds the two bottom corners, LEFT rounds the two right
        // corners, and every other position rounds the two left corners, each by 8 pixels.
        drawable.setCornerRadii(position == ToolbarCoordinatorLayout$LayoutParams$Position.TOP ? new float[]{0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f} : position == ToolbarCoordinatorLayout$LayoutParams$Position.LEFT ? new float[]{0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f} : new float[]{8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f});
        drawable.setColor(this.backgroundColor);
        WeakHashMap views = AccessibilityUtils.viewMap;
        setBackground(drawable);
    }

    public MenuBar getMenuBar() {
        return this.menuBar;
    }

    /**
     * Falls back to TOP when the parent is not a ContextualToolbar or has no layout params.
     * Otherwise positionOverride wins over position whenever it is set. The parent's layout params
     * must be ToolbarLayoutParams, or the cast throws ClassCastException.
     */
    public ToolbarCoordinatorLayout$LayoutParams$Position getPosition() {
        ToolbarCoordinatorLayout$LayoutParams$Position position = ToolbarCoordinatorLayout$LayoutParams$Position.TOP;
        if (getParent() instanceof ContextualToolbar) {
            ToolbarLayoutParams layoutParams = (ToolbarLayoutParams) ((ContextualToolbar) getParent()).getLayoutParams();
            if (layoutParams != null) {
                ToolbarCoordinatorLayout$LayoutParams$Position positionOverride = layoutParams.positionOverride;
                position = positionOverride != null ? layoutParams.positionOverride : layoutParams.position;
            }
        }
        return position;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rebuilding the background on a bounds change keeps the corner shape in step with a
        // position change that arrives together with a new layout.
        if (changed) {
            updateBackground();
        }
        // Only the scroll view for the current position is placed, at the container's origin with
        // its measured size. If onMeasure has not created it yet, nothing is laid out.
        if (getPosition() == ToolbarCoordinatorLayout$LayoutParams$Position.TOP) {
            View horizontalView = this.horizontalScrollView;
            if (horizontalView != null) {
                horizontalView.layout(0, 0, horizontalView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
                return;
            }
            return;
        }
        View verticalView = this.verticalScrollView;
        if (verticalView != null) {
            verticalView.layout(0, 0, verticalView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
        }
    }

    /**
     * Swaps in the scroll view for the current position, then sizes the container to exactly what
     * that scroll view measures.
     */
    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ToolbarCoordinatorLayout$LayoutParams$Position position = getPosition();
        ToolbarCoordinatorLayout$LayoutParams$Position topPosition = ToolbarCoordinatorLayout$LayoutParams$Position.TOP;
        int edgeLength = this.fadingEdgeLength;
        MenuBar menuBar = this.menuBar;
        if (position == topPosition) {
            if (this.horizontalScrollView == null) {
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
                this.horizontalScrollView = horizontalScrollView;
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                this.horizontalScrollView.setHorizontalFadingEdgeEnabled(true);
                this.horizontalScrollView.setFadingEdgeLength(edgeLength);
                updateBackground();
            }
            View view = this.verticalScrollView;
            // The MenuBar has to leave the old scroll view before it can join the new one. A view
            // may have only one parent, and addView would otherwise throw.
            if (view != null && view.getParent() == this) {
                removeView(this.verticalScrollView);
                this.verticalScrollView.removeAllViews();
            }
            // A null parent means this scroll view is not attached yet, so the MenuBar is inserted
            // only on the first measure after a switch.
            if (this.horizontalScrollView.getParent() == null) {
                this.horizontalScrollView.addView(menuBar);
                addView(this.horizontalScrollView);
            }
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. When the items need more than the space
            // offered, for example 640 against 500, the size becomes menuBar.fitSize(500) before
            // the scroll view is measured. EXACTLY and UNSPECIFIED specs pass through unchanged.
            if (mode == Integer.MIN_VALUE && menuBar.getTotalChildrenSize() > size) {
                size = menuBar.fitSize(size);
            }
            this.horizontalScrollView.measure(View.MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
            setMeasuredDimension(this.horizontalScrollView.getMeasuredWidth(), this.horizontalScrollView.getMeasuredHeight());
            return;
        }
        if (this.verticalScrollView == null) {
            ScrollView scrollView = new ScrollView(getContext());
            this.verticalScrollView = scrollView;
            scrollView.setVerticalScrollBarEnabled(false);
            this.verticalScrollView.setVerticalFadingEdgeEnabled(true);
            this.verticalScrollView.setFadingEdgeLength(edgeLength);
            updateBackground();
        }
        View view2 = this.horizontalScrollView;
        if (view2 != null && view2.getParent() == this) {
            removeView(this.horizontalScrollView);
            this.horizontalScrollView.removeAllViews();
        }
        if (this.verticalScrollView.getParent() == null) {
            this.verticalScrollView.addView(menuBar);
            addView(this.verticalScrollView);
        }
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Same fitting as the horizontal branch, applied to the height spec.
        if (mode2 == Integer.MIN_VALUE && menuBar.getTotalChildrenSize() > size2) {
            size2 = menuBar.fitSize(size2);
        }
        this.verticalScrollView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size2, mode2));
        setMeasuredDimension(this.verticalScrollView.getMeasuredWidth(), this.verticalScrollView.getMeasuredHeight());
    }

    /**
     * Also empties the MenuBar, which is not a direct child, so the submenu items are cleared
     * together with the scroll view.
     */
    @Override // android.view.ViewGroup
    public final void removeAllViews() {
        super.removeAllViews();
        this.menuBar.removeAllViews();
    }

    /**
     * Overrides View.setBackgroundColor without calling it. The color is stored, applied to the
     * MenuBar and built into a freshly rounded drawable.
     */
    @Override // android.view.View
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        MenuBar menuBar = this.menuBar;
        menuBar.setBackgroundColor(backgroundColor);
        updateBackground();
    }

    public void setMenuItems(List<MenuItem2> source) {
        this.menuBar.setMenuItems(source);
    }
}
