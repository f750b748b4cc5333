/*
 * Row data for text rows, adding only a mutable, nullable body to the base row info.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class TextRowInfo(var body: String?) : BaseRowInfo()
