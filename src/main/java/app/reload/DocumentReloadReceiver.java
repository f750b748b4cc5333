/*
 * Sorts reload intents into four cases: a document change, an in-app notification, a web view
 * notification, or a plain notify. Each case is passed to its own callback.
 */
package app.reload;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class DocumentReloadReceiver extends BaseAppReloadReceiver {
    public abstract void onDocumentChanged(HashMap<String, Object> hashMap);

    @Override // com.prirero.android.appreload.BaseAppReloadReceiver
    public void handleReloadIntent(Intent intent) {
        // The checks run in this order, so an intent that matches more than one case reaches only
        // the first matching callback.
        if (isDocumentChanged(intent)) {
            onDocumentChanged(getChangedDocument(intent));
        } else if (isInAppNotificationFired(intent)) {
            onNotificationData(getInAppNotificationName(intent), getInAppNotificationData(intent));
        } else if (isWebViewNotificationFired(intent)) {
            // Web view notifications use the same name getter as in-app ones and differ only in
            // the data getter.
            onNotificationData(getInAppNotificationName(intent), getWebViewNotificationData(intent));
        } else {
            onNotify();
        }
    }

    /**
     * Does nothing by default, so a subclass that ignores notification data does not need to
     * override it.
     */
    public void onNotificationData(String str, HashMap<String, Object> hashMap) {
    }

    public abstract void onNotify();
}
