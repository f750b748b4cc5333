package app.search.ui;

import app.share.SearchResult;

import java.util.List;

/**
 * Search lifecycle callbacks. onMoreSearchResults may arrive many times, each with only the newest
 * batch.
 */
public interface SearchListener {
    /**
     * A search has been started for the given query.
     */
    void onSearchStarted(String query);

    /**
     * More search results have been found.
     */
    void onMoreSearchResults(List<SearchResult> results);

    /**
     * A search has been completed successfully.
     */
    void onSearchCompleted();

    /**
     * An error occurred during search.
     */
    void onSearchError(Throwable e);

    /**
     * The search has been cleared.
     */
    void onSearchCleared();

    /**
     * One of the search results has been selected by the user.
     */
    void onSearchResultSelected(SearchResult searchResult);
}
