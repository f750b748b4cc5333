/*
 * Jackson type token for reading cached row info as a string-keyed map.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

class CachedRowInfoTypeRef : TypeReference<Map<String, Any>>()
