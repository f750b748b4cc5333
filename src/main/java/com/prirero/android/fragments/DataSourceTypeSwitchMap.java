/*
 * Maps each DataSource.Type ordinal to a case number for switch statements: Enum to 1, URL to 2,
 * JavaScript to 3, and every other type to 0.
 */
package com.prirero.android.fragments;

import com.prirero.android.models.DataSource;

/**
 * Ordinal lookup table for switches over {@link DataSource.Type}.
 */
public abstract class DataSourceTypeSwitchMap {
    /**
     * Sized from the enum's values at class load, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$prirero$android$models$DataSource$Type = new int[DataSource.Type.values().length];

    static {
        // Each entry catches NoSuchFieldError, so a missing constant leaves its slot at 0 and
        // class loading does not fail.
        try {
            $SwitchMap$com$prirero$android$models$DataSource$Type[DataSource.Type.Enum.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$models$DataSource$Type[DataSource.Type.URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirero$android$models$DataSource$Type[DataSource.Type.JavaScript.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
