/*
 * Jackson type token for a map that may itself be null.
 */
package com.prirero.android.ui.inflaters

import com.fasterxml.jackson.core.type.TypeReference

internal class SourceMapTypeReference : TypeReference<Map<String?, Any?>?>()
