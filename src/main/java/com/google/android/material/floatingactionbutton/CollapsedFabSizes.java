package com.google.android.material.floatingactionbutton;

/**
 * The collapsed size and padding of an extended floating action button, which Material keeps
 * package-private; the app's copy of its collapsed-size callback reads them through here.
 */
public final class CollapsedFabSizes {
    private CollapsedFabSizes() {
    }

    public static int size(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    public static int padding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
