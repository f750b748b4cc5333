package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * The plain list row: base view holder and base row info, with BaseRowInflater's setup and theming.
 */
open class RowInflater : BaseRowInflater<BaseRowInflater.BaseRowViewHolder, BaseRowInfo?>()
