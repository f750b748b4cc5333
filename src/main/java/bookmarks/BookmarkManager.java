package bookmarks;

import java.util.List;

/**
 * Allows interaction with bookmarks in a document.
 */
public interface BookmarkManager {

    /**
     * Gets the document's currently available bookmarks.
     *
     * @return a list of available bookmarks.
     */
    List<Bookmark> getBookmarks();

    /**
     * Asynchronously adds a bookmark to this document.
     *
     * @param bookmark A bookmark to add.
     */
    io.reactivex.Completable addBookmarkAsync(Bookmark bookmark);

    /**
     * Removes a document bookmark.
     *
     * @param toBeRemoved the bookmark to remove.
     * @return true if the bookmark was found and successfully removed, false otherwise.
     */
    boolean removeBookmark(Bookmark toBeRemoved);

    /**
     * Adds a listener that will monitor the lifecycle of the bookmarks in this document.
     *
     * @param bookmarkListener A bookmark listener to add.
     */
    void addBookmarkListener(BookmarkListener bookmarkListener);

    /**
     * Removes a document bookmark listener.
     *
     * @param bookmarkListener A bookmark listener to remove.
     */
    void removeBookmarkListener(BookmarkListener bookmarkListener);

    /**
     * Tells if the underlying document has unsaved changes.
     *
     * @return <code>true</code> if there are unsaved changes in the underlying document, <code>false</code> otherwise.
     */
    boolean hasUnsavedChanges();
}
