/*
 * Runs follow-up work for an event once it is handed to onEvent. At most one branch runs, checked
 * in priority order: push, then message, then the render list. The three flags are not exclusive,
 * so a true isFromPush hides the other two.
 */
package app.lambdas;

import android.content.Intent;
import android.os.Bundle;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.services.gcm.content.MessageInfo;
import com.prirero.android.utils.RenderValues;

import app.i18n.NotificationPoster;
import app.i18n.ScriptDispatcher;
import app.i18n.PrireRoEventListener;
import app.network.interceptor.AppHelpers;

import text.StringTable;

import java.util.ArrayList;

public final class EventCallback implements PrireRoEventListener {
    public final boolean isFromPush;
    public final ArrayList renderIds;
    public final Intent intent;
    public final boolean sendRenders;
    public final boolean isMessage;
    public final AppScriptInfo scriptInfo;

    public EventCallback(boolean isFromPush, boolean isMessage, Intent intent, AppScriptInfo scriptInfo, boolean sendRenders, ArrayList renderIds) {
        this.isFromPush = isFromPush;
        this.isMessage = isMessage;
        this.intent = intent;
        this.scriptInfo = scriptInfo;
        this.sendRenders = sendRenders;
        this.renderIds = renderIds;
    }

    @Override
    public final void onEvent(PrireRoEvent event) {
        if (this.isFromPush) {
            AppHelpers.runPendingAppScript(event);
        } else if (this.isMessage) {
            // The message branch reads a serialized MessageInfo from the intent and runs the app
            // script under the name "message"; a missing extra is passed on as null.
            MessageInfo messageInfo = (MessageInfo)this.intent.getSerializableExtra(StringTable.get(2773));
            NotificationPoster.executeAppScript(this.scriptInfo, "message", messageInfo);
        } else if (this.sendRenders) {
            // This is an unchecked cast, so renderIds must hold Strings; each id runs with its own
            // fresh RenderValues against the application instance.
            for (String renderId : (ArrayList<String>) this.renderIds) {
                ScriptDispatcher.executeTarget(new RenderValues(), PrireRoApplication.instance, renderId);
            }
        }
        // Runs after whichever branch ran, and also when none matched.
        this.intent.putExtras(new Bundle());
    }
}
