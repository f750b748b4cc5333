/*
 * Callback that receives a viewfinder rectangle when one is set.
 */
package app.scan.viewfinder;

import com.belritra.datacapture.core.common.geometry.Rect;

public interface ViewFinderRectListener {
    void setViewFinderRect(Rect rect);
}
