/*
 * Builds an in-app notification from this function's parameters and sends it as a local broadcast.
 * Text and colors come from fixed keys with defaults, and an optional "action" map becomes an
 * AppScriptInfo wrapped in an InAppAction. Content, style, action and whole-second duration travel
 * in one bundle on an intent with the IN_APP_NOTIFICATION_ACTION action string. The script runs
 * only when the action is invoked, through executeAppScript.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import app.services.AppContainer

class ShowInAppMessageFunction : PrireRoFunction() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(fragment: Fragment) {
        if (parameters == null)
            return
        // Each text or color that is missing or not a String becomes an empty string.
        val actionTitle = parameters["action_title"] as? String ?: ""
        val actionTitleColor = parameters["action_title_color"] as? String ?: ""
        val actionBackgroundColor = parameters["action_background_color"] as? String ?: ""
        val action = parameters["action"] as? Map<String, Any>
        // "method" wins over "type"; with no action map both are absent and the path is "".
        val type = (action?.get("method") as? String) ?: (action?.get("type") as? String) ?: ""
        val params = action?.get("params") as? Map<String, Any?>
        val appScriptInfo: AppScriptInfo = AppScriptInfo.fromPathAndParams(type, params)
        // The lambda captures appScriptInfo, so the script runs only when the notification action
        // fires, not here.
        val inAppAction = InAppAction({ executeAppScript(appScriptInfo) })
        val title = parameters["title"] as? String ?: ""
        val body = parameters["body"] as? String ?: ""
        // Missing colors default to a fixed green background and white text.
        val backgroundColor = parameters["background_color"] as? String ?: "#1F9449"
        val textColor = parameters["text_color"] as? String ?: "#FFFFFF"
        // Any number is accepted; a missing value falls back to 5. toInt truncates, so 3.7
        // gives 3.
        val duration: Number = parameters["duration"] as? Number ?: 5
        val data = InAppNotificationContent(title, body, actionTitle)
        val style = InAppNotificationStyle(
            null,
            "",
            textColor,
            backgroundColor,
            actionTitleColor,
            actionBackgroundColor
        )
        // Duration is stored as an Int, so a receiver reads a whole number.
        val bundle = bundleOf(
            "data" to data,
            "notification_style" to style,
            "notification_action" to inAppAction,
            "notification_duration" to duration.toInt()
        )
        // A receiver must register for exactly this action string to get the message.
        val broadcastIntent = Intent("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION")
        broadcastIntent.putExtras(bundle)
        AppContainer.localBroadcasterProvider().send(broadcastIntent)
    }

    companion object {
        /** The message's action: runs its app script. */
        @JvmStatic
        fun executeAppScript(appScriptInfo: AppScriptInfo) =
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(appScriptInfo)
    }
}
