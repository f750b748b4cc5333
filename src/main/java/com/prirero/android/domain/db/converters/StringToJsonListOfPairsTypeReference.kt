/*
 * Captures a list of Kotlin String pairs as a generic type token for Jackson.
 */
package com.prirero.android.domain.db.converters

import com.fasterxml.jackson.core.type.TypeReference

import kotlin.Pair

class StringToJsonListOfPairsTypeReference : TypeReference<List<Pair<String, String>>>()
