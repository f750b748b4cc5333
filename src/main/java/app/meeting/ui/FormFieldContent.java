/*
 * A Compose content lambda for the new-meeting form, where kind selects the single element
 * composeField draws. Kind 0 is the create button, 1 the title field, 2 the description field, and
 * any other value the internal-notes field. Values are read from uiState via
 * MeetingScreenContent.screenState and labels come from the TranslationProvider. Edits reach the
 * fragment f through listener objects built around it.
 */
package app.meeting.ui;

import com.prirero.android.compose.formcomponents.RequirabilityType;
import com.prirero.android.modules.meeting.MeetingScreenContent;
import com.prirero.android.modules.meeting.NewMeetingFragment;

import app.branding.QrScannerUtils;
import androidx.compose.runtime.Composer;
import app.compose.StateHolder;
import app.compose.defaults.BinTargetMode;
import app.compose.markers.EmptyMarker;
import app.i18n.TranslationProvider;
import app.util.ShowPdfView;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldContent implements Function2 {
  public final TranslationProvider strings;
  public final NewMeetingFragment f;
  public final StateHolder uiState;
  public final int kind;

  public FormFieldContent(TranslationProvider translationProvider, NewMeetingFragment newMeetingFragment, StateHolder stateHolder, int i) {
    kind = i;
    strings = translationProvider;
    f = newMeetingFragment;
    uiState = stateHolder;
  }

  /**
   * Every branch first tests (i & 3) == 2, and if J() is true it calls Y() and returns, so no
   * element is emitted in that case.
   */
  public final void composeField(Composer composer, int i) {
    EmptyMarker empty = BinTargetMode.EMPTY;
    switch (kind) {
    case 0: {
      if ((i & 3) == 2) {
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        if (composerImpl.J()) {
          composerImpl.Y();
          return;
        }
      }
      // The create button is composed only while isMeetingEditing is false; in editing mode case 0
      // emits nothing.
      if (!MeetingScreenContent.screenState(uiState).formState.isMeetingEditing) {
        String text = strings.translate("meetings.form_labels.create_button");
        boolean isCreateEnabled = ((NewMeetingUiState) uiState.getValue()).isCreateEnabled;
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        composerImpl.e0(-2073272680);
        boolean changed = composerImpl.j(f);
        Object remembered = composerImpl.T();
        // A new MeetingActionLambda is built and passed to o0 only when j(f) returns true or T()
        // yields the EMPTY marker. Otherwise the object T() returned is used as onClick unchanged.
        if (changed || remembered == empty) {
          remembered = new MeetingActionLambda(f, 2);
          composerImpl.o0(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composerImpl.s(false);
        QrScannerUtils.TextButton(null, text, isCreateEnabled, null, onClick, composerImpl, 0, 9);
      }
      return;
    }
    case 1: {
      if ((i & 3) == 2) {
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        if (composerImpl.J()) {
          composerImpl.Y();
          return;
        }
      }
      // Case 1 shows the current details.title as the field value and sends edits to a
      // FieldChangeListener of kind 9. That listener is created under the same j(f)/EMPTY rule as
      // the button's action.
      String title = MeetingScreenContent.screenState(uiState).details.title;
      String label = strings.translate("meetings.form_labels.title");
      androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
      composerImpl.e0(-1304990724);
      boolean changed = composerImpl.j(f);
      Object remembered = composerImpl.T();
      if (changed || remembered == empty) {
        remembered = new FieldChangeListener(f, 9);
        composerImpl.o0(remembered);
      }
      Function1 titleChangeListener = (Function1) remembered;
      composerImpl.s(false);
      // Unlike case 2 and the default case, this call passes 0 rather than Integer.MAX_VALUE as
      // the ninth argument and no RequirabilityType.
      ShowPdfView.TextField(null, label, null, title, null, null, null, false, 0, null, false, null, false,
        "meetingTitleField", titleChangeListener, composerImpl, 12582912, 3072, 8053);
      return;
    }
    case 2: {
      if ((i & 3) == 2) {
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        if (composerImpl.J()) {
          composerImpl.Y();
          return;
        }
      }
      String description = MeetingScreenContent.screenState(uiState).details.description;
      // Case 2 differs from case 1 in its label (translated from a table-string key), its listener
      // kind 10, RequirabilityType.None and the Integer.MAX_VALUE ninth argument.
      String label = strings.translate(StringTable.get(141));
      RequirabilityType type = RequirabilityType.None;
      androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
      composerImpl.e0(-1304837726);
      boolean changed = composerImpl.j(f);
      Object remembered = composerImpl.T();
      if (changed || remembered == empty) {
        remembered = new FieldChangeListener(f, 10);
        composerImpl.o0(remembered);
      }
      Function1 descriptionChangeListener = (Function1) remembered;
      composerImpl.s(false);
      ShowPdfView.TextField(null, label, null, description, null, null, null, false, Integer.MAX_VALUE, null, false, type, false,
        "descriptionField", descriptionChangeListener, composerImpl, 113246208, 3120, 5749);
      return;
    }
    // Any kind other than 0, 1 or 2 renders the internal-notes field. It is configured like the
    // description field apart from its label key, the internalNotesField tag and listener kind 11.
    default: {
      if ((i & 3) == 2) {
        androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
        if (composerImpl.J()) {
          composerImpl.Y();
          return;
        }
      }
      String internalNotes = MeetingScreenContent.screenState(uiState).details.internalNotes;
      String label = strings.translate("meetings.form_labels.internal_notes");
      RequirabilityType type = RequirabilityType.None;
      androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
      composerImpl.e0(-1304806676);
      boolean changed = composerImpl.j(f);
      Object remembered = composerImpl.T();
      if (changed || remembered == empty) {
        remembered = new FieldChangeListener(f, 11);
        composerImpl.o0(remembered);
      }
      Function1 detailsChangeListener = (Function1) remembered;
      composerImpl.s(false);
      ShowPdfView.TextField(null, label, null, internalNotes, null, null, null, false, Integer.MAX_VALUE, null, false, type, false,
        "internalNotesField", detailsChangeListener, composerImpl, 113246208, 3120, 5749);
      return;
    }
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Both switch arms call composeField with the same unpacked arguments, so the kind only
    // matters inside composeField; obj2 must be a Number.
    switch (kind) {
    case 1:
    case 2:
    default: {
      composeField((Composer) obj, ((Number) obj2).intValue());
      break;
    }
    case 0: {
      composeField((Composer) obj, ((Number) obj2).intValue());
    }
    }
    return Unit.INSTANCE;
  }
}
