package com.prirero.android.helpers;

import com.pspdfkit.ui.i0_2;

/** Holds the theme selectors. */
public final class Themer {

/**
 * Each selector pairs a suffix with a condition, whose kind ViewStyler evaluates.
 */
public enum ThemeSelector {

    Android("_android", new i0_2(6)),
    iOS("_ios", new i0_2(7)),
    Landscape("_landscape", new i0_2(8)),
    Phone("_phone", new i0_2(9)),
    Portrait("_portrait", new i0_2(10)),
    Tablet("_tablet", new i0_2(11));

    public final String suffix;
    public final i0_2 provider;

    ThemeSelector(String suffix, i0_2 provider) {
        this.suffix = suffix;
        this.provider = provider;
    }
}
}
