/*
 * Three singleton Throwable cases under one sealed type, letting a when cover them exhaustively.
 */
package com.prirero.android.fragments.paginatedlist

sealed class PaginatedListError : Throwable() {
    object NoData : PaginatedListError()
    object NoResultsForFilters : PaginatedListError()
    object NoResultsForSearchQuery : PaginatedListError()
}
