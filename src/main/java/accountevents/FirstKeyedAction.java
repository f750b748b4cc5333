package accountevents;

import app.util.Utf8;

import text.StringTable;

public final class FirstKeyedAction extends RouteAction {
    /**
     * The key comes from string table entry 657 through Utf8.randomUuid; callers never supply it.
     */
    public FirstKeyedAction() {
        super(Utf8.randomUuid(StringTable.get(657)));
    }
}
