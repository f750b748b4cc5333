package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Divider lines between the items of the select block's bottom sheet list.
 */
class SelectBlockItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
