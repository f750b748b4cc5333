/*
 * Base type carrying one immutable label string, set once by subclass constructors.
 */
package app.capture;

public abstract class LabeledBase {

    public final String label;

    public LabeledBase(String label) {
        this.label = label;
    }
}
