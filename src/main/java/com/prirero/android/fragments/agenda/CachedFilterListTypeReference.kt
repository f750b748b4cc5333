/*
 * Captures the List<FilterCategory> generic type for Jackson, despite type erasure.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class CachedFilterListTypeReference : TypeReference<List<FilterCategory>>()
