/*
 * Holds the URI, configuration and current page index for a Compose document view. The page index
 * is backed by snapshot state, so composables that read it recompose when it changes.
 */
package com.pspdfkit.jetpack.compose

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

public class DocumentState internal constructor(
    public val documentUri: Uri,
    public val configuration: PdfActivityConfiguration,
    initialPageIndex: Int,
) {
    private val pageIndexState = mutableStateOf(initialPageIndex)

    public var pageIndex: Int
        get() = pageIndexState.value
        set(value) {
            pageIndexState.value = value
        }

    internal companion object {
        /**
         * Entries are read back by position (URI string at 0, configuration at 1, page index at
         * 2), so both lambdas must keep the same order.
         */
        val Saver = listSaver<DocumentState, Any>({
            listOf(
                it.documentUri.toString(),
                it.configuration,
                it.pageIndex,
            )
        }, {
            DocumentState(
                Uri.parse(it[0] as String),
                it[1] as PdfActivityConfiguration,
                it[2] as Int,
            )
        })
    }
}
