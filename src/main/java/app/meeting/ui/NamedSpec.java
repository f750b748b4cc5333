/*
 * An abstract base that fixes a string label once, at construction.
 */
package app.meeting.ui;

public abstract class NamedSpec {
  public NamedSpec(String label) {
    this.label = label;
  }

  public final String label;
}
