package bookmarks;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.va_2;

import text.StringTable;

import editing.Editor;

/**
 * Represents a bookmark of a document.
 */
public final class Bookmark implements Comparable {
    public final String uuid;
    public final Integer page;
    public String name = null;
    public Integer sortKey;
    public Editor manager;
    public boolean sorted = false;


    /**
     * Creates a bookmark for the given page with a newly generated uuid.
     *
     * @param page the page identifier
     */
    public Bookmark(int page){
        this.page = Integer.valueOf(page);
        // sortKey stays null here, so ordering falls back to page.
        this.uuid = uf_2.v().a();
    }
    /**
     * Creates a bookmark from a uuid, name, page and a sort key.
     *
     * @param uuid the uuid
     * @param name the name
     * @param page the page
     *
     * @param sortKey the sort key
     */
    public Bookmark(String uuid, String name, Integer page,Integer sortKey) {
        ik_2.a(uuid, StringTable.get(3479));
        this.uuid = uuid;
        this.name = name;
        this.page = page;
        this.sortKey = sortKey;
    }

    /**
     * Gets bookmark name
     *
     * @return the current name of the bookmark
     */
    public synchronized String getName() {
        return this.name;
    }

    public synchronized Integer getSortKey(){
        return this.sortKey;
    }

    /**
     * Orders by sortKey when both bookmarks have one, otherwise by page when both have one,
     * otherwise returns 0. A null argument also gives 0. Example: sortKey 2 against 5 gives a
     * negative result; if either sortKey is missing, page 3 against page 1 gives a positive
     * result.
     */
    public final int compareTo(Object another) {
        int result = 0;
        Bookmark bookmark = (Bookmark) another;
        if (bookmark != null) {
            synchronized (this) {
                if (this.sortKey != null && bookmark.getSortKey() != null) {
                    result = this.sortKey.compareTo(bookmark.getSortKey());
                } else if (this.page != null && bookmark.page != null) {
                    result = this.page.compareTo(bookmark.page);
                }
            }
        }
        return result;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Bookmark)) {
            return false;
        }
        // Equality and hashCode use only uuid, so changes to page, name or sortKey never affect
        // set or map membership.
        return this.uuid.equals(((Bookmark) o).uuid);
    }

    public final int hashCode() {
        return this.uuid.hashCode();
    }

    public final synchronized String toString() {
        return va_2.a(va_2.a(v_2.a("Bookmark{uuid='"), this.uuid, '\'', ", page=").append(this.page)
                .append(", name='"), this.name, '\'', ", sortKey=").append(this.sortKey).append('}').toString();
    }
}
