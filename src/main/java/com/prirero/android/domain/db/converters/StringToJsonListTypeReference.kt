/*
 * Captures List<String> so Jackson keeps the element type despite erasure.
 */
package com.prirero.android.domain.db.converters

import com.fasterxml.jackson.core.type.TypeReference

class StringToJsonListTypeReference : TypeReference<List<String>>()
