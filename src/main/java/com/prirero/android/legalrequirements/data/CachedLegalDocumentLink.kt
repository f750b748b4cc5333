/*
 * Serializable pairing of a URL with per-language HTML translations, empty by default.
 */
package com.prirero.android.legalrequirements.data

import java.io.Serializable

data class CachedLegalDocumentLink(val url : String = "", val htmlDataTranslations : List<CachedLegalDocumentData> = ArrayList()) : Serializable
