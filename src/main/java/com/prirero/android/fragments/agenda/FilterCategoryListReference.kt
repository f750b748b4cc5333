/*
 * Gives Jackson the full List<FilterCategory> type, which generic erasure would otherwise lose.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoryListReference : TypeReference<List<FilterCategory>>()
