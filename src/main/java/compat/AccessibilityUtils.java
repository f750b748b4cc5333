package compat;

import android.view.View;

import java.util.WeakHashMap;

/** Per-view values kept by the view helpers; weak keys, so a view that goes away drops its entry. */
public final class AccessibilityUtils {
    public static final WeakHashMap<View, Object> viewTags = new WeakHashMap<>();

    private AccessibilityUtils() {
    }
}
