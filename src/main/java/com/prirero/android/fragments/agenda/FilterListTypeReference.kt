/*
 * Captures List<FilterCategory> as a Jackson type reference, despite type erasure.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterListTypeReference : TypeReference<List<FilterCategory>>()
