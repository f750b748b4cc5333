/*
 * Declares an empty listener interface for new annotations, with no methods.
 */
package com.prirero.android.dialogs;

public interface NewAnnotationListener {
}
