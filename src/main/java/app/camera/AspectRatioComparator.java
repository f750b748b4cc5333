/*
 * Orders Size objects by how far their width-to-height ratio lies from the target aspectRatio, so
 * sorting with this comparator puts the closest sizes first.
 */
package app.camera;

import android.util.Rational;
import android.util.Size;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AspectRatioComparator implements Comparator {
    public final float aspectRatio;

    @Override
    public final int compare(Object first, Object second) {
        Size lhs = (Size)first;
        float lhsRatio = new Rational(lhs.getWidth(), lhs.getHeight()).floatValue();
        float target = this.aspectRatio;
        // Example: with target 1.7778, 1920x1080 gives a distance of about 0 and 640x480 gives
        // about 0.444, so 1920x1080 sorts before 640x480.
        Float lhsDistance = Math.abs(target - lhsRatio);
        Size rhs = (Size)second;
        return ComparisonsKt.compareValues(lhsDistance,
                Math.abs(target - new Rational(rhs.getWidth(), rhs.getHeight()).floatValue()));
    }

    public AspectRatioComparator(float aspectRatio) {
        super();
        this.aspectRatio = aspectRatio;
    }
}
