/*
 * Captures List<Map<String, Any>> so Jackson can deserialize JSON into that generic type.
 */
package com.prirero.android.domain.db.converters

import com.fasterxml.jackson.core.type.TypeReference

class StringToJsonListOfMapsTypeReference : TypeReference<List<Map<String, Any>>>()
