/*
 * Geometry helpers for multi-pointer gestures. They give the angle of an offset, the centroid of
 * pointers held down in both this frame and the previous one, and the mean distance of those
 * pointers from the centroid. averageDistance calls averageOffset, so both use the same pointer
 * filter and the same choice between current and previous positions.
 */
package app.gesture;

import geometry.Offsets;

import pointer.PointerChange;
import pointer.PointerFrame;

import java.util.List;

public abstract class ScrollMath {
    /**
     * Returns 0 for a zero offset. Otherwise it returns the negated atan2 of x over y in degrees:
     * (1,0) gives -90 and (0,1) gives 0.
     */
    public static final float angleOf(long offset) {
        return (Offsets.getX(offset) == 0.0f && Offsets.getY(offset) == 0.0f) ? 0.0f : -(float) Math.atan2(Offsets.getX(offset), Offsets.getY(offset)) * 180.0f / 3.1415927f;
    }

    /**
     * When z is true the current positions are averaged; otherwise the previous positions are.
     */
    public static final long averageOffset(PointerFrame input, boolean z) {
        boolean z2;
        int i10 = 0;
        // This sentinel is returned unchanged when no pointer passes the filter.
        long j = 9205357640488583168L;
        if (z) {
            List pointers = input.changes;
            long j2 = 0;
            int i11 = 0;
            while (i10 < pointers.size()) {
                PointerChange inputChange = (PointerChange) pointers.get(i10);
                // Pointers pressed or released in this frame are skipped, because they were not
                // down on both sides of the frame.
                if (inputChange.pressed && inputChange.previousPressed) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    j2 = Offsets.plus(j2, inputChange.position);
                    i11++;
                }
                i10++;
            }
            if (i11 != 0) {
                // Example: pointers at (0,0) and (4,2) sum to (4,2), which averages to (2,1).
                j = Offsets.div(j2, i11);
            }
            return j;
        }
        List pointers2 = input.changes;
        long j3 = 0;
        int i12 = 0;
        while (i10 < pointers2.size()) {
            PointerChange inputChange2 = (PointerChange) pointers2.get(i10);
            if (inputChange2.pressed && inputChange2.previousPressed) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2) {
                j3 = Offsets.plus(j3, inputChange2.previousPosition);
                i12++;
            }
            i10++;
        }
        if (i12 != 0) {
            j = Offsets.div(j3, i12);
        }
        return j;
    }

    public static final float averageDistance(PointerFrame input, boolean z) {
        boolean z2;
        long j = averageOffset(input, z);
        float f = 0.0f;
        // The sentinel means no pointer qualified, so returning here also keeps the later
        // divisions away from a count of 0.
        if (Offsets.isSame(j, 9205357640488583168L)) {
            return 0.0f;
        }
        int i10 = 0;
        if (z) {
            List pointers = input.changes;
            float f2 = 0.0f;
            int i11 = 0;
            while (i10 < pointers.size()) {
                PointerChange inputChange = (PointerChange) pointers.get(i10);
                if (inputChange.pressed && inputChange.previousPressed) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    f2 += Offsets.getDistance(Offsets.minus(inputChange.position, j));
                    i11++;
                }
                i10++;
            }
            // Example: pointers at (0,0) and (4,0) have centroid (2,0) and distances 2 and 2, so
            // the mean is 2.
            f = f2 / i11;
        } else {
            List pointers2 = input.changes;
            int i12 = 0;
            while (i10 < pointers2.size()) {
                PointerChange inputChange2 = (PointerChange) pointers2.get(i10);
                if (inputChange2.pressed && inputChange2.previousPressed) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    f += Offsets.getDistance(Offsets.minus(inputChange2.previousPosition, j));
                    i12++;
                }
                i10++;
            }
            f /= i12;
        }
        return f;
    }
}
