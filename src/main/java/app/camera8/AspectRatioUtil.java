package app.camera8;

import android.util.Rational;
import android.util.Size;

import app.branding.CommonUtils;
import app.resolution.ResolutionConstants;

public abstract class AspectRatioUtil {

    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * Checks whether the {@code size} fits into the aspect ratio with a tolerance. The
     * {@code resolution} is used to check whether the target is large enough.
     */
    public static boolean fitsAspectRatio(Size size, Rational ratio, Size resolution) {
        Rational resolutionRatio = new Rational(size.getWidth(), size.getHeight());
        if (ratio == null) {
            return false;
        }
        if (ratio.equals(resolutionRatio)) {
            return true;
        }
        Size safeSize = ResolutionConstants.BASE_SIZE;
        // The size is smaller than the resolution.
        if (size.getWidth() * size.getHeight() < resolution.getWidth() * resolution.getHeight()) {
            return false;
        }
        int safeWidth = size.getWidth();
        int safeHeight = size.getHeight();
        // Reverse the aspect ratio to test both width and height to be aligned.
        Rational inversedRatio = new Rational(/* numerator=*/ ratio.getDenominator(),
                /* denominator=*/ ratio.getNumerator());
        if (safeWidth % 16 != 0
                || safeHeight % 16 != 0) {
            if (safeWidth % 16 == 0) {
                return isNearRatio(safeHeight, safeWidth, ratio);
            } else if (safeHeight % 16 == 0) {
                return isNearRatio(safeWidth, safeHeight, inversedRatio);
            }
            return false;
        }
        // The size is already aligned to 16.
        boolean nearWidth = isNearRatio(Math.max(0, safeHeight - 16),
                safeWidth, ratio);
        boolean nearHeight = isNearRatio(Math.max(0, safeWidth - 16), safeHeight,
                inversedRatio);
        return nearWidth || nearHeight;
    }

    /**
     * Checks whether the ratio calculated from {@code width/height} is near the {@code ratio} with
     * a tolerance range.
     */
    public static boolean isNearRatio(int width, int height, Rational ratio) {
        CommonUtils.checkArgument(height % 16 == 0);
        double upperBound =
                (double) (ratio.getNumerator() * width) / ratio.getDenominator();
        double lowerBound = Math.max(0, height - 16);
        return upperBound > lowerBound && upperBound < height + 16;
    }
}
