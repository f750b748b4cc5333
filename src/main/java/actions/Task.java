package actions;

/** An action run once, e.g. when a reactive source completes. */
public interface Task extends functions.Task {
}
