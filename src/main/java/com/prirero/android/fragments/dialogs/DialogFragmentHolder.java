/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.prirero.android.fragments.dialogs;

public final class DialogFragmentHolder {
}
