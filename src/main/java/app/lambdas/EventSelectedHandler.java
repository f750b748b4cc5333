/*
 * Kotlin callback that receives the event looked up for a pair of ids and decides where to
 * navigate. With no event it logs the ids and opens the event list. Otherwise it sets two shared
 * flags, registers an EventCallback with the app helper, and moves to the sync screen when a
 * different event is active. The constructor flags reach EventCallback under other names:
 * forceFlag becomes isFromPush, showMenu becomes isMessage and trackingEnabled becomes
 * sendRenders.
 */
package app.lambdas;

import android.content.Intent;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.events.eventlist.presentation.EventListFragment;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.models.AppScriptInfo;

import app.i18n.ConsumableFlags;
import app.services.AppContainer;

import text.StringTable;

import timber.log.Timber;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventSelectedHandler implements Function1 {
    public final String secondId;
    public final String firstId;
    public final ArrayList renders;
    public final boolean forceFlag;
    public final Intent intent;
    public final AppScriptInfo scriptInfo;
    public final boolean fromPush;
    public final boolean showMenu;
    public final PrireRoActivity activity;
    public final boolean trackingEnabled;

    public EventSelectedHandler(PrireRoActivity activity, String firstId, String secondId, boolean fromPush, boolean showMenu, boolean forceFlag, Intent intent, AppScriptInfo scriptInfo, boolean trackingEnabled, ArrayList renders) {
        this.activity = activity;
        this.firstId = firstId;
        this.secondId = secondId;
        this.fromPush = fromPush;
        this.showMenu = showMenu;
        this.forceFlag = forceFlag;
        this.intent = intent;
        this.scriptInfo = scriptInfo;
        this.trackingEnabled = trackingEnabled;
        this.renders = renders;
    }

    @Override
    public final Object invoke(Object arg) {
        PrireRoEvent event = (PrireRoEvent)arg;
        PrireRoActivity activity = this.activity;
        boolean openedExternally = false;
        Unit unit;
        // A null event means the lookup found nothing; the log line joins the ids as
        // firstId/secondId.
        if (event == null) {
            Timber.i(new StringBuilder(StringTable.get(2761)).append(this.firstId).append('/').append(this.secondId).toString());
            activity.navController.navigate(EventListFragment.navDirection());
            unit = Unit.INSTANCE;
        } else {
            // openedExternally is true when fromPush or showMenu is set, and both shared flags
            // receive that same value.
            if (this.fromPush || this.showMenu) {
                openedExternally = true;
            }
            ConsumableFlags.consumable.set(openedExternally);
            ConsumableFlags.loaded.set(openedExternally);
            AppContainer.appHelperProvider().whenEventAvailable(event, new EventCallback(this.forceFlag, this.showMenu, this.intent, this.scriptInfo, this.trackingEnabled, this.renders));
            // Switch to the selected event when another event is currently active.
            if (AppContainer.domainManagerProvider().hasActiveEvent() && !event.getAppEIDPID().equals(AppContainer.domainManagerProvider().getActiveEvent().getAppEIDPID())) {
                // Events are compared by getAppEIDPID. With no active event nothing navigates,
                // because hasActiveEvent is checked before getActiveEvent is called. The sync
                // target gets the event's activation code, eid and pid, with no SyncParams and
                // without the default nav options.
                activity.navController.navigate(SyncFragment.syncFragmentDirections(event.getActCode(), event.getEid(), event.getPid(), null,
                        null, false));
            }
            unit = Unit.INSTANCE;
        }
        // Both branches return Unit.INSTANCE, because a Function1 called from Kotlin must return a
        // value.
        return unit;
    }
}
