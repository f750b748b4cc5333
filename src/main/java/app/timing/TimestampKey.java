/*
 * A value key wrapping a millisecond timestamp. Equals and hashCode use only timeMillis, so a
 * freshly built key finds the entry stored under an equal one, which RoundTripTracker's remove
 * depends on.
 */
package app.timing;

import text.StringTable;

public final class TimestampKey {
  public final long timeMillis;

  public TimestampKey(long timeMillis) {
    this.timeMillis = timeMillis;
  }

  public final boolean equals(Object other) {
    if (!(other instanceof TimestampKey)) {
      return false;
    }
    return timeMillis == ((TimestampKey) other).timeMillis;
  }

  public final int hashCode() {
    return Long.valueOf(timeMillis).hashCode();
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder(StringTable.get(1690));
    builder.append(timeMillis);
    builder.append(')');
    return builder.toString();
  }
}
