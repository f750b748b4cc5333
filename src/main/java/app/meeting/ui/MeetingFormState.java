/*
 * An immutable pair of isEditable and isMeetingEditing flags with equals, hashCode and toString
 * based on both values.
 */
package app.meeting.ui;

import text.StringTable;

final public class MeetingFormState {
  /**
   * When bit 0 of mask is set, isEditable is forced to false, and isMeetingEditing is always false
   * here. For example, (true, 1) gives (false, false) and (true, 0) gives (true, false).
   */
  public MeetingFormState(boolean isEditable, int mask) {
    this((mask & 1) != 0 ? false : isEditable, false);
  }

  final public String toString() {
    return kotlin.reflect.jvm.internal.impl.builtins.a_2.o(new StringBuilder(StringTable.get(236)).append(this.isEditable)
      .append(", isMeetingEditing="), this.isMeetingEditing, ')');
  }

  final public int hashCode() {
    // For example, (true, false) hashes to 1231 * 31 + 1237 = 39398.
    return (Boolean.hashCode(this.isEditable) * 31 + Boolean.hashCode(this.isMeetingEditing));
  }

  final public boolean equals(Object var1) {
    if (this != var1) {
      if (!(var1 instanceof MeetingFormState)) {
        return false;
      }

      MeetingFormState var2 = (MeetingFormState)var1;
      if (this.isEditable != var2.isEditable) {
        return false;
      }

      if (this.isMeetingEditing != var2.isMeetingEditing) {
        return false;
      }
    }

    return true;
  }

  public MeetingFormState(boolean isEditable, boolean isMeetingEditing) {
    this.isEditable = isEditable;
    this.isMeetingEditing = isMeetingEditing;
  }

  final public boolean isEditable;

  final public boolean isMeetingEditing;
}
