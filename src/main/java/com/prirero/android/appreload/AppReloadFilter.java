package com.prirero.android.appreload;

import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

import text.StringTable;

/**
 * An extension of the {@code IntentFilter} that encapsulates all of the BroadcastReceiver filter actions
 * that can trigger a reload of the webapp.
 */

public class AppReloadFilter extends IntentFilter {
    /**
     *
     * @param triggers - An {@code ReloadTriggers} object which contain all the possible actions that can trigger a webapp reload.
     */
    public AppReloadFilter(ReloadTriggers triggers) {
        // Each doc id, fp type and timer or in-app notice name becomes an action, so a broadcast
        // with any one of them matches.
        for (String s : triggers.getDocIds()) {
            addAction(s);
        }

        for (String s : triggers.getFpTypes()) {
            addAction(s);
        }

        for (String action : triggers.getTimersAndInAppNotices()) {
            addAction(action);
        }

        // An intent matches only if every category it carries is listed here; intents with no
        // category still match.
        addCategory(StringTable.get(1243));
    }
}
