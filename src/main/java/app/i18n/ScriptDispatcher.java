/*
 * Sends execute-function requests through BroadcastManager, carrying either a target string under
 * "target" or a copied map under "target_object". executeTarget, executeFunctions and
 * executeNavEvents first render the target as a template through TemplateRenderer.
 * sendExecuteBroadcast sends its target unrendered, under an action read from the string table.
 */
package app.i18n;

import android.content.Context;
import android.content.Intent;

import broadcast.BroadcastManager;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ScriptDispatcher {
    public static void executeFunctions(List<String> functions) {
        // One empty model is shared by every function in the list; a null list sends nothing.
        RenderValues model = new RenderValues();
        Context context = PrireRoApplication.instance;
        if (functions != null) {
            for (String fn : functions) {
                executeTarget(model, context, fn);
            }
        }
    }

    public static void sendExecuteBroadcast(Context context, String target) {
        Intent intent = new Intent(StringTable.get(5539));
        intent.putExtra("target", target);
        BroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void executeTarget(RenderValues model, Context context, String target) {
        // A target that is empty or fails to render is replaced by TemplateRenderer's error
        // string, and the broadcast is still sent with that text.
        target = TemplateRenderer.renderTemplate(model, target);
        Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
        intent.putExtra("target", target);
        BroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void executeMapTarget(Map map) {
        Intent intent = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
        // Copying into a HashMap makes the extra Serializable whatever map type the caller passed.
        intent.putExtra("target_object", new HashMap(map));
        BroadcastManager.getInstance(PrireRoApplication.instance).sendBroadcast(intent);
    }

    /**
     * Executes the target of each event in {@code navEvents} that is of type {@code type}.
     * @param type if null, every event matches; else it <b>must</b> match the request type.
     */
    public static void executeNavEvents(List<NavEvent> navEvents, NavEvent.NavEventType type, RenderValues model, Context context) {
        // An empty list, like a null one, sends nothing.
        if (navEvents == null) { return; }
        for (NavEvent event : navEvents) {
            if (type != null && event.getType() != type) { continue; }
            //execute target
            executeTarget(model, context, event.getTarget());
        }
    }
}
