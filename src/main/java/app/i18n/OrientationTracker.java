/*
 * Orientation listener that turns raw sensor angles into one of four rotations. It calls
 * onRotationChanged only when the rotation differs from the last one it stored. An unknown
 * orientation (-1) is ignored.
 */
package app.i18n;

import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

public abstract class OrientationTracker extends OrientationEventListener {
    public int orientation;
    public int previousOrientation;

    public OrientationTracker(FragmentActivity activity) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(activity, 3);
    }

    // Maps sensor degrees to 0, 90, 180 or 270
    public static int rotationFromDegrees(int i) {
        // Angles 46-135 give 90, 136-225 give 180 and 226-315 give 270, while 0-45 and above 315
        // give 0; for example, 200 gives 180.
        if (i <= 315 && i > 45) {
            boolean z = false;
            if (46 <= i && i < 136) {
                z = true;
            }
            return z ? 90 : (136 <= i && i < 226) ? 180 : (226 <= i && i < 316) ? 270 : 0;
        }
        return 0;
    }

    public abstract void onRotationChanged(int i);

    @Override
    public final void onOrientationChanged(int i) {
        int rotationFromDegrees;
        if (i != -1 && (rotationFromDegrees = rotationFromDegrees(i)) != this.orientation) {
            this.orientation = rotationFromDegrees(i);
            onRotationChanged(this.orientation);
        }
    }
}
