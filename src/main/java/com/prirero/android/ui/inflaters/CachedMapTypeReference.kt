/*
 * Gives Jackson a concrete subclass that keeps the Map<String, Any?> target type for decoding.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

class CachedMapTypeReference : TypeReference<Map<String, Any?>>()
