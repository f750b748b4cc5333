/*
 * Composable body for the scanner content that receives the composer and a changed-flags int. It
 * either skips its group or emits ButtonComposables.Content, and returns Unit either way.
 */
package app.scanner;

import androidx.compose.runtime.ComposerImpl;

import app.common.ButtonComposables;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScannerContentLambda implements Function2 {
    public static final ScannerContentLambda instance = new ScannerContentLambda();

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        // nothing changed and the composer may skip: skip the group
        if ((((Number) obj2).intValue() & 0x3) == 0x2 && ((ComposerImpl) composer).getSkipping()) {
            final ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.skipToGroupEnd();
        } else {
            // Flags 0 draw every time. Flags 6 give 6 & 3 = 2, so the group is skipped instead
            // when the composer is skipping. Content gets 0 as its own flags.
            ButtonComposables.Content(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
