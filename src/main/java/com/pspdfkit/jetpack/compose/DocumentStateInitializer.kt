/*
 * When rememberSaveable invokes it as its initializer, it builds a fresh DocumentState from a
 * fixed URI, configuration and page index.
 */
package com.pspdfkit.jetpack.compose

import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

internal class DocumentStateInitializer(
    val uri: Uri,
    val configuration: PdfActivityConfiguration,
    val pageIndex: Int,
) : () -> DocumentState {
    override fun invoke() = DocumentState(uri, configuration, pageIndex)
}
