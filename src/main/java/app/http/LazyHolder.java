package app.http;

import com.belritra.datacapture.core.internal.module.https.belritra.P;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds a lazily created value.
 */
public abstract class LazyHolder {

    /**
     * Built on first access; Kotlin's default lazy mode synchronizes creation across threads.
     */
    public static final Lazy lazyValue = LazyKt.lazy(P.d);

}
