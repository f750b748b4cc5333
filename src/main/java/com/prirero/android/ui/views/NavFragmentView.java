package com.prirero.android.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.notes.NoteNavUi;

import app.i18n.ViewStyler;
import text.StringTable;

/**
 * Base view for fragments driven by a nav doc.
 *
 * @param <ND> nav doc
 * @param <F>  nav fragment
 */
public abstract class NavFragmentView<ND extends NavDoc, F extends NavFragment> extends CoreFragmentView {
    protected F navFragment;
    protected final int shortAnimationDuration;

    protected ND navDoc;

    /**
     * Registers this view on the fragment first, so the fragment can reach its view from here on.
     */
    public NavFragmentView(F navFragment, ND navDoc, View rootView) {
        super(navFragment, rootView);
        this.navDoc = navDoc;
        this.navFragment = navFragment;
        navFragment.setNavView(this);

        // Fade duration shared by the show and hide animations, taken from the platform's short
        // animation time.
        shortAnimationDuration = PrireRoApplication.instance.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Only valid when the fragment implements NoteNavUi; otherwise the cast throws
     * ClassCastException.
     */
    public NoteNavUi asNoteNavUi() {
        return (NoteNavUi) getNavFragment();
    }

    /**
     * The navdoc passed from the app navigation.
     *
     * @return the nav doc
     */
    public ND getNavDoc() {
        return navDoc;
    }

    public F getNavFragment() {
        return navFragment;
    }

    /**
     * Gets the effective theme specified data at the NavDoc data model level.
     *
     * @return the theme directives for the nav doc
     */
    public JsonNode getNavThemeDirectives() {
        // Nav-level theme entries for the current nav doc, so the result changes after setNavDoc.
        return ThemeHelper.getInstance().getDefaultTheme().getNav(navDoc);
    }

    @Override
    public void hideProgressBar() {
        // Assumes a view holder exists; only the progress bar may be absent.
        if (getViewHolder().loadingProgressBar != null)
            getViewHolder().loadingProgressBar.setVisibility(View.GONE);
    }

    public void hideViewWithAnimation(final View viewToHideAndAnimate) {
        // The listener stays on the view's animator after this fade ends, which is why
        // showViewWithAnimation clears it before fading in.
        viewToHideAndAnimate
                .animate()
                .alpha(0f)
                .setDuration(shortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        viewToHideAndAnimate.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyFragmentView() {
        // Superclass teardown runs first; afterwards only references are dropped. navFragment is
        // cleared only when a holder existed, and getNavFragment then returns null.
        super.onDestroyFragmentView();

        if (getViewHolder() != null) {
            getViewHolder().loadingProgressBar = null;
            getViewHolder().buttonContainer = null;
            getViewHolder().toolbar = null;

            navFragment = null;
        }
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    @Override
    public void showProgressBar() {
        if (getViewHolder().loadingProgressBar != null)
            getViewHolder().loadingProgressBar.setVisibility(View.VISIBLE);
    }

    public void showViewWithAnimation(View view) {
        // Null or already visible views are left untouched.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Without clearing, a listener left by hideViewWithAnimation would set the view GONE when
        // this fade-in ends.
        view.animate().setListener(null);
        // Start fully transparent so the fade begins at zero rather than at the current alpha.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Animate the view to 100% opacity.
        view.animate().alpha(1f).setDuration(shortAnimationDuration);
    }

    public void themeToolBar() {
        ViewGroup toolbar = getViewHolder().toolbar;

        if (toolbar != null) {
            ViewStyler.applyBackgroundStyle(StringTable.get(3920), getViewHolder().toolbar, getNavThemeDirectives(), ContrastModeColor.Background3);

            // Only an androidx Toolbar has a navigation icon to tint; other containers just get
            // the background.
            if (toolbar instanceof Toolbar) {
                ViewStyler.tintNavigationIcon((Toolbar) toolbar);
            }
        }
    }

    @Override
    public void themeViews() {
        super.themeViews();

        if (getViewHolder() == null) {
            return;
        }

        if (getViewHolder().loadingProgressBar != null) {
            // The progress tint comes from the default theme section, not from the nav-level
            // directives.
            JsonNode theme = ThemeHelper.getInstance().getDefaultTheme().getDefault();
            ViewStyler.applyProgressTint("navigation_bar", getViewHolder().loadingProgressBar, theme);
        }
    }

    /**
     * Translate something intended to be seen or interacted with by the user based on the i18n language selected by
     * the user and on the i18n bundles in the NavDoc.
     *
     * @param original The text to translate.
     * @return Same text with any translation tokens replaced with their respective translations from the i18n bundles.
     */
    public String translate(String original) {
        // Requires a non-null navDoc; its i18n bundles take part in the translation, unlike
        // translateWithoutOverride.
        return trHelper.translateWithNavType(original, navDoc.getI18n(), navDoc.getNavDirectionsType().value);
    }

    /**
     * Translate something intended to be seen or interacted with by the user without the NavDoc's i18n bundles.
     *
     * @param original The text to translate.
     * @return Same text with any translation tokens replaced with their respective translations.
     */
    public String translateWithoutOverride(String original) {
        return trHelper.translateInSection(original, navDoc.getNavDirectionsType().value);
    }

    @Override
    public abstract NavFragmentViewHolder getViewHolder();

    public static class NavFragmentViewHolder extends CoreFragmentView.FragmentViewHolder {
        /**
         * Field initializers run after super(view) returns and before the constructor body, so
         * getView() is usable here. Null when the layout has no progress bar.
         */
        public ProgressBar loadingProgressBar = getView().findViewById(R.id.loading_progressBar);
        protected ViewGroup buttonContainer;
        protected ViewGroup toolbar;

        public NavFragmentViewHolder(View view) {
            super(view);

            buttonContainer = view.findViewById(R.id.button_container);

            // May be null when the layout has no toolbar.
            toolbar = view.findViewById(R.id.toolbar);
        }
    }

    /**
     * Inner class because the hint Toast needs the enclosing view's fragment activity.
     */
    public abstract class HintingFragmentViewHolder extends NavFragmentViewHolder {
        protected final View.OnLongClickListener hinter = view -> {
            final int[] location_on_screen = new int[2];
            view.getLocationOnScreen(location_on_screen);
            final Toast toast = Toast
                    .makeText(NavFragmentView.this.getFragment().getActivity(), view.getContentDescription(), Toast.LENGTH_SHORT);
            // x is the view's left edge on screen minus its width, y is its height. A 48-pixel
            // view at x=300 puts the toast at (252, 48).
            toast.setGravity(Gravity.TOP | Gravity.LEFT, location_on_screen[0] - view.getWidth(),
                    view.getHeight());
            toast.show();
            // Returning true consumes the long press.
            return true;
        };

        public HintingFragmentViewHolder(final View itemView) {
            super(itemView);
        }

        public void addActionBarButtonHit(final View view) {
            // The hint text is the view's content description, so the view needs one.
            view.setOnLongClickListener(hinter);
        }

    }
}
