/*
 * Builds once at class load a table indexed by event ordinal: ON_START maps to 1, ON_STOP to 2,
 * and every other event stays 0.
 */
package app.compose.lambdas;

import androidx.lifecycle.Lifecycle;

/**
 * Maps lifecycle events to the case numbers of a switch statement.
 */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] cases = new int[Lifecycle.Event.values().length];
        // A missing constant throws NoSuchFieldError, which is ignored, so its slot stays 0.
        try {
            cases[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = cases;
    }
}
