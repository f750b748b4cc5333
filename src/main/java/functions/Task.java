package functions;

/** An action that a reactive source runs, e.g. on completion. */
public interface Task extends io.reactivex.functions.Action {
}
