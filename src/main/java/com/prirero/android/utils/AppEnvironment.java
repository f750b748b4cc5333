/*
 * Supplies build-flavor data and the app's display name, which the permission-string classes read
 * while they initialize.
 */
package com.prirero.android.utils;

import android.content.Context;

import com.prirero.android.PrireRoApplication;

import text.StringTable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AppEnvironment {
    /**
     * Fixed two-entry list holding a string-table entry followed by "dev".
     */
    public static final List<String> devFlavors = CollectionsKt.listOf(new String[] {StringTable.get(1579), "dev"});

    // Returns the app label, or "Event App" if it cannot be resolved
    public static String getAppName() {
        try {
            // Any failure here, such as the application singleton not yet being set, is caught
            // below.
            Context context = PrireRoApplication.instance.getAppContext();
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable e) {
            return "Event App";
        }
    }

    public static boolean isSpecialFlavor() {
        // True only when table entry 1579 is exactly "jnj", because "dev" can never match.
        return devFlavors.contains("jnj");
    }

}
