/*
 * Composable body that either calls e0_2.a with a painter for the scan_icon drawable and a
 * StringTable string, or skips to the group end, returning Unit each time.
 */
package app.activation.compose;

import androidx.compose.runtime.ComposerImpl;


import com.jnj.prirero.events.R;

import graphics.PollAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import text.StringTable;

public final class ScanIconLambda implements Function2 {
    public final static ScanIconLambda INSTANCE = new ScanIconLambda();

    @Override public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        int $changed = ((Number)p2).intValue();
        // Short-circuiting makes the ComposerImpl cast only when the low two bits equal 2, so mask
        // 3 goes straight to the call and mask 2 with a skipping composer jumps to the group end.
        if (($changed&3)!=2||!((ComposerImpl)$composer).getSkipping()) {
            androidx.compose.material.e0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.scan_icon, $composer, 6), StringTable.get(5231), null, PollAction.tint, $composer, 3120, 4);
        } else {
            ComposerImpl composerImpl = (ComposerImpl)($composer);
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
