package tasks;

/**
 * A task that produces a result when executed.
 */
public interface Task2 {

    /**
     * Runs the task and returns its result as an Object.
     */
    Object execute();
}
