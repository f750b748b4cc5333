/*
 * Wraps a source flow and, on collect, places a ResponseJsonCollector between the source and the
 * given collector. The collector's kind mirrors this flow's: kind 0 passes 0, and any other kind
 * passes 1.
 */
package app.meeting.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Emits the response JSON of each non-null cached response from the source flow.
 */
public final class ResponseFlow implements Flow {
  public final Flow source;
  public final int kind;

  public ResponseFlow(Flow flow, int i) {
    this.kind = i;
    this.source = flow;
  }

  @Override
  public Object collect(FlowCollector flowCollector, Continuation continuation) {
    switch (kind) {
    default: {
      Object collected = source.collect(new ResponseJsonCollector(flowCollector, 1), continuation);
      // A COROUTINE_SUSPENDED result from source.collect is passed back as is so the caller
      // suspends; any other result is replaced by Unit.
      return collected != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collected;
    }

    case 0: {
      Object collected = source.collect(new ResponseJsonCollector(flowCollector, 0), continuation);
      return collected != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : collected;
    }
    }
  }
}
