package config;

import com.jnj.prirero.events.R;

/** The attribute sets that the PDF toolbars read their icons and colours from. */
public final class Styleables {
    /** copyIcon, highlightIcon, iconsColor, iconsColorActivated, linkIcon, searchIcon, shareIcon, speakIcon (indexes 0 to 7). */
    public static final int[] TEXT_SELECTION_TOOLBAR_ICONS = R.styleable.pspdf__TextSelectionToolbarIcons;

    private Styleables() {
    }
}
