/*
 * Holds two unparsed Jackson JSON trees: the "html" property maps to listOfLinks and "pdf" to
 * listOfPdf, which defaults to null.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class CachedLegalDocumentsContainer(@JsonProperty("html") val listOfLinks: JsonNode,
                                         @JsonProperty("pdf") val listOfPdf: JsonNode? = null)
