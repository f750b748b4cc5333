/*
 * Holds one color int as a value: two instances are equal exactly when their colors match, and
 * hashCode mixes a fixed 2 with the color so equal instances hash alike.
 */
package app.image;

import text.StringTable;

public final class BorderColor2 {
  public final int color;

  public BorderColor2(int color) {
    this.color = color;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // A null argument fails instanceof, so equals(null) returns false.
    if (!(other instanceof BorderColor2)) {
      return false;
    }
    BorderColor2 otherBorderColor = (BorderColor2) other;
    return this.color == otherBorderColor.color;
  }

  @Override
  public final String toString() {
    return new StringBuilder(StringTable.get(631)).append(this.color).append(')').toString();
  }

  @Override
  public final int hashCode() {
    // A fixed component of 2 is hashed first, then the color
    int i = Integer.hashCode(2) * 31;
    return Integer.hashCode(this.color) + i;
  }
}
