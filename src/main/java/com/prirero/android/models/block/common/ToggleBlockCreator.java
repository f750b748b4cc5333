/*
 * Binds and styles a toggle block that shows either a switch or a checkbox, chosen by the
 * content's type string, beside an optional title and subtitle. setupBlockView shows the chosen
 * control, arranges the texts, sets the checked and enabled state and attaches the toggle script
 * listener. themeBlockView tints the control from block directives, with fallback colors. A
 * checked change reaches runToggleScript through the static onToggleCheckedChanged, which runs the
 * script and refreshes the spoken description.
 */
package com.prirero.android.models.block.common;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.legalrequirements.PrireRoPolicyToggleListener;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import app.i18n.TemplateRenderer;
import app.i18n.ViewStyler;
import app.services.AppContainer;

import androidx.core.graphics.ColorUtils;

import text.StringTable;

import timber.log.Timber;

public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {

    /**
     * Maps the content's type string to the control to show; only the exact, case-sensitive
     * strings checkbox and switch are recognised.
     */
    public enum Type {
        CHECKBOX("checkbox"),
        SWITCH("switch");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Returns null for any other string, including null, since type.value.equals(null) is
         * false.
         */
        public static Type fromValue(String value) {
            for (Type type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }

            return null;
        }
    }


    private static final String THEME_LABEL_COLOR = "color_label";
    private static final String THEME_TOGGLE_ON = "color_toggle_on";
    private static final String THEME_TOGGLE_OFF = "color_toggle_off";

    private static final String THEME_TRACK_ON = "color_track_on";
    private static final String THEME_TRACK_OFF = "color_track_off";

    private static final String THEME_TEXT_SIZE = "text_size";

    /**
     * Both controls live in one layout; setupBlockView hides the unused one, and getInputValue
     * relies on that visibility to decide which state to report.
     */
    public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {
        private final SwitchCompat mSwitch;
        private final AppCompatCheckBox mCheckbox;
        private final TextView subtitle;

        public ToggleViewHolder(ViewGroup view) {
            super(view);

            mSwitch = view.findViewById(R.id.toggleSwitch);
            mCheckbox = view.findViewById(R.id.toggleCheckbox);
            subtitle = view.findViewById(R.id.toggleSubtitle);
        }

        @Override
        public Object getInputValue() {
            return mCheckbox.getVisibility() == View.VISIBLE ? mCheckbox.isChecked() : mSwitch.isChecked();
        }

        @Override
        public int getBlockTitleId() {
            return R.id.toggleTitle;
        }
    }

    /**
     * defaultColorChecked is used as the unchecked fallback. Color.parseColor throws
     * IllegalArgumentException when a directive holds a string it cannot parse.
     */
    private ColorStateList getTint(JsonNode blockDirectives, Type type) {
        // Directive colors take priority; otherwise the toolbar color is used
        // when checked and a per-type default when unchecked.
        int defaultColorChecked;
        switch (type) {
            case SWITCH:
                defaultColorChecked = Color.parseColor(StringTable.get(2229));
                break;
            case CHECKBOX:
                // Black with alpha 138 of 255, about 54 percent opacity, for an unchecked
                // checkbox.
                defaultColorChecked = ColorUtils.setAlphaComponent(Color.BLACK, 138);
                break;
            default:
                defaultColorChecked = 0;
        }

        int colorOn = blockDirectives.has(THEME_TOGGLE_ON)
                ? Color.parseColor(blockDirectives.path(THEME_TOGGLE_ON).asText())
                : ViewStyler.getToolbarColor();

        int colorOff = blockDirectives.has(THEME_TOGGLE_OFF)
                ? Color.parseColor(blockDirectives.path(THEME_TOGGLE_OFF).asText())
                : defaultColorChecked;

        // The unchecked spec (negative state_checked) comes first; Android uses the first spec
        // that a state matches, so checked views get colorOn.
        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        }, new int[]{
                colorOff,
                colorOn
        }
        );
    }

    /**
     * Priority to load :
     * Toggle color in directive
     * or App color with alpha at 50% when checked
     *
     * @param blockDirectives JSON node which contains directives
     * @return color state list of the track
     */
    private ColorStateList getTrackTint(JsonNode blockDirectives) {
        // Alpha 128 of 255 gives about 50 percent opacity; the unchecked fallback is black at
        // alpha 56, roughly 22 percent.
        int colorOn = blockDirectives.has(THEME_TRACK_ON)
                ? Color.parseColor(blockDirectives.path(THEME_TRACK_ON).asText())
                : ColorUtils.setAlphaComponent(ViewStyler.getToolbarColor(), 128);
        int colorOff = blockDirectives.has(THEME_TRACK_OFF)
                ? Color.parseColor(blockDirectives.path(THEME_TRACK_OFF).asText())
                : ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 56);

        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        }, new int[]{
                colorOff,
                colorOn
        }
        );
    }

    /**
     * Flips whichever control the type selects; toggle calls setChecked, so an attached checked
     * change listener and its script run just as for a tap. Unknown types do nothing.
     */
    public void toggle() {
        Type type = Type.fromValue(getBlockContent().getType());

        if (type == Type.CHECKBOX) {
            viewHolder.mCheckbox.toggle();
        } else if (type == Type.SWITCH) {
            viewHolder.mSwitch.toggle();
        }
    }

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();

        CompoundButton toggle;
        // Setup fails with a RuntimeException for any type other than the two known strings, so
        // the content must carry a valid type.
        Type type = Type.fromValue(getBlockContent().getType());

        switch (type) {
            case SWITCH:
                viewHolder.mSwitch.setVisibility(View.VISIBLE);
                viewHolder.mCheckbox.setVisibility(View.GONE);

                toggle = viewHolder.mSwitch;
                break;
            case CHECKBOX:
                viewHolder.mSwitch.setVisibility(View.GONE);
                viewHolder.mCheckbox.setVisibility(View.VISIBLE);

                toggle = viewHolder.mCheckbox;
                break;
            default:
                throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");

        }

        // Both text views sit in a RelativeLayout; the rules below place them relative to the
        // chosen control's id.
        RelativeLayout.LayoutParams
                title_params = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams(),
                subtitle_params = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();

        // With a title, the title sits left of the control and the subtitle goes below it; without
        // one, the subtitle is centered vertically.
        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(getBlockContent().getTitleText());

            title_params.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            subtitle_params.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId());
        }
        else {
            viewHolder.titleView.setVisibility(View.GONE);
            subtitle_params.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // With a subtitle, the subtitle sits left of the control and the title is pinned to the
        // top; without one, the title is centered vertically. For example, a title with no
        // subtitle gives a vertically centered title beside the control.
        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());

            subtitle_params.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            title_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        else {
            viewHolder.subtitle.setVisibility(View.GONE);
            title_params.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // The rules are added to the existing params objects, and setting the params back applies
        // the new layout.
        viewHolder.titleView.setLayoutParams(title_params);
        viewHolder.subtitle.setLayoutParams(subtitle_params);

        // A selected but disabled toggle is shown unchecked, since both flags must be true.
        toggle.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());
        toggle.setEnabled(getBlockContent().isEnabled());

        // The listener is attached after setChecked, so restoring the stored state here does not
        // run the toggle script; when there is no toggle script, no listener is set.
        if (getBlockContent().isEnabled()) {
            AppScriptInfo script = getActions().getToggle();
            if (script != null) {
                toggle.setOnCheckedChangeListener(new PrireRoPolicyToggleListener(1, this, script));
            }
        }
        else {
            // A disabled block also drops any click listener on its whole view.
            viewHolder.getBlockView().setOnClickListener(null);
        }

        // The description uses the state actually shown, which is off for a disabled toggle even
        // when it is selected.
        setContentDescription(viewHolder.getBlockView(),
                getBlockContent().getTitleText(),
                getBlockContent().getSubtitle(),
                toggle.isChecked() ? "switch_on" : "switch_off"
        );

        return this;
    }

    /**
     * Unlike setupBlockView, this does not call the super method; background, text and tint
     * styling are all applied here.
     */
    @Override
    public ToggleBlockCreator themeBlockView() {
        JsonNode blockDirectives = getBlockDirectives();
        ViewStyler.applyDefaultBackground(viewHolder.getBlockView(),blockDirectives,ContrastModeColor.Background3);


        if (blockDirectives.has(THEME_LABEL_COLOR)) {
            // The label color directive is first rendered as a template with this block's values,
            // so it can reference them; the result is applied to the switch only.
            viewHolder.mSwitch.setTextColor(ThemeHelper.getInstance().parseColorOrNull(
                    TemplateRenderer.renderTemplate(getRenderValues(), blockDirectives.path(THEME_LABEL_COLOR).asText())
            ));
        }

        if (blockDirectives.has(THEME_TEXT_SIZE)) {
            // TextView.setTextSize(float) reads the number as scaled pixels; only the switch gets
            // it.
            viewHolder.mSwitch.setTextSize(blockDirectives.path(THEME_TEXT_SIZE).asInt());
        }

        Type type = Type.fromValue(getBlockContent().getType());
        // A switch gets thumb and track tints; a checkbox has only its button tinted. The
        // controls' own text style passes no contrast color, while the title and subtitle use
        // Foreground1.
        switch (type) {
            case SWITCH:
                viewHolder.mSwitch.setThumbTintList(getTint(blockDirectives, type));
                viewHolder.mSwitch.setTrackTintList(getTrackTint(blockDirectives));
                ViewStyler.applyTextStyle("title", viewHolder.mSwitch, blockDirectives,null);
                break;
            case CHECKBOX:
                viewHolder.mCheckbox.setSupportButtonTintList(getTint(blockDirectives, type));
                ViewStyler.applyTextStyle("title", viewHolder.mCheckbox, blockDirectives,null);
                break;
        }

        ViewStyler.applyTextStyle("title", viewHolder.titleView, blockDirectives,ContrastModeColor.Foreground1);
        ViewStyler.applyTextStyle("subtitle", viewHolder.subtitle, blockDirectives,ContrastModeColor.Foreground1);

        return this;
    }

    /**
     * Static entry that forwards a checked change to the given creator's runToggleScript.
     */
    public static void onToggleCheckedChanged(ToggleBlockCreator creator, AppScriptInfo appScript, CompoundButton button, boolean isChecked) {
        creator.runToggleScript(appScript, button, isChecked);
    }

    private void runToggleScript(AppScriptInfo appScript, CompoundButton button, boolean isChecked) {
        // Any exception from the script is logged and swallowed; because it is thrown before the
        // description update, the description keeps the previous state.
        try {
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(appScript);
            setContentDescription(viewHolder.getBlockView(),
                    getBlockContent().getTitleText(),
                    getBlockContent().getSubtitle(),
                    isChecked ? "switch_on" : "switch_off"
            );
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds the title, then ". " and the subtitle, then ". " and the translated
     * feed.accessibility.switch_on or switch_off text, skipping null parts. For example, title
     * "Email", no subtitle and checked gives "Email. " followed by the switch_on translation.
     */
    private void setContentDescription(ViewGroup toggle, String title, String subTitle, String checkedStatus) {
        StringBuilder sb = new StringBuilder();
        if (title != null)
            sb.append(title);
        if (subTitle != null) {
            sb.append(". ");
            sb.append(subTitle);
        }
        if (checkedStatus != null) {
            sb.append(". ");
            sb.append(AppContainer.userSessionServiceProvider().translate(
                    "feed.accessibility."
                            + checkedStatus));
        }
        toggle.setContentDescription(sb.toString());
    }


}
