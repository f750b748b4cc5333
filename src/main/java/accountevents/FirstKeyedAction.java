/*
 * A RouteAction whose key is computed at each construction by CommonUtils.randomUuid from a
 * StringTable entry.
 */
package accountevents;

import app.util.CommonUtils;

import text.StringTable;

public final class FirstKeyedAction extends RouteAction {
    public FirstKeyedAction() {
        super(CommonUtils.randomUuid(StringTable.get(657)));
    }
}
