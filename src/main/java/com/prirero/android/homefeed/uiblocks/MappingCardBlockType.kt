/*
 * Jackson type token for reading a card block as a plain map.
 */
package com.prirero.android.homefeed.uiblocks

import com.fasterxml.jackson.core.type.TypeReference

class MappingCardBlockType : TypeReference<Map<String, Any>>()
