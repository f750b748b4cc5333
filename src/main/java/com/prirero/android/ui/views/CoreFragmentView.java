/*
 * Base for fragment views: holds the fragment and its root view, and gives access to fragment
 * managers, the theme helper and the translation provider. It also shows toasts and snackbars and
 * runs nav events. A snackbar is dropped while the fragment is not visible. On a tablet or for a
 * fullscreen NavDoc it is shown on this view. Otherwise it goes to a visible bottom-navigation
 * fragment found by tag, falling back to this view. onDestroyFragmentView clears the fragment and
 * view references, so the fragment-based calls are only valid before it.
 */
package com.prirero.android.ui.views;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.List;

import app.i18n.TemplateRenderer;
import app.i18n.TranslationProvider;
import app.services.AppContainer;

import com.google.android.material.snackbar.Snackbar;
import snackbars.SnackbarAction;

public abstract class CoreFragmentView {
    protected static final String TAG = CoreFragmentView.class.getSimpleName();
    /**
     * Shared helpers, taken once when the view is constructed.
     */
    protected final ThemeHelper themeHelper = ThemeHelper.getInstance();
    protected final TranslationProvider trHelper = AppContainer.userSessionServiceProvider();
    protected View fragmentView;
    protected CoreFragment coreFragment;
    /**
     * Only snackbars made here are stored. A message delegated to the bottom-navigation fragment
     * is not kept, so dismissSnackbar cannot close it.
     */
    private Snackbar snackbar = null;

    public CoreFragmentView(CoreFragment coreFragment, View fragmentView) {
        this.coreFragment = coreFragment;
        this.fragmentView = fragmentView;

        // A null view is accepted; then the view is just not made clickable.
        if (fragmentView != null) {
            // by default clicks on the fragment view are consumed
            fragmentView.setClickable(true);
        }
    }

    private boolean isNavFullscreen() {
        // Only a NavFragment carries a NavDoc, so any other fragment counts as not fullscreen.
        if (getFragment() instanceof NavFragment) {
            boolean isFullscreen = ((NavFragment)getFragment()).getNavDoc().isFullscreen();

            return isFullscreen;
        }

        return false;
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Optionally re-themes the views, not implemented on this abstract level
     */
    public void reThemeViews() {
    }

    public void displayShortToast(String string) {
        // The application context lets the toast outlive this fragment's view.
        Toast.makeText(PrireRoApplication.instance.getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    public void displaySnackbar(String string) {
        // -1 is Snackbar.LENGTH_SHORT.
        displaySnackbar(string, -1);
    }

    public void displayToast(String string) {
        Toast.makeText(PrireRoApplication.instance.getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }

    public void executeNavEvents(List<NavEvent> navEvents, RenderValues renderValues) {

        // Events run in list order. Each failure is logged and the loop moves on to the next
        // event.
        for (NavEvent event : navEvents) {

            try {
                // The target is rendered as a template with the given values, parsed as an app
                // URI, and its function is executed against this fragment.
                PrireRoUri.parse(TemplateRenderer.renderTemplate(renderValues, event.getTarget()))
                        .toFunction().execute(coreFragment);
            } catch (Exception e) {
                Logger2.logErrorWithThrowable(TAG, "Unable to execute nav event: " + event.getTarget(), e);
            }
        }
    }

    public FragmentManager getChildFragmentManager() {
        return coreFragment.getChildFragmentManager();
    }

    public CoreFragment getFragment() {
        return coreFragment;
    }

    public FragmentManager getFragmentManager() {
        return coreFragment.getParentFragmentManager();
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public TranslationProvider getTrHelper() {
        return trHelper;
    }

    public View getView() {
        return fragmentView;
    }

    public void hideProgressBar() {

    }

    public void onDestroyFragmentView() {
        // After this, coreFragment and fragmentView are null, and any method that dereferences
        // them will throw.
        coreFragment = null;
        fragmentView = null;
    }

    public void displaySnackbar(String text, SnackbarAction action) {
        displaySnackbar(text, -1, action);
    }

    public void displaySnackbar(String string, int duration) {
        displaySnackbar(string, duration, null);
    }

    public void displaySnackbar(String message, int duration, SnackbarAction action) {
        if(!coreFragment.isVisible()) return;
        if (PrireRoApplication.instance.isTablet() || isNavFullscreen()) {
            snackbar = Snackbar.make(fragmentView, message, duration);
        } else {
            // The bottom-navigation fragment is looked up by a string-table tag in the activity's
            // fragment manager.
            BottomNavigationNavFragment bottomNavFragment = (BottomNavigationNavFragment) getFragment()
                    .getActivityFragmentManager().findFragmentByTag(StringTable.get(3088));
            if (bottomNavFragment!= null && bottomNavFragment.isVisible()) {
                // Delegates the message, action included, and returns before the local snackbar
                // field is touched.
                bottomNavFragment.displaySnackbar(message, duration, action);
                return;
            } else {
                snackbar = Snackbar.make(fragmentView, message, duration);
            }
        }
        snackbar.show();
    }

    public abstract FragmentViewHolder getViewHolder();

    public abstract void setupViews();

    public void showProgressBar() {

    }

    public void themeViews() {

    }

    /**
     * Base view holder that keeps the root view, for subclasses that add typed child views.
     */
    public static abstract class FragmentViewHolder {

        public final View view;

        public FragmentViewHolder(View view) {
            super();
            this.view = view;
        }

        public View getView() {
            return this.view;
        }
    }
}
