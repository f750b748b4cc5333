/*
 * Captures the list-of-maps type so Jackson keeps its type arguments.
 */
package com.prirero.android.ui.views

import com.fasterxml.jackson.core.type.TypeReference

class SearchResultTypeRef : TypeReference<List<Map<String, Any>>>()
