/*
 * Declares an empty final class with no fields or methods.
 */
package com.prirero.android.fragments;

public final class UnusedFragmentStub {
}
