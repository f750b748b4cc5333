/*
 * Immutable row block that holds one viewfinder rectangle.
 */
package app.scan.viewfinder;

import com.belritra.datacapture.core.common.geometry.Rect;

public final class ViewFinderRectHolder implements ListRowBlock {
    public final Rect rect;

    public ViewFinderRectHolder(Rect rect) {
        this.rect = rect;
    }
}
