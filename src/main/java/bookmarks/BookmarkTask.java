/*
 * Defers adding or removing a bookmark on an Editor as a Task. The constructor captures editor,
 * bookmark and action, and the Editor is touched only when run executes.
 */
package bookmarks;

import actions.Task;

import editing.Editor;

public final class BookmarkTask implements Task {
    // 0 adds the bookmark, any other value removes it.
    public final int action;
    public final Editor editor;
    public final Bookmark bookmark;

    public BookmarkTask(Editor editor, Bookmark bookmark, int action) {
        this.action = action;
        this.editor = editor;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {
        // Only 0 adds. Every other value removes, so an unexpected code becomes a removal.
        switch (this.action) {
            case 0:
                this.editor.addBookmark(this.bookmark);
                return;
            default:
                this.editor.removeBookmark(this.bookmark);
                return;
        }
    }
}
