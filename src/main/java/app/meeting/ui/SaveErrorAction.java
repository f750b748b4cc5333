/*
 * An error callback for NewMeetingViewModel that takes a string. Both kinds replace the screen
 * state with a NewMeetingUiState.copyWith copy, log the string with Timber and show a translated
 * error through inAppNotificationHelper. They differ in which boolean slot gets true, the copyWith
 * mask (508 or 506), the translation key, and whether logging comes before or after the state
 * update.
 */
package app.meeting.ui;

import com.prirero.android.modules.meeting.NewMeetingViewModel;

import app.services.AppContainer;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveErrorAction implements Function1<String, Unit> {
  public final NewMeetingViewModel vm;
  public final int kind;

  public SaveErrorAction(NewMeetingViewModel newMeetingViewModel, int i) {
    this.kind = i;
    this.vm = newMeetingViewModel;
  }

  @Override
  public final Unit invoke(String obj) {
    if (kind == 0) {
      MutableStateFlow $this$update$iv = vm.mutableScreenState;
      Object value;
      // The compareAndSet loop rereads the current value and retries until no other update landed
      // between read and write, so the copy is always built from the value it replaces.
      while (!$this$update$iv.compareAndSet(value = $this$update$iv.getValue(),
          NewMeetingUiState.copyWith((NewMeetingUiState) value, false, true, false, null, null, null, null, null, null, 508))) {}
      // obj goes to the log, not to the user.
      timber.log.Timber.e(obj);
      String message = AppContainer.userSessionServiceProvider().translate(StringTable.get(93));
      vm.inAppNotificationHelper.showError(message);
      return Unit.INSTANCE;
    } else {
      timber.log.Timber.e(obj);
      MutableStateFlow $this$update$iv2 = vm.mutableScreenState;
      Object value;
      while (!$this$update$iv2.compareAndSet(value = $this$update$iv2.getValue(),
          NewMeetingUiState.copyWith((NewMeetingUiState) value, false, false, true, null, null, null, null, null, null, 506))) {}
      String message = AppContainer.userSessionServiceProvider().translate("newmeeting_nav.edit_callback.error");
      vm.inAppNotificationHelper.showError(message);
      return Unit.INSTANCE;
    }
  }
}
