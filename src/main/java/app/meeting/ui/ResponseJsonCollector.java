/*
 * A flow collector that maps each emitted DBCachedResponse to its response JSON string and
 * re-emits it downstream, dropping null responses and null JSON. It runs as a hand-written suspend
 * state machine. The kind picks which continuation frame class holds its label and result, but
 * both branches behave the same. Label 0 is the first entry, and label 1 is a resumption after the
 * downstream emit suspended.
 */
package app.meeting.ui;

import com.prirero.android.domain.db.dto.DBCachedResponse;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadParticipants$$inlined$load$default$10$2$2$1;
import com.prirero.android.modules.meeting.NewMeetingRepository$loadParticipants$$inlined$load$default$8$2$2$1;

import text.StringTable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResponseJsonCollector implements FlowCollector {
  public final int kind;
  public final FlowCollector downstream;

  public ResponseJsonCollector(FlowCollector flowCollector, int i) {
    this.kind = i;
    this.downstream = flowCollector;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    int kind = this.kind;
    FlowCollector downstream = this.downstream;
    String message = StringTable.get(82);
    String json = null;
    switch (kind) {
    case 0: {
      NewMeetingRepository$loadParticipants$$inlined$load$default$10$2$2$1 frame;
      resume: {
        // A frame of the matching class with the sign bit set in its label is a resumption of this
        // same call, so the bit is cleared and the frame reused. For example, label 0x80000001
        // minus Integer.MIN_VALUE wraps to 1. Anything else gets a fresh frame wrapping the
        // caller's continuation.
        if (continuation instanceof NewMeetingRepository$loadParticipants$$inlined$load$default$10$2$2$1) {
          frame = (NewMeetingRepository$loadParticipants$$inlined$load$default$10$2$2$1) continuation;
          int currentLabel = frame.label;
          if ((currentLabel & 0x80000000) != 0) {
            frame.label = currentLabel - Integer.MIN_VALUE;
            break resume;
          }
        }
        frame = new NewMeetingRepository$loadParticipants$$inlined$load$default$10$2$2$1(this, continuation);
      }
      Object result = frame.result;
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      int label = frame.label;
      if (label != 0) {
        // Only labels 0 and 1 are valid; any other value throws IllegalStateException with the
        // table message.
        if (label != 1) {
          throw new IllegalStateException(message);
        }
        // On resume the downstream emit has already finished, so only its failure is rethrown
        // before Unit is returned.
        ResultKt.throwOnFailure(result);
      } else {
        ResultKt.throwOnFailure(result);
        DBCachedResponse response = (DBCachedResponse) obj;
        if (response != null) {
          json = response.getResponseJson();
        }
        if (json != null) {
          // The label is set to 1 before emitting. If the downstream suspends, the resumed call
          // then takes the label 1 path instead of emitting the same JSON a second time.
          frame.label = 1;
          if (downstream.emit(json, frame) == suspended) {
            return suspended;
          }
        }
      }
      return Unit.INSTANCE;
    }
    default: {
      NewMeetingRepository$loadParticipants$$inlined$load$default$8$2$2$1 frame;
      resume: {
        if (continuation instanceof NewMeetingRepository$loadParticipants$$inlined$load$default$8$2$2$1) {
          frame = (NewMeetingRepository$loadParticipants$$inlined$load$default$8$2$2$1) continuation;
          int currentLabel = frame.label;
          if ((currentLabel & 0x80000000) != 0) {
            frame.label = currentLabel - Integer.MIN_VALUE;
            break resume;
          }
        }
        frame = new NewMeetingRepository$loadParticipants$$inlined$load$default$8$2$2$1(this, continuation);
      }
      Object result = frame.result;
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      int label = frame.label;
      if (label != 0) {
        if (label != 1) {
          throw new IllegalStateException(message);
        }
        ResultKt.throwOnFailure(result);
      } else {
        ResultKt.throwOnFailure(result);
        DBCachedResponse response = (DBCachedResponse) obj;
        if (response != null) {
          json = response.getResponseJson();
        }
        if (json != null) {
          frame.label = 1;
          if (downstream.emit(json, frame) == suspended) {
            return suspended;
          }
        }
      }
      return Unit.INSTANCE;
    }
    }
  }
}
