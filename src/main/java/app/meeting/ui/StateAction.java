/*
 * A no-argument action whose actor picks the effect on state. Actor 0 sets a MutableState<Boolean>
 * to true, 1 sets it to false, and any other value invokes state as a Function0. A state of the
 * wrong type fails the cast.
 */
package app.meeting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0 {
  final public Object state;
  private final int actor;

  public StateAction(Object o1, int i) {
    this.actor = i;
    this.state = o1;
  }

  @Override
  final public Object invoke() {
    final Object o = this.state;
    switch (actor) {
    case 0:
      ((MutableState<Boolean>) o).setValue(Boolean.TRUE);
      return Unit.INSTANCE;
    case 1:
      ((MutableState<Boolean>) o).setValue(Boolean.FALSE);
      return Unit.INSTANCE;
    default:
      ((Function0) o).invoke();
      return Unit.INSTANCE;
    }
  }
}
