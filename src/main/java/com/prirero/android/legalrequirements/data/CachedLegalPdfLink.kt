/*
 * Serializable pairing of a language with a PDF URL, both defaulting to empty strings.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalPdfLink(val language : String = "", val pdfUrl : String = "") : Serializable
