/*
 * Declares an enum with exactly two constants, Contains and Exact.
 */
package com.prirero.android.attendancescanner.api.participants

enum class SearchMatchingMode { Contains, Exact }
