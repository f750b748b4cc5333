/*
 * Jackson type token for reading JSON into a nullable-keyed map.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeReference : TypeReference<Map<String?, Any?>>()
