/*
 * Jackson type token that keeps the generic Map<String, Any?> type for deserialization.
 */
package com.prirero.android.domain

import com.fasterxml.jackson.core.type.TypeReference

class CreateBodyMapTypeReference : TypeReference<Map<String, Any?>>()
