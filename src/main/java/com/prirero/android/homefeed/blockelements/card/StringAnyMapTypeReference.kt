/*
 * Captures Map<String, Any> so Jackson keeps the generic map type when deserializing.
 */
package com.prirero.android.homefeed.blockelements.card

import com.fasterxml.jackson.core.type.TypeReference

class StringAnyMapTypeReference : TypeReference<Map<String, Any>>()
