package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import com.prirero.android.utils.Logger2;

import text.StringTable;

import timber.log.Timber;

/**
 * Reads the incoming intent's data URI and, for the app's schemes, turns the URI authority into an
 * intent type.
 */
public class PrireRoIntent extends Intent {
    public Uri uri;
    public PrireRoIntentType intentType;
    public boolean prireRoScheme;


    /**
     * Only the data URI is read from the passed intent. uri, intentType and prireRoScheme keep
     * their defaults (null, null, false) when the intent or its data is null or parsing throws.
     */
    public PrireRoIntent(Intent intent) {
        if(intent != null && intent.getData() != null){
            try {
                uri = Uri.parse(intent.getData().toString());

                // Either the table scheme or the literal "prirero" marks a link as the app's own.
                // Any other scheme leaves intentType null.
                if(StringTable.get(2391).equals(uri.getScheme()) || "prirero".equals(uri.getScheme())){
                    prireRoScheme = true;
                    resolveIntentType();
                }
            } catch (Exception ex) {
                // logging is serialized on the Logger2 class
                synchronized (Logger2.class) {
                    Timber.tag("PrireRoIntent").d(ex, "Unable to parse activation code from intent data");
                }
            }
        }
    }

    public final void resolveIntentType() {
        String authority = uri.getAuthority();

        if(authority == null)
            return;

        switch (authority) {
            case "act":
                intentType = PrireRoIntentType.ACTIVATION;
                break;
            case "resetAppLock":
                intentType = PrireRoIntentType.RESET_APP_LOCK;
                break;
            case "resetLock":
                intentType = PrireRoIntentType.RESET_EVENT_LOCK;
                break;
            case "invite":
                intentType = PrireRoIntentType.INVITATION;
                break;
            case "password-reset":
                intentType = PrireRoIntentType.PASSWORD_RECOVERY;
                break;
            case "shortlink":
                intentType = PrireRoIntentType.SHORTLINK;
                break;
            default:
                intentType = PrireRoIntentType.UNKNOW;
                break;
        }

    }

    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        SHORTLINK,
        UNKNOW
    }
}
