package hint.switchmaps;

/** One step of the hint presenter's queue: show, restyle or reset the hint. */
public abstract class HintOperation {
}
