package app.core.executors;

import app.graphics.SurfaceFormatHelper;

public abstract class ExecutorConstants {

    /**
     * Single shared SurfaceFormatHelper, created when the class loads.
     */
    public static final SurfaceFormatHelper defaultInstance = new SurfaceFormatHelper(7);
}
