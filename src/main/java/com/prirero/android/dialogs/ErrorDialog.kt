/*
 * A SimpleDialog whose OK button runs an optional callback and whose tag prefix comes from the
 * string table.
 */
package com.prirero.android.dialogs

import android.content.DialogInterface
import text.StringTable

class ErrorDialog(listener: (() -> Unit)? = null) : SimpleDialog() {

    override val emptyListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> listener?.invoke() }

    override fun getDialogPrefixName(): String = StringTable.get(4423)
}
