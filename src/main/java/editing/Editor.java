package editing;

import bookmarks.Bookmark;

/** Edits the bookmarks of a document. */
public interface Editor {
    void addBookmark(Bookmark bookmark);

    void removeBookmark(Bookmark bookmark);
}
