/*
 * Jackson type token for reading JSON into a Map<String, Any>.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

class EndpointMapTypeReference: TypeReference<Map<String, Any>>()
