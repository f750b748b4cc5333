/*
 * Drives the full-screen loading screen: it finds the widgets through LoadingViewHolder, sets the
 * translated loading text, loads a splash background and styles the widgets from the default
 * theme's instantiation_nav section. The splash load receives a LoadingViewRefresher as its
 * callback, which runs the styling again and reveals the horizontal progress bar while the
 * fragment still has an activity. setupViews must set the display and the view holder before
 * themeViews runs, because themeViews reads both. Re-theming reloads the splash, so the refresher
 * path runs again.
 */
package sync.loading;

import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.i18n.AndroidUtils;
import app.i18n.ValueConverter;
import app.i18n.ViewStyler;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.views.CoreFragmentView;
import com.prirero.android.ui.views.FullScreenSplashImage;
import com.prirero.android.ui.views.MaterialProgressBarDeterminate;
import com.prirero.android.utils.Logger2;

import text.StringTable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class LoadingFragmentView2 extends CoreFragmentView {
    /**
     * Default display of the hosting activity; setupViews sets it and themeViews reads it to get
     * the screen height for the panel's top margin.
     */
    public Display display;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created on the first setupViews call and reused afterwards, so the widget lookups happen
     * once per instance.
     */
    public LoadingViewHolder viewHolder;

    public LoadingFragmentView2(CoreFragment coreFragment, View view) {
        super(coreFragment, view);
        // Runs after super so that the fragment and fragmentView are already available to
        // setupViews.
        setupViews();
    }

    /**
     * Tablets take the image name from the string table and phones use background_phone.png. The
     * splash gets value 200 under the animate_image tag, and the image is then loaded with the
     * event theme and a refresher callback.
     */
    public final void loadSplashImage() {
        String imageName = PrireRoApplication.instance.isTablet() ? StringTable.get(2672) : "background_phone.png";
        this.viewHolder.splash.setTag(R.id.animate_image, Integer.valueOf(200));
        ThemeHelper themeHelper = getThemeHelper();
        FullScreenSplashImage fullScreenSplashImage = this.viewHolder.splash;
        LoadingViewRefresher refresher = new LoadingViewRefresher(this);
        themeHelper.loadBackgroundImage(imageName, null, fullScreenSplashImage, themeHelper.eventTheme, refresher);
    }

    @Override
    public final CoreFragmentView.FragmentViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public final void reThemeViews() {
        // The base re-theming runs first, then the splash reload, whose callback applies this
        // class's styling again.
        super.reThemeViews();
        loadSplashImage();
    }

    @Override
    public final void setupViews() {
        // This must be set before themeViews, which reads the display size.
        this.display = getFragment().getActivity().getWindowManager().getDefaultDisplay();
        if (this.viewHolder == null) {
            this.viewHolder = new LoadingViewHolder(this.fragmentView);
        }
        this.viewHolder.loadingText.setText(getTrHelper().translate("general.loading_data"));
        loadSplashImage();
        themeViews();
    }

    @Override
    public final void showProgressBar() {
        this.viewHolder.horizontalProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void themeViews() {
        // All styling below reads the instantiation_nav section of the default theme.
        JsonNode themeNav = getThemeHelper().getDefaultTheme().getNav("instantiation_nav");
        this.viewHolder.splash.setAlreadyRendered(false);
        ViewStyler.applyTextStyle("title", this.viewHolder.loadingText, themeNav, null);
        MaterialProgressBarDeterminate horizontalProgress = this.viewHolder.horizontalProgress;
        // The progress bar may be missing from the layout, and then its styling is skipped.
        if (horizontalProgress != null) {
            ContrastModeHelper contrastModeHelper = ViewStyler.contrastHelper;
            // Contrast mode replaces the theme colors: Background2 for the track and Primary for
            // the bar, with opaque black (-16777216) and opaque white (-1) as fallbacks.
            if (contrastModeHelper.isContrastMode()) {
                horizontalProgress.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background2, -16777216));
                horizontalProgress.setProgressColor(contrastModeHelper.getColor(ContrastModeColor.Primary, -1));
            } else {
                // A progress_view sub-node is used when present, otherwise the nav node itself. A
                // non-empty progression_color wins over progression_tint_color, and a non-empty
                // background_color wins over track_tint_color, so an empty progression_color falls
                // back to the tint.
                JsonNode resolveThemeNode = ViewStyler.resolveThemeNode(themeNav.has("progress_view") ? themeNav.path("progress_view") : themeNav);
                String progressionColor = resolveThemeNode.path("progression_color").asText();
                String progressionTintColor = resolveThemeNode.path("progression_tint_color").asText();
                if (!progressionColor.isEmpty()) {
                    progressionTintColor = progressionColor;
                }
                String trackColor = resolveThemeNode.path("background_color").asText();
                String trackTintColor = resolveThemeNode.path("track_tint_color").asText();
                if (!trackColor.isEmpty()) {
                    trackTintColor = trackColor;
                }
                ThemeHelper themeHelper = ViewStyler.themeHelper;
                // When parsing yields null, that color is left as it was.
                Integer parseColorOrNull = themeHelper.parseColorOrNull(trackTintColor);
                if (parseColorOrNull != null) {
                    horizontalProgress.setBackgroundColor(parseColorOrNull.intValue());
                }
                Integer parseColorOrNull2 = themeHelper.parseColorOrNull(progressionTintColor);
                if (parseColorOrNull2 != null) {
                    horizontalProgress.setProgressColor(parseColorOrNull2.intValue());
                }
            }
        }
        View loadingView = this.viewHolder.loadingView;
        JsonNode resolveThemeNode2 = ViewStyler.resolveThemeNode(themeNav.has("loading_view") ? themeNav.path("loading_view") : themeNav);
        // Only a theme that defines background_color gets a rounded background with a radius of 10
        // dp scaled by density, for example 30 px at density 3.
        if (resolveThemeNode2.has("background_color")) {
            GradientDrawable mutate = (GradientDrawable) new GradientDrawable().mutate();
            mutate.setCornerRadius(10 * AndroidUtils.density);
            String asText = resolveThemeNode2.path("background_color").asText();
            ViewStyler.themeHelper.setDrawableColor(mutate, asText);
            loadingView.setBackground(mutate);
        }
        ViewStyler.applyProgressTint("activity_indicator", this.viewHolder.progressBar, themeNav);
        JsonNode themeNav2 = getThemeHelper().getDefaultTheme().getNav("instantiation_nav");
        Point point = new Point();
        this.display.getSize(point);
        View view = this.viewHolder.loadingView;
        int i = point.y;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        JsonNode resolveThemeNode3 = ViewStyler.resolveThemeNode(themeNav2.has("loading_view") ? themeNav2.path("loading_view") : themeNav2);
        // margin_top is a fraction of the screen height: 0.25 on a 2000 px screen gives a 500 px
        // top margin. A value that is not numeric or lies outside 0 to 0.99 is logged and leaves
        // the margin unchanged.
        if (resolveThemeNode3.has("margin_top")) {
            String asText2 = resolveThemeNode3.path("margin_top").asText();
            Float floatOrNull = ValueConverter.toFloatOrNull(asText2);
            if (floatOrNull == null || floatOrNull < 0.0f || floatOrNull > 0.99f) {
                String str = ViewStyler.tag;
                Logger2.logError(str, "Unexpected vertical position: " + floatOrNull + " : It takes target view " + view
                        + " away from visible screen area");
            } else {
                int i2 = (int) (i * floatOrNull);
                layoutParams.topMargin = i2;
                view.setLayoutParams(layoutParams);
            }
        }
        // The loading panel is shown whatever the theme contains.
        this.viewHolder.loadingView.setVisibility(View.VISIBLE);
    }
}
