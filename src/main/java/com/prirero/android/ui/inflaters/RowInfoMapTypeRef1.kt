/*
 * Subclass that keeps Map<String, Any> available to Jackson at runtime.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

class RowInfoMapTypeRef1 : TypeReference<Map<String, Any>>() {}
