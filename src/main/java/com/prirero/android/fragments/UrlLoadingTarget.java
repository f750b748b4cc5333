/*
 * Declares an interface with one method, which asks the implementer to load the given URL string.
 */
package com.prirero.android.fragments;

public interface UrlLoadingTarget {
   void loadUrlOnTarget(String url);
}
