/*
 * Builds ColorPalette instances: one from the current ThemeHelper navigation colours inside a
 * Compose replaceable group, and one fixed default that needs no Composer.
 */
package app.ui.compose;

import com.prirero.android.helpers.ThemeHelper;
import graphics.PollAction;
import androidx.compose.runtime.Composer;

public abstract class ThemePalettes {

    /**
     * Builds a palette from the current theme. Primary and onPrimary are the theme's navigation bar
     * background and title colours, reused as toolbar and onToolbar. The other colours are defaults.
     */
    public static ColorPalette themePalette(Composer $composer) {

        Composer $composer2 = $composer;
        // This group must be closed by endReplaceableGroup on every path; an early return or
        // exception between the two calls would leave the composer's groups unbalanced.
        $composer2.startReplaceableGroup(1383741400);
        // The singleton is read on each call, and each navigation getter is called twice, once for
        // the primary pair and once for the toolbar pair.
        ThemeHelper holder = ThemeHelper.getInstance();
        ColorPalette customPalette = new ColorPalette(
                androidx.compose.ui.graphics.b_2.c(holder.getNavigationBackgroundColor()),
                androidx.compose.ui.graphics.b_2.c(holder.getNavigationTitleColor()),
                ColorPalette.DEFAULT_FOREGROUND1,
                ColorPalette.DEFAULT_FOREGROUND2,
                ColorPalette.DEFAULT_BACKGROUND1,
                ColorPalette.DEFAULT_BACKGROUND2,
                ColorPalette.DEFAULT_BACKGROUND3,
                ColorPalette.DEFAULT_BACKGROUND4,
                ColorPalette.DEFAULT_BACKGROUND5,
                ColorPalette.DEFAULT_RED,
                ColorPalette.DEFAULT_GREEN,
                ColorPalette.DEFAULT_ORANGE,
                ColorPalette.DEFAULT_BLUE,
                androidx.compose.ui.graphics.b_2.c(holder.getNavigationBackgroundColor()),
                androidx.compose.ui.graphics.b_2.c(holder.getNavigationTitleColor())
        );
        // Closes the group opened above; each call returns a new palette, so results compare by
        // equals, not identity.
        $composer2.endReplaceableGroup();
        return customPalette;
    }

    /**
     * Needs no Composer; primary and onToolbar are PollAction.DEFAULT, while onPrimary and toolbar
     * are built from the same constant as DEFAULT_FOREGROUND1.
     */
    public static ColorPalette defaultPalette() {
        return new ColorPalette(
                PollAction.DEFAULT,
                androidx.compose.ui.graphics.b_2.d(4279835162L),
                ColorPalette.DEFAULT_FOREGROUND1,
                ColorPalette.DEFAULT_FOREGROUND2,
                ColorPalette.DEFAULT_BACKGROUND1,
                ColorPalette.DEFAULT_BACKGROUND2,
                ColorPalette.DEFAULT_BACKGROUND3,
                ColorPalette.DEFAULT_BACKGROUND4,
                ColorPalette.DEFAULT_BACKGROUND5,
                ColorPalette.DEFAULT_RED,
                ColorPalette.DEFAULT_GREEN,
                ColorPalette.DEFAULT_ORANGE,
                ColorPalette.DEFAULT_BLUE,
                androidx.compose.ui.graphics.b_2.d(4279835162L),
                PollAction.DEFAULT);
    }
}
