/*
 * Replays one of two composables chosen by kind: kind 0 passes a list and an index to
 * MapMerger.itemList, and any other kind passes a PollAction to FormComponentsKt.colorField.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import app.branding.MapMerger;
import com.prirero.android.compose.formcomponents.FormComponentsKt;
import graphics.PollAction;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ListContentLambda implements Function2 {
    public final int kind;
    public final Object data;
    public final int index;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order; data must be a List for kind 0 and a
     * PollAction otherwise, which is checked only when invoke casts it.
     */
    public ListContentLambda(int index, int changedFlags, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        switch (this.kind) {
            case 0 :{
                List _list = (List) this.data;
                int _i = this.index;
                int changedFlags = this.changedFlags;
                Composer composer = (Composer) composeHelper;
                ((Integer) changed).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                MapMerger.itemList(_list, _i, composer, flags);
                return Unit.INSTANCE;
            }
            default :{
                PollAction response = (PollAction) this.data;
                // In this branch the index field holds the changed flags and the changedFlags
                // field is forwarded as colorField's last argument; index 4 and changedFlags 2
                // give updateChangedFlags(5) and 2.
                int changedFlags = this.index;
                int changedFlags2 = this.changedFlags;
                Composer composer2 = (Composer) composeHelper;
                ((Integer) changed).intValue();
                int flags = ComposeUtils.updateChangedFlags(changedFlags | 1);
                FormComponentsKt.colorField(response, composer2, flags, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
