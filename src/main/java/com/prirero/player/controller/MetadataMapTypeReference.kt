/*
 * Jackson type token for reading JSON into a map of string keys to any values.
 */
package com.prirero.player.controller

import com.fasterxml.jackson.core.type.TypeReference

class MetadataMapTypeReference : TypeReference<Map<String, Any>>()
