/*
 * Wraps an upstream Flow so that collecting it routes each emission through a
 * JsonDecodingCollector built from the downstream collector, the stored TypeReference and a
 * variant number from kind. Collection is handed straight to upstream.collect with the same
 * continuation, so this class adds no buffering, threading or state of its own between
 * collections. Each collect call makes a fresh wrapping collector, so repeated collections do not
 * share one.
 */
package com.prirero.android.fragments;

import com.fasterxml.jackson.core.type.TypeReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TypedFlow implements Flow {
   /**
    * Picks the variant passed to JsonDecodingCollector; values 0 to 13 pass through unchanged, and
    * anything else, including negatives, becomes 14.
    */
   public final int kind;
   /**
    * Source flow; it is collected once for each call to collect, and its emissions reach the
    * downstream collector only through the wrapper.
    */
   public final Flow upstream;
   /**
    * Handed unchanged to every JsonDecodingCollector this flow creates.
    */
   public final TypeReference typeReference;

   public TypedFlow(Flow upstream, TypeReference typeReference, int kind) {
      this.kind = kind;
      this.upstream = upstream;
      this.typeReference = typeReference;
   }

   /**
    * Returns COROUTINE_SUSPENDED when the upstream collection suspends and Unit when it completes
    * at once, following the usual convention for suspend functions.
    */
   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      int kind = this.kind;
      Flow upstream = this.upstream;
      TypeReference typeReference = this.typeReference;
      Object suspended;
      Object result;
      // Every branch runs the same steps and differs only in the variant number, so for example
      // kind 5 builds JsonDecodingCollector(collector, typeReference, 5).
      switch(kind) {
         case 0:
            // The caller's continuation is passed on unchanged, so when upstream suspends,
            // resuming it resumes the caller directly and this method is not re-entered.
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 0), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Any value upstream returns without suspending is dropped and replaced by Unit, so
            // callers never see the upstream's own return value.
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 1:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 1), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 2:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 2), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 3:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 3), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 4:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 4), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 5:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 5), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 6:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 6), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 7:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 7), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 8:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 8), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 9:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 9), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 10:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 10), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 11:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 11), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 12:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 12), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         case 13:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 13), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
            break;
         // Kind 14 and any value outside 0 to 13 end here, so kind 20 or kind -1 both build
         // JsonDecodingCollector(collector, typeReference, 14).
         default:
            result = upstream.collect(new JsonDecodingCollector(collector, typeReference, 14), continuation);
            suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result != suspended) {
               result = Unit.INSTANCE;
            }
      }

      // Holds either the suspension marker or Unit, never the raw upstream result.
      return result;
   }
}
