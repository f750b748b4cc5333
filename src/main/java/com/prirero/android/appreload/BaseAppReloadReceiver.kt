/*
 * Base receiver that passes each received broadcast to a subclass hook and offers helpers for
 * reading reload extras from that intent. Subclasses implement handleReloadIntent and call the
 * helpers on the same intent to detect a changed document, an in-app notification or a web view
 * notification and get its map payload.
 */
package com.prirero.android.appreload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class BaseAppReloadReceiver : BroadcastReceiver() {

    abstract fun handleReloadIntent(reloadIntent: Intent)

    override fun onReceive(context: Context, reloadIntent: Intent) = handleReloadIntent(reloadIntent)

    fun getChangedDocument(intent: Intent): HashMap<String, Any>? {
        var changedDocument: HashMap<String, Any>? = null
        val changedDocumentExtra = intent.getSerializableExtra("changed_doc")
        if (changedDocumentExtra != null) {
            // The extra must be a HashMap here, since a hard cast is used rather than the
            // null-returning safe cast used below.
            changedDocument = changedDocumentExtra as HashMap<String, Any>
        }

        return changedDocument
    }

    fun isDocumentChanged(reloadIntent: Intent): Boolean {
        // Only the presence of the id extra is checked, so this can be true even when the
        // changed_doc map is absent.
        val changedId = reloadIntent.getStringExtra("changed_doc_id")
        return changedId != null
    }

    /**
     * The intent action string serves as the notification name.
     */
    fun getInAppNotificationName(reloadIntent: Intent): String? = reloadIntent.action

    fun isInAppNotificationFired(reloadIntent: Intent): Boolean = reloadIntent.getSerializableExtra("data") != null

    /**
     * Null when the extra is missing or is not a HashMap.
     */
    fun getInAppNotificationData(reloadIntent: Intent) = reloadIntent.getSerializableExtra("data") as? HashMap<String, Any>

    fun isWebViewNotificationFired(reloadIntent: Intent): Boolean = reloadIntent.getSerializableExtra("webview:data") != null

    fun getWebViewNotificationData(reloadIntent: Intent) = reloadIntent.getSerializableExtra("webview:data") as? HashMap<String, Any>
}
