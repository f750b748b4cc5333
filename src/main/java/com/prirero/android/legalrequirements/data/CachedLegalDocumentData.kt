/*
 * Serializable pairing of a language with HTML content, both defaulting to empty strings.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentData(val language : String = "", val htmlContent : String = "") : Serializable
