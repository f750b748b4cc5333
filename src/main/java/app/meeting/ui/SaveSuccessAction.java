/*
 * The success counterpart of SaveErrorAction for NewMeetingViewModel. Each kind updates the screen
 * state with the same copyWith arguments and mask as the matching error kind (508 for kind 0, 506
 * otherwise), then shows a translated success message. Kind 0 takes its key from the string table,
 * and other kinds use the edit-callback success key. Nothing is logged.
 */
package app.meeting.ui;

import com.prirero.android.modules.meeting.NewMeetingViewModel;

import app.services.AppContainer;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveSuccessAction implements Function0<Unit> {
  public final NewMeetingViewModel VM;
  public final int kind;

  public SaveSuccessAction(NewMeetingViewModel newMeetingViewModel, int i) {
    this.kind = i;
    this.VM = newMeetingViewModel;
  }

  @Override
  public final Unit invoke() {
    if (kind == 0) {
      MutableStateFlow $this$update$iv = VM.mutableScreenState;
      Object value;
      // This uses the same retry-until-compareAndSet loop as the error path, so concurrent updates
      // to the state are not lost.
      while (!$this$update$iv.compareAndSet(value = $this$update$iv.getValue(),
          NewMeetingUiState.copyWith((NewMeetingUiState) value, false, true, false, null, null, null, null, null, null, 508))) {}
      String message = AppContainer.userSessionServiceProvider().translate(StringTable.get(88));
      VM.inAppNotificationHelper.showSuccess(message);
      return Unit.INSTANCE;
    } else {
      MutableStateFlow $this$update$iv2 = VM.mutableScreenState;
      Object value;
      while (!$this$update$iv2.compareAndSet(value = $this$update$iv2.getValue(),
          NewMeetingUiState.copyWith((NewMeetingUiState) value, false, false, true, null, null, null, null, null, null, 506))) {}
      String message = AppContainer.userSessionServiceProvider().translate("newmeeting_nav.edit_callback.success");
      VM.inAppNotificationHelper.showSuccess(message);
      return Unit.INSTANCE;
    }
  }
}
