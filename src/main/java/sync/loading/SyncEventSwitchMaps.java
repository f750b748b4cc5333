/*
 * Builds enum lookup tables for switches: each slot at an enum constant's ordinal holds a small
 * case number, so a switch can use dense case labels. The sync event table maps START_ACTIVATION
 * through UNKNOWN to 1 through 6, and any slot not set stays 0.
 */
package sync.loading;

import com.prirero.android.fragments.sync.data.SyncEventType;
import com.prirero.android.modules.watermark.WatermarkViewModel;

public abstract class SyncEventSwitchMaps {
    public static final int[] $SwitchMap$com$prirero$android$fragments$sync$data$SyncEventType;

    static {
        int[] syncEventTypes = new int[SyncEventType.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, which is swallowed. That slot stays 0 while the other mappings still
        // load.
        try {
            syncEventTypes[SyncEventType.START_ACTIVATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            syncEventTypes[SyncEventType.EVENT_LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            syncEventTypes[SyncEventType.EVENT_LOADING_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            syncEventTypes[SyncEventType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            syncEventTypes[SyncEventType.OFFLINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            syncEventTypes[SyncEventType.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prirero$android$fragments$sync$data$SyncEventType = syncEventTypes;
        // The watermark table is filled at fixed positions 0 and 1, not through ordinal lookups.
        int[] watermarkStates = new int[WatermarkViewModel.WatermarkState.values().length];
        try {
            watermarkStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WatermarkViewModel.WatermarkState visibleState = WatermarkViewModel.WatermarkState.VISIBLE;
            watermarkStates[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
