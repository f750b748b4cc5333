package bookmarks;

import java.util.List;

/**
 * Interface monitoring bookmark changes.
 */
public interface BookmarkListener {
    /**
     * Fired when the bookmarks have changed. The entire list of current bookmarks is passed.
     *
     * @param bookmarks The current list of bookmarks in the document.
     */
    void onBookmarksChanged(List<Bookmark> bookmarks);

    /**
     * Fired when a bookmark has been added.
     *
     * @param added Information on the added bookmark.
     */
    void onBookmarkAdded(Bookmark added);

}
