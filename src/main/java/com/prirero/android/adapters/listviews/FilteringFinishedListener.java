package com.prirero.android.adapters.listviews;

/** Hears how a filtering pass of a list adapter ended. */
public interface FilteringFinishedListener {

  /** How the rows left after filtering relate to all rows. */
  enum FilterResult {
    ALL_MATCH_FILTERS,
    SOME_ROWS_MATCH,
    NOTHING_MATCH_FILTERS,
    NOTHING_MATCH_SEARCH
  }

  void onFilteringFinished(FilterResult filterResult);
}
