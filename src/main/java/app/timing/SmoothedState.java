/*
 * A mutable holder for a double average and a flag, both starting at zero/false.
 */
package app.timing;

public final class SmoothedState {
  public double smoothed;

  public boolean initialized;
}
