/*
 * A no-argument callback that clears a home feed tab state. Both kind branches do the same thing:
 * they call clear() through the Clearable cast when the state is non-null and return Unit. A null
 * state is a no-op, and a state that isn't Clearable fails the cast.
 */
package app.meeting.ui;

import app.home.Clearable;
import app.home.HomeFeedTabState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCallback implements Function0 {
  public final HomeFeedTabState callback;
  public final int kind;

  public ClearCallback(HomeFeedTabState homeFeedTabState, int i) {
    this.kind = i;
    this.callback = homeFeedTabState;
  }

  @Override
  public final Object invoke() {
    if (kind != 0) {
      HomeFeedTabState _this_ = this.callback;
      if (_this_ != null) {
        ((Clearable) _this_).clear();
      }
      return Unit.INSTANCE;
    } else {
      HomeFeedTabState _this_ = this.callback;
      if (_this_ != null) {
        ((Clearable) _this_).clear();
      }
      return Unit.INSTANCE;
    }
  }
}
