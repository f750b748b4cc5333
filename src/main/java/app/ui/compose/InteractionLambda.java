/*
 * A single Function2 class that replays one of four composables, chosen by kind. Kind 0 redraws a
 * page title through CursorUtil.pageTitle; kinds 1, 2 and any other value hand the stored fields
 * to ClapsKt.recomposeClaps, ViewersKt.recomposeViewers and ViewersKt.recomposeParticipant. The
 * content and state fields are untyped, so their real types depend on kind.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import com.prirero.android.ui.livestream.compose.composables.ClapsKt;
import com.prirero.android.ui.livestream.compose.composables.ViewersKt;
import com.prirero.android.ui.livestream.model.Participant;
import com.prirero.android.ui.livestream.state.InteractionUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import app.camera8.CursorUtil;
import androidx.compose.runtime.Composer;

public final class InteractionLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object content;
    public final boolean active;
    public final Object state;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Always sets kind 0, so content must be the title text and state a ColorPalette.
     */
    public InteractionLambda(String text, boolean liked, ColorPalette colorPalette, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.content = text;
        this.active = liked;
        this.state = colorPalette;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Types are not checked here: kind 1 needs a String and a LifecycleOwner, kind 2 an
     * InteractionUiState and a Function1, any other nonzero kind a Participant and a Function1. A
     * mismatch only fails as a ClassCastException when invoke runs.
     */
    public InteractionLambda(Modifier modifier, Object ownerId, boolean isDark, Object state, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = ownerId;
        this.active = isDark;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        int kind = this.kind;
        Object state = this.state;
        Object content = this.content;
        switch (kind) {
            case 0 :{
                String s = (String) content;
                boolean active = this.active;
                ColorPalette palette = (ColorPalette) state;
                Modifier modifier = this.modifier;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) composeHelper;
                ((Integer) changed).intValue();
                // Only this branch sets bit 0 and runs updateChangedFlags itself; the other
                // branches pass the raw flags and the boxed changed value to their helpers.
                CursorUtil.pageTitle(s, active, palette, modifier, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1 :
                return ClapsKt.recomposeClaps(this.modifier, (String) content, this.active, (androidx.lifecycle.LifecycleOwner) state, this.changedFlags, this.defaultFlags, (Composer) composeHelper, (Integer) changed);
            case 2 :
                return ViewersKt.recomposeViewers(this.modifier, (InteractionUiState) content, this.active, (Function1) state, this.changedFlags, this.defaultFlags, (Composer) composeHelper, (Integer) changed);
            // Any kind other than 0, 1 or 2 lands here.
            default :
                return ViewersKt.recomposeParticipant(this.modifier, (Participant) content, this.active, (Function1) state, this.changedFlags, this.defaultFlags, (Composer) composeHelper, (Integer) changed);
        }
    }
}
