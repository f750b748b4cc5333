/*
 * The boolean passed by the native side is ignored, and kind only picks how target is run.
 */
package app.scan;

import com.belritra.datacapture.core.internal.sdk.common.async.NativeBoolCallable;

import kotlin.jvm.functions.Function0;

import app.scan2.AdapterHolder;

/** Runs a retained callback when the native bool callback fires. */
public final class BoolCallbackAdapter extends NativeBoolCallable {
  public final int kind;
  public final Object target;

  public BoolCallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run(boolean data) {
    switch (kind) {
      // Kind 0 expects an AdapterHolder whose callback is a Function0. Any other kind casts target
      // to Runnable, so a mismatched target throws ClassCastException.
      case 0 -> ((Function0) ((AdapterHolder) target).callback).invoke();
      default -> ((Runnable) target).run();
    }
  }
}
