/*
 * Invokes the stored callback with a string table key and the link's action, returning true for
 * every type value.
 */
package app.compose.lambdas;

import text.StringTable;

import feed.blocks.FeedLink;

import com.prirero.android.models.AppScriptInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes a fixed key and the link's action to a callback.
 */
public final class KeyedAction implements Function0 {

    public final int type;
    public final Function2 callback;
    public final FeedLink source;

    public KeyedAction(final Function2 callback, FeedLink source, final int type) {
        this.type = type;
        this.callback = callback;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Function2 psgCallback = this.callback;
        // The key is the same table string for every instance; it is fetched on each invocation,
        // before the type switch.
        String key = StringTable.get(2078);

        switch (this.type) {
            case 0: {
                // All three branches are identical, so type 0, type 1 and any other value behave
                // alike.
                AppScriptInfo action = this.source.getAction();
                psgCallback.invoke(key, action);
                return Boolean.TRUE;
            }
            case 1: {
                AppScriptInfo action = this.source.getAction();
                psgCallback.invoke(key, action);
                return Boolean.TRUE;
            }
            default: {
                AppScriptInfo action = this.source.getAction();
                psgCallback.invoke(key, action);
                return Boolean.TRUE;
            }
        }
    }
}
