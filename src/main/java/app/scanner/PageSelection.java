/*
 * Value object holding a selected page index; two instances are equal exactly when their indexes
 * match.
 */
package app.scanner;

import text.StringTable;

public final class PageSelection extends com.bumptech.glide.f_2 {
    public final int index;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageSelection)) {
            return false;
        }
        final PageSelection pageSelection = (PageSelection) obj;
        return this.index == pageSelection.index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the index itself, so equal selections hash alike; for example,
        // index 3 hashes to 3.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // The text is a prefix from the string table, then the index, then a closing parenthesis.
        sb.append(StringTable.get(1655));
        sb.append(this.index);
        sb.append(')');
        return sb.toString();
    }

    public PageSelection(final int index) {
        super();
        this.index = index;
    }
}
