/*
 * Orders sizes by pixel area, ascending, or descending when reverse is set.
 */
package app.camera8;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
    public boolean reverse = false;

    public SizeComparator(boolean opposite) {
        this.reverse = opposite;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        Size lhsSize = (Size) lhs;
        Size rhsSize = (Size) rhs;
        // Areas are computed in long so large dimensions cannot overflow int; for example
        // 1920x1080 against 1280x720 gives 1, or -1 when reversed.
        long lhsArea = ((long) lhsSize.getWidth() * lhsSize.getHeight());
        long rhsArea = ((long) rhsSize.getWidth() * rhsSize.getHeight());
        int diff = Long.signum(lhsArea - rhsArea);
        return reverse ? diff * -1 : diff;
    }
}
