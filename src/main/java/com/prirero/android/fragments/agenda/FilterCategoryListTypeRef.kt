/*
 * Extending TypeReference preserves the generic List<FilterCategory> for Jackson deserialization.
 */
package com.prirero.android.fragments.agenda

class FilterCategoryListTypeRef :
    com.fasterxml.jackson.core.type.TypeReference<List<FilterCategory>>()
