/*
 * Applies a captured size, top margin and image drawable to the loading view's sponsors image when
 * it runs. It builds relative-layout params of the given width and height, centred horizontally
 * and pushed down by the top margin, then sets the drawable and makes the image visible.
 */
package sync.loading;

import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.u0_2;

public final class ImageLayoutRunnable implements Runnable {
    public final u0_2 holder;
    public final int width;
    public final int height;
    public final int topMargin;
    public final BitmapDrawable drawable;

    public ImageLayoutRunnable(u0_2 holder, int i, int i2, int i3, BitmapDrawable bitmapDrawable) {
        this.holder = holder;
        this.width = i;
        this.height = i2;
        this.topMargin = i3;
        this.drawable = bitmapDrawable;
    }

    @Override
    public final void run() {
        u0_2 holder = this.holder;
        // getClass() here only throws a NullPointerException early when the holder is null.
        holder.getClass();
        // -2 (WRAP_CONTENT) is only a starting value, because the next two lines replace width and
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        layoutParams.setMargins(0, this.topMargin, 0, 0);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        layoutParams.addRule(14);
        LoadingFragmentView2 view = (LoadingFragmentView2) holder.e;
        view.viewHolder.sponsors.setLayoutParams(layoutParams);
        view.viewHolder.sponsors.setImageDrawable(this.drawable);
        view.viewHolder.sponsors.setVisibility(0);
    }
}
