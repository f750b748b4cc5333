package app.core.executors;

public abstract class ExecutorConstants {

    /**
     * Single shared app-lock state, created when the class loads.
     */
    public static final AppLockState lockState = new AppLockState();
}
