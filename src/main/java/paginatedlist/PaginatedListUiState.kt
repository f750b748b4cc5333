/*
 * Defaults describe a state with no spinner and no data.
 */
package paginatedlist

import androidx.paging.PagingData

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListUiState(
    val showProgress: Boolean = false,
    val data: PagingData<BaseRowInfo>? = null,
)
