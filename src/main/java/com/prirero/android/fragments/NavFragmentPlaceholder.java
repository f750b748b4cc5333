package com.prirero.android.fragments;

/**
 * Declares an empty final class without fields, methods or state.
 */
public final class NavFragmentPlaceholder {
}
