/*
 * Declares an empty interface for dialog callbacks, with no methods.
 */
package com.prirero.android.dialogs;

public interface DialogCallback {
}
