/*
 * Settings card that lets a user pick page scroll mode, page layout, scroll direction, theme and a
 * keep-screen-awake switch, and reports each pick through one ModeChangeListener. Button clicks
 * call the update methods with dispatch on, while the public set methods call the same update
 * methods with dispatch off, so the view can be synced from outside without echoing events back.
 * Each update method stores the new value, marks its buttons activated, then calls
 * updateLayoutAvailability, which locks the layout buttons to AUTO while scrolling is continuous.
 * setItemsVisibility and setScreenTimeoutMode show or hide whole sections.
 */
package settings.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.q_2;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jnj.prirero.events.R;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;
import com.pspdfkit.configuration.settings.SettingsMenuItemType;
import com.pspdfkit.configuration.theming.ThemeMode;
import com.pspdfkit.internal.h5_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.LocalizedSwitch;
import com.pspdfkit.ui.settings.SettingsModePickerItem;
import com.pspdfkit.utils.PdfLog;

import text.StringTable;

import java.util.EnumSet;

/**
 * View class responsible for title and enclosing layout (vertical, horizontal) of all default setting items.
 */
public final class SettingsModePickerView extends CardView {

    /**
     * Single receiver of user-made changes. It may stay null, since every dispatch checks it
     * first, and setOnModeChangedListener replaces any earlier one.
     */
    public ModeChangeListener modeChangeListener;

    /**
     * Last applied values, which the update methods compare against to skip unchanged input. The
     * enum fields start null, so the first update call with any value always applies and sets the
     * buttons.
     */
    public PageScrollMode scrollMode;
    public PageScrollDirection scrollDirection;
    public ThemeMode themeMode;
    public PageLayoutMode layoutMode;
    /**
     * Only 0 and Long.MAX_VALUE are written by the switch. Any other value set through
     * setScreenTimeoutMode hides the switch section.
     */
    public long screenTimeout = 0;

    /**
     * Child views looked up once in the constructor from the inflated layout. The update methods
     * dereference them without null checks.
     */
    public SettingsModePickerItem transitionJumpButton;
    public SettingsModePickerItem transitionContinuousButton;
    public SettingsModePickerItem layoutSingleButton;
    public SettingsModePickerItem layoutDoubleButton;
    public SettingsModePickerItem layoutAutoButton;
    public SettingsModePickerItem scrollHorizontalButton;
    public SettingsModePickerItem scrollVerticalButton;
    public SettingsModePickerItem themeDefaultButton;
    public SettingsModePickerItem themeNightButton;
    public View screenAwakeSeparator;

    public LinearLayout screenAwakeContainer;
    public LocalizedSwitch screenAwakeSwitch;

    /**
     * Same as the initial screenTimeout and the value the switch writes when unchecked.
     */
    public static final int DEFAULT_TIMEOUT = 0;

    /**
     * Inflates the layout straight into this card, binds the child views, and wires each button to
     * its update method with dispatchEvent true. No mode is stored yet, so the enum state fields
     * stay null until a setter or click runs.
     */
    public SettingsModePickerView(@NonNull q_2 context) {
        super(context, null);
        LayoutInflater.from(getContext()).inflate(R.layout.pspdf__view_settings_mode_picker, this, true);
        transitionJumpButton = findViewById(R.id.pspdf__transition_jump_button);
        transitionContinuousButton = findViewById(R.id.pspdf__transition_continuous_button);
        layoutSingleButton = findViewById(R.id.pspdf__layout_single_button);
        layoutDoubleButton = findViewById(R.id.pspdf__layout_double_button);
        layoutAutoButton = findViewById(R.id.pspdf__layout_auto_button);
        scrollHorizontalButton = findViewById(R.id.pspdf__scroll_horizontal_button);
        scrollVerticalButton = findViewById(R.id.pspdf__scroll_vertical_button);
        themeDefaultButton = findViewById(R.id.pspdf__theme_default_button);
        themeNightButton = findViewById(R.id.pspdf__theme_night_button);
        screenAwakeSeparator = findViewById(R.id.pspdf__screen_awake_separator);
        screenAwakeContainer = findViewById(R.id.pspdf__screen_awake_container);
        screenAwakeSwitch = findViewById(R.id.pspdf__screen_awake_switch);

        // Example: a tap on the jump button calls updateScrollMode(PER_PAGE, true). If scrollMode
        // was not already PER_PAGE, the buttons switch and the listener receives
        // OnScrollModeChange(PER_PAGE).
        transitionJumpButton.setOnClickListener(v -> updateScrollMode(PageScrollMode.PER_PAGE, true));
        transitionContinuousButton.setOnClickListener(v -> updateScrollMode(PageScrollMode.CONTINUOUS, true));
        layoutSingleButton.setOnClickListener(v -> updatePageLayout(PageLayoutMode.SINGLE, true));
        layoutDoubleButton.setOnClickListener(v -> updatePageLayout(PageLayoutMode.DOUBLE, true));
        layoutAutoButton.setOnClickListener(v -> updatePageLayout(PageLayoutMode.AUTO, true));
        scrollHorizontalButton.setOnClickListener(v -> updateScrollDirection(PageScrollDirection.HORIZONTAL, true));
        scrollVerticalButton.setOnClickListener(v -> updateScrollDirection(PageScrollDirection.VERTICAL, true));
        themeDefaultButton.setOnClickListener(v -> updateThemeMode(ThemeMode.DEFAULT, true));
        themeNightButton.setOnClickListener(v -> updateThemeMode(ThemeMode.NIGHT, true));

        // Setup default theme icons if they've not been set manually.
        if (themeDefaultButton.getIcon() != null && themeDefaultButton.getIcon().getDrawable() == null) {
            // createThemeDrawable returns null only for modes other than DEFAULT and NIGHT, so
            // here it always yields a drawable.
            StateListDrawable themeDrawable = createThemeDrawable(ThemeMode.DEFAULT);
            themeDefaultButton.getIcon().setImageDrawable(themeDrawable);
        }
        if (themeNightButton.getIcon() != null && themeNightButton.getIcon().getDrawable() == null) {
            StateListDrawable themeDrawable = createThemeDrawable(ThemeMode.NIGHT);
            themeNightButton.getIcon().setImageDrawable(themeDrawable);
        }

        // The switch starts with its listener attached. setScreenTimeoutMode later detaches and
        // reattaches it around programmatic changes.
        screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
    }

    /**
     * Private method to get the timeout preference based on the switch.
     */
    @NonNull
    private CompoundButton.OnCheckedChangeListener getOnScreenTimeoutChangeListener() {
        // Each call builds a new listener. The lambda writes the shared screenTimeout field before
        // notifying, so the field and the listener's argument always agree.
        return (buttonView, isChecked) -> {
            // if checked keeps the screen awake with the maximum timeout, otherwise resets the timeout to 0
            screenTimeout = isChecked ? Long.MAX_VALUE : 0L;
            if (modeChangeListener != null) {
                modeChangeListener.OnScreenTimeoutChange(screenTimeout);
            }
        };
    }

    /**
     * Builds a two-state icon for a theme button. The activated entry is added before the empty
     * state set because a StateListDrawable uses the first entry whose states match, and an empty
     * set matches every state; reversing the order would never show the activated color. DEFAULT
     * passes Color.WHITE and NIGHT passes Color.BLACK alongside the same two color resources. Any
     * other mode is logged and yields null.
     */
    @Nullable
    public final StateListDrawable createThemeDrawable(@NonNull ThemeMode themeMode) {
        int colorActivated = ContextCompat.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_activated);
        int colorDefault = ContextCompat.getColor(getContext(), R.color.pspdf__settings_mode_picker_item_default);
        StateListDrawable themeDrawable = new StateListDrawable();
        switch (themeMode) {
            case DEFAULT:
                themeDrawable.addState(new int[] { android.R.attr.state_activated }, h5_2.a(getContext(), colorActivated, Color.WHITE));
                themeDrawable.addState(new int[] { }, h5_2.a(getContext(), colorDefault, Color.WHITE));
                break;
            case NIGHT:
                themeDrawable.addState(new int[] { android.R.attr.state_activated }, h5_2.a(getContext(), colorActivated, Color.BLACK));
                themeDrawable.addState(new int[] { }, h5_2.a(getContext(), colorDefault, Color.BLACK));
                break;
            default:
                PdfLog.e(StringTable.get(691), "Theme %s mode not handled", themeMode);
                return null;
        }
        return themeDrawable;
    }

    /**
     * Returns true only when scrollMode is CONTINUOUS, after activating the AUTO button, clearing
     * the other two and disabling all three. In any other mode it changes nothing and returns
     * false, leaving re-enabling to the caller. Only the buttons change here; layoutMode keeps its
     * stored value.
     */
    public final boolean updateLayoutAvailability() {
        boolean hasChanged = false;
        // Page layout can't be chosen while scrolling continuously.
        if (scrollMode == PageScrollMode.CONTINUOUS) {
            layoutSingleButton.setActivated(false);
            layoutDoubleButton.setActivated(false);
            layoutAutoButton.setActivated(true);
            layoutSingleButton.setEnabled(false);
            layoutDoubleButton.setEnabled(false);
            layoutAutoButton.setEnabled(false);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Applies a layout only if it differs from layoutMode: activates the matching button, enables
     * all three, and notifies when dispatchEvent is true. The trailing updateLayoutAvailability
     * call undoes the enabling in continuous mode. Example: with scrollMode CONTINUOUS,
     * updatePageLayout(DOUBLE, true) stores DOUBLE and sends OnPageLayoutChange(DOUBLE), but the
     * buttons end with AUTO activated and all disabled.
     */
    public final void updatePageLayout(@NonNull PageLayoutMode pageLayoutMode, boolean dispatchEvent) {
        if (layoutMode != pageLayoutMode) {
            layoutMode = pageLayoutMode;
            layoutSingleButton.setActivated(layoutMode == PageLayoutMode.SINGLE);
            layoutDoubleButton.setActivated(layoutMode == PageLayoutMode.DOUBLE);
            layoutAutoButton.setActivated(layoutMode == PageLayoutMode.AUTO);
            layoutSingleButton.setEnabled(true);
            layoutDoubleButton.setEnabled(true);
            layoutAutoButton.setEnabled(true);

            if (dispatchEvent && modeChangeListener != null) {
                modeChangeListener.OnPageLayoutChange(pageLayoutMode);
            }
        }
        // Runs even when the value was unchanged, so the continuous-mode lock is reapplied on
        // every call.
        updateLayoutAvailability();
    }

    /**
     * Besides the direction buttons, swaps the continuous-transition icon to the horizontal or
     * vertical drawable so that button matches the current direction.
     */
    public final void updateScrollDirection(@NonNull PageScrollDirection pageScrollDirection, boolean dispatchEvent) {
        if (scrollDirection != pageScrollDirection) {
            scrollDirection = pageScrollDirection;
            if (scrollDirection == PageScrollDirection.HORIZONTAL) {
                transitionContinuousButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.pspdf__ic_transition_horizontal));
            } else {
                transitionContinuousButton.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.pspdf__ic_transition_vertical));
            }
            scrollHorizontalButton.setActivated(scrollDirection == PageScrollDirection.HORIZONTAL);
            scrollVerticalButton.setActivated(scrollDirection == PageScrollDirection.VERTICAL);

            if (dispatchEvent && modeChangeListener != null) {
                modeChangeListener.OnScrollDirectionChange(pageScrollDirection);
            }
        }
        updateLayoutAvailability();
    }

    /**
     * Same pattern as the other update methods: a differing theme activates DEFAULT or NIGHT and
     * notifies if asked. An equal theme changes nothing except reapplying the layout lock.
     */
    public final void updateThemeMode(@NonNull ThemeMode theme, boolean dispatchEvent) {
        if (themeMode != theme) {
            themeMode = theme;
            themeDefaultButton.setActivated(themeMode == ThemeMode.DEFAULT);
            themeNightButton.setActivated(themeMode == ThemeMode.NIGHT);

            if (dispatchEvent && modeChangeListener != null) {
                modeChangeListener.OnThemeChange(theme);
            }
        }
        updateLayoutAvailability();
    }

    /**
     * Unlike the other update methods, re-enables the three layout buttons when
     * updateLayoutAvailability reports no lock, which is how leaving CONTINUOUS makes them
     * clickable again. Example: CONTINUOUS to PER_PAGE stores PER_PAGE, activates the jump button,
     * and, since the lock returns false, enables single, double and auto. Only their enabled state
     * changes in this step.
     */
    public final void updateScrollMode(@NonNull PageScrollMode pageTransition, boolean dispatchEvent) {
        if (scrollMode != pageTransition) {
            scrollMode = pageTransition;
            transitionJumpButton.setActivated(scrollMode == PageScrollMode.PER_PAGE);
            transitionContinuousButton.setActivated(scrollMode == PageScrollMode.CONTINUOUS);

            if (dispatchEvent && modeChangeListener != null) {
                modeChangeListener.OnScrollModeChange(scrollMode);
            }
        }
        boolean hasChanged = updateLayoutAvailability();
        if (!hasChanged) {
            layoutSingleButton.setEnabled(true);
            layoutDoubleButton.setEnabled(true);
            layoutAutoButton.setEnabled(true);
        }
    }

    /**
     * Sets the visibility of the items inside this settings menu widget.
     *
     * @param items A set of settings menu items their visibility state.
     */
    public void setItemsVisibility(@NonNull EnumSet<SettingsMenuItemType> items) {
        // The layout separator is shown here but may be hidden again by the layout block below, so
        // it ends visible only when both PAGE_TRANSITION and PAGE_LAYOUT are in the set. That
        // result depends on this block running first.
        if (items.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__transition_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__transition_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }

        // Example: with PAGE_LAYOUT alone, the separator is set GONE above and this branch leaves
        // it alone. With PAGE_TRANSITION alone, it is set VISIBLE above and GONE by the else
        // branch here.
        if (items.contains(SettingsMenuItemType.PAGE_LAYOUT)) {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.VISIBLE);
            if (items.contains(SettingsMenuItemType.PAGE_TRANSITION)) {
                findViewById(R.id.pspdf__layout_separator).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.pspdf__layout_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__layout_separator).setVisibility(View.GONE);
        }

        if (items.contains(SettingsMenuItemType.SCROLL_DIRECTION)) {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__scroll_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__scroll_separator).setVisibility(View.GONE);
        }

        if (items.contains(SettingsMenuItemType.THEME)) {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.VISIBLE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pspdf__theme_header).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_container).setVisibility(View.GONE);
            findViewById(R.id.pspdf__theme_separator).setVisibility(View.GONE);
        }

        // The switch section needs both the SCREEN_AWAKE item and a timeout the switch can
        // represent. A timeout of 30000, for instance, keeps it GONE even when SCREEN_AWAKE is
        // requested.
        if (items.contains(SettingsMenuItemType.SCREEN_AWAKE) &&
                (screenTimeout == 0 || screenTimeout == Long.MAX_VALUE)) {
            screenAwakeContainer.setVisibility(View.VISIBLE);
            screenAwakeSeparator.setVisibility(View.VISIBLE);
        } else {
            screenAwakeContainer.setVisibility(GONE);
            screenAwakeSeparator.setVisibility(GONE);
        }
    }

    /**
     * Registers a listener to be called in case the page scroll mode, scroll direction or page layout has changed.
     *
     * @param modeChangeListener A {@link ModeChangeListener}.
     */
    public void setOnModeChangedListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    /**
     * Updates this view to reflect when page layout has changed.
     *
     * @param layout A {@link PageLayoutMode}.
     */
    public void setPageLayoutMode(@NonNull PageLayoutMode layout) {
        // Forwards with dispatchEvent false, so syncing the view from outside does not report the
        // change back to the listener.
        ik_2.a(layout, "layout");
        updatePageLayout(layout, false);
    }

    /**
     * Updates the screen timeout preference by updating timeout preference and changing the visibility of the screen awake switch preference.
     *
     * @param timeout new timeout preference
     */
    public void setScreenTimeoutMode(long timeout) {
        // Stored before the branches, so a later setItemsVisibility call sees the same 0,
        // Long.MAX_VALUE or other value.
        screenTimeout = timeout;
        if (screenTimeout == 0) {
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            // The listener is detached before setChecked so the programmatic change does not fire
            // OnScreenTimeoutChange. A fresh listener is attached afterwards.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(false);
            screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else if (screenTimeout == Long.MAX_VALUE) {
            screenAwakeSeparator.setVisibility(View.VISIBLE);
            screenAwakeContainer.setVisibility(View.VISIBLE);
            screenAwakeSwitch.setOnCheckedChangeListener(null);
            screenAwakeSwitch.setChecked(true);
            screenAwakeSwitch.setOnCheckedChangeListener(getOnScreenTimeoutChangeListener());
        } else {
            screenAwakeSeparator.setVisibility(View.GONE);
            screenAwakeContainer.setVisibility(View.GONE);
            // Any other timeout hides the section and leaves the switch without a listener until a
            // later call passes 0 or Long.MAX_VALUE.
            screenAwakeSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * Updates this view to reflect when scroll direction has changed.
     *
     * @param scroll A {@link PageScrollDirection}.
     */
    public void setScrollMode(@NonNull PageScrollDirection scroll) {
        // Forwards to updateScrollDirection with dispatchEvent false, so the listener is not told.
        ik_2.a(scroll, "scroll");
        updateScrollDirection(scroll, false);
    }

    /**
     * Updates this view to reflect when the theme has changed.
     *
     * @param theme A {@link ThemeMode}.
     */
    public void setThemeMode(@NonNull ThemeMode theme) {
        // Syncs the theme buttons without dispatching. As with every update method, the layout
        // lock is reapplied afterwards.
        ik_2.a(theme, "theme");
        updateThemeMode(theme, false);
    }

    /**
     * Updates this view to reflect when page scroll mode has changed.
     *
     * @param transition A {@link PageScrollMode}.
     */
    public void setTransitionMode(@NonNull PageScrollMode transition) {
        // With dispatchEvent false, a change to CONTINUOUS still locks the layout buttons but
        // sends no OnScrollModeChange.
        ik_2.a(transition, "transition");
        updateScrollMode(transition, false);
    }
}
