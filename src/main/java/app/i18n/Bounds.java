/*
 * Immutable value holding four int edges, with equality and hashing over all four and a labelled
 * toString.
 */
package app.i18n;

import text.StringTable;

public final class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    /**
     * Two Bounds are equal only when left, top, right and bottom all match; a null or non-Bounds
     * argument gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bounds)) {
            return false;
        }
        Bounds bounds = (Bounds) obj;
        if (this.left != bounds.left) {
            return false;
        }
        if (this.top != bounds.top) {
            return false;
        }
        if (this.right != bounds.right) {
            return false;
        }
        return this.bottom == bounds.bottom;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.bottom) + kotlin.reflect.jvm.internal.impl.builtins.a_2.d(this.right, kotlin.reflect.jvm.internal.impl.builtins.a_2.d(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The first label comes from the string table, and each later label is appended inline,
        // followed by its edge value.
        StringBuilder sb = new StringBuilder(StringTable.get(5570));
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return androidx.fragment.app.r_2.p(sb, this.bottom, ')');
    }
}
