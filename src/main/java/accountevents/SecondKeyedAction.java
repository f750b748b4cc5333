/*
 * A RouteAction whose key is computed on each construction by CommonUtils.randomUuid from a
 * StringTable entry.
 */
package accountevents;

import app.util.CommonUtils;

import text.StringTable;

public final class SecondKeyedAction extends RouteAction {
    public SecondKeyedAction() {
        super(CommonUtils.randomUuid(StringTable.get(678)));
    }
}
