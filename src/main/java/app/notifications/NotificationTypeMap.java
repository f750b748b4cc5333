/*
 * Builds an int table once, when the class loads. The table has one slot per NotificationType
 * constant and maps ordinals 0 to 4 onto case numbers 1 to 5; for example, ordinal 2 maps to 3.
 */
package app.notifications;

import com.prirero.android.services.gcm.NotificationType;

public abstract class NotificationTypeMap {

    public static final int[] $SwitchMap$com$prirero$android$services$gcm$NotificationType;

    static {
        // Any slot past index 4 keeps its default of 0, which matches no numbered case.
        int[] map = new int[NotificationType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$prirero$android$services$gcm$NotificationType = map;
    }
}
