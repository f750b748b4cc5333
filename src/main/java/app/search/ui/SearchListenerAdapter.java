/*
 * Gives no-op bodies for the start, completion and error callbacks; the other SearchListener
 * methods stay abstract for subclasses.
 */
package app.search.ui;

public abstract class SearchListenerAdapter implements SearchListener {

    @Override
    public void onSearchStarted(final String query) {
    }

    @Override
    public void onSearchCompleted() {
    }

    @Override
    public void onSearchError(final Throwable error) {
    }
}
