/*
 * Holds three fixed float curves and a NativeTonemapCurve choice that starts as NONE.
 */
package app.camera;

import com.belritra.datacapture.core.internal.module.source.NativeTonemapCurve;

public final class TonemapCurves {
    /**
     * Read as alternating input and output values, this is the straight line from (0,0) to (1,1).
     */
    public static final float[] linearCurve = new float[]{0.0F, 0.0F, 1.0F, 1.0F};
    /**
     * Sixteen input/output pairs: inputs step by about 0.0667 from 0 to 1, while outputs rise
     * steeply at first (input 0.0667 gives 0.292) and then flatten toward (1,1).
     */
    public static final float[] curvePoints = new float[]{0.0F, 0.0F, 0.0667F, 0.292F, 0.1333F, 0.4002F, 0.2F, 0.4812F, 0.2667F, 0.5484F, 0.3333F, 0.6069F, 0.4F, 0.6594F, 0.4667F, 0.7072F, 0.5333F, 0.7515F, 0.6F, 0.7928F, 0.6667F, 0.8317F, 0.7333F, 0.8685F, 0.8F, 0.9035F, 0.8667F, 0.937F, 0.9333F, 0.9691F, 1.0F, 1.0F};
    /**
     * Holds the same 32 values as curvePoints, but in its own array, so changing one leaves the
     * other untouched.
     */
    public static final float[] curveSamples = new float[]{0.0F, 0.0F, 0.0667F, 0.292F, 0.1333F, 0.4002F, 0.2F, 0.4812F, 0.2667F, 0.5484F, 0.3333F, 0.6069F, 0.4F, 0.6594F, 0.4667F, 0.7072F, 0.5333F, 0.7515F, 0.6F, 0.7928F, 0.6667F, 0.8317F, 0.7333F, 0.8685F, 0.8F, 0.9035F, 0.8667F, 0.937F, 0.9333F, 0.9691F, 1.0F, 1.0F};
    public NativeTonemapCurve curve = NativeTonemapCurve.NONE;
}
