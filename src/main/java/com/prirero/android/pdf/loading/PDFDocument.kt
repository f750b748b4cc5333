/*
 * A Parcelable PDF id, URL, display name and caching flag, passed to the loader.
 */
package com.prirero.android.pdf.loading

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PDFDocument(
        val id: String,
        val url: String,
        val name: String,
        val cacheable: Boolean) : Parcelable
