/*
 * Captures Map<String, Any> as a full generic type for Jackson deserialization.
 */
package com.prirero.android.domain.db.converters

import com.fasterxml.jackson.core.type.TypeReference

class StringToJsonMapTypeReference : TypeReference<Map<String, Any>>()
