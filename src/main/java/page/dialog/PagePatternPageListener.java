/*
 * Drives a NewPageDialog's pattern ViewPager. While scrolling, it scales, shifts and fades each
 * page by its distance from the centre. On selection, it stores the chosen PagePattern in the
 * dialog and turns the spinners and the colors adapter's q flag on or off by the pattern's type.
 */
package page.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pspdfkit.document.editor.page.NewPageDialog;
import com.pspdfkit.document.editor.page.d_2;
import com.pspdfkit.document.editor.page.e_2;

public final class PagePatternPageListener implements ViewPager.OnPageChangeListener {
    public final NewPageDialog dialog;

    public final ViewPager viewPager;

    public PagePatternPageListener(NewPageDialog dialog, ViewPager viewPager) {
        this.dialog = dialog;
        this.viewPager = viewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Shrinks, shifts and fades the pages next to the centred one.
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewPager viewPager = this.viewPager;
        // The arguments go unused; each child's offset is recomputed from scrollX, so all visible
        // pages update on every callback.
        int scrollX = viewPager.getScrollX();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewPager.getChildAt(i);
            // Decor views are not pages and are left untransformed.
            if (!((ViewPager.LayoutParams) childAt.getLayoutParams()).isDecor) {
                // Offset in page widths from the centred slot: 0 when centred, -1 one page left. A
                // zero-width child gives NaN (0/0), which is skipped, or an infinity, which is
                // hidden.
                float left = (float) (childAt.getLeft() - scrollX) / childAt.getWidth();
                if (!Float.isNaN(left)) {
                    int width = childAt.getWidth();
                    int height = childAt.getHeight();
                    if (left <= -1.0f || left >= 1.0f) {
                        childAt.setAlpha(0.0f);
                    } else {
                        // Example: left 0.3, width 1000 and height 1400 give scale 0.7, insets 210
                        // and 150, translationX 105 - 150 = -45 and alpha about 0.83. From |left|
                        // 0.45 on, scale stays 0.55 and alpha 0.75.
                        float max = Math.max(0.55f, 1.0f - Math.abs(left));
                        float heightInset = (1.0f - max) * height / 2.0f;
                        float widthInset = (1.0f - max) * width / 2.0f;
                        if (left < 0.0f) {
                            childAt.setTranslationX(widthInset - (heightInset / 2.0f));
                        } else {
                            childAt.setTranslationX((heightInset / 2.0f) + (-widthInset));
                        }
                        childAt.setScaleX(max);
                        childAt.setScaleY(max);
                        childAt.setAlpha((((max - 0.55f) / 0.44999999f) * 0.25f) + 0.75f);
                    }
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        NewPageDialog newPageDialog = this.dialog;
        newPageDialog.selectedPattern = (PagePattern) newPageDialog.pagePatternAdapter.d.get(position);
        // Both branches call notifyDataSetChanged so the adapter rebinds with the new q value.
        if (newPageDialog.selectedPattern instanceof e_2) {
            newPageDialog.sizeSpinner.setEnabled(true);
            newPageDialog.orientationSpinner.setEnabled(true);
            d_2 colorsAdapter = newPageDialog.colorsAdapter;
            colorsAdapter.q = true;
            colorsAdapter.notifyDataSetChanged();
            return;
        }
        newPageDialog.sizeSpinner.setEnabled(false);
        newPageDialog.orientationSpinner.setEnabled(false);
        d_2 colorsAdapter = newPageDialog.colorsAdapter;
        colorsAdapter.q = false;
        colorsAdapter.notifyDataSetChanged();
    }
}
