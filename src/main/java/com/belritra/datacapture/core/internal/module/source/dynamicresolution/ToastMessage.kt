/*
 * Shows a short toast whose text is a string-table entry followed directly by the given message,
 * with no separator between them.
 */
package com.belritra.datacapture.core.internal.module.source.dynamicresolution

import android.content.Context
import android.widget.Toast
import text.StringTable

internal class ToastMessage(
    private val context: Context,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            context,
            "${StringTable.get(6266)}$message",
            Toast.LENGTH_SHORT
        ).show()
    }
}
