/*
 * Callback for a loaded data source. Implementers supply onSourceLoaded, which receives rows as
 * key-value maps, while both error callbacks default to doing nothing.
 */
package com.prirero.android.models.ds;

import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface SourceConsumer {
    String TAG = "SourceConsumer";

    default void onError() {
    }

    /**
     * Delegates to onError() by default, so overriding only the no-argument form also handles
     * errors that carry a Throwable.
     */
    default void onError(Throwable err) {
        onError();
    }

    void onSourceLoaded(List<Map<String, Object>> list);
}
