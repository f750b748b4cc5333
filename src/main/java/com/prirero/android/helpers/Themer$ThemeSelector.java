package com.prirero.android.helpers;

import com.pspdfkit.ui.i0_2;

import i18n.SelectorCondition;

/**
 * Each selector pairs a suffix with a condition. provider is typed SelectorCondition, so every
 * i0_2 passed here must be one.
 */
public enum Themer$ThemeSelector {

    Android("_android", new i0_2(6)),
    iOS("_ios", new i0_2(7)),
    Landscape("_landscape", new i0_2(8)),
    Phone("_phone", new i0_2(9)),
    Portrait("_portrait", new i0_2(10)),
    Tablet("_tablet", new i0_2(11));

    public final String suffix;
    public final SelectorCondition provider;

    Themer$ThemeSelector(String suffix, i0_2 provider) {
        this.suffix = suffix;
        this.provider = provider;
    }
}
