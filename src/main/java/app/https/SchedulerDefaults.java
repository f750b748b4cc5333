/*
 * Holds a Kotlin Lazy that builds its value from g_2.d on first access and caches it afterwards.
 */
package app.https;

import com.belritra.datacapture.core.internal.module.https.belritra.client.g_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SchedulerDefaults {
  public static final Lazy dispatchers$delegate = LazyKt.lazy(g_2.d);
}
