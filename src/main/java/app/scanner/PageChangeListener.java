/*
 * Turns ViewPager page selections into PageSelection actions on the nav fragment's view model, and
 * ignores scroll events.
 */
package app.scanner;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.modules.qrscanner.ScannerNavFragment;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ScannerNavFragment navFragment;

    public PageChangeListener(ScannerNavFragment navFragment) {
        this.navFragment = navFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(int n, float n2, int n3) {
    }

    @Override
    public final void onPageSelected(int n) {
        // ViewPager positions start at 0, so selecting the third page sends PageSelection(2).
        navFragment.getViewModel().onAction(new PageSelection(n));
    }
}
