/*
 * Routes one composable invocation to one of ten targets chosen by type, using the stored id as
 * the changed-flags source. Values 0 through 8 select distinct targets; any other value, including
 * negatives, falls to the default branch. The first argument must be a Composer and the second an
 * Integer, or the casts throw.
 */
package app.compose.lambdas;

import com.prirero.android.leads.details.presentation.composables.CompleteProfileTabKt;
import com.prirero.android.leads.details.presentation.composables.LeadHeaderKt;
import com.prirero.android.ui.livestream.compose.LoadingScreenKt;
import com.prirero.android.universalcapture.ui.CaptureScreenKt;

import app.branding.AnalyticsTracker;
import app.branding.ComposeUtils;
import app.branding.StaticContent;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that pass their stored flags on to the composable selected by type.
 */
public final class LazyComposableRouter implements Function2 {

    public final int type;
    /**
     * This is the stored flags value. Direct calls pass it with its lowest bit set, while helper
     * calls receive it unchanged.
     */
    public final int id;

    /**
     * Constructor for the composable lambdas.
     *
     * @param type The composable to invoke.
     */
    public LazyComposableRouter(final int id, final int type) {
        this.type = type;
        this.id = id;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.type) {
            case 0: {
                // This calls the composable directly. The incoming changed Integer is only cast,
                // and the stored id with bit 0 set goes through ComposeUtils.updateChangedFlags;
                // for example, id 4 becomes 5 and id 5 stays 5.
                Composer specEffectResult = (Composer) composer;
                ((Integer) changed).intValue();
                AnalyticsTracker.content(specEffectResult, ComposeUtils.updateChangedFlags(this.id | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Each helper case returns whatever its helper returns, and receives the raw id,
                // the composer and the incoming changed value untouched.
                return CompleteProfileTabKt.invokeEmptyState(this.id, (Composer) composer, (Integer) changed);
            }
            case 2: {
                return CompleteProfileTabKt.invokeNoOCRPreview(this.id, (Composer) composer, (Integer) changed);
            }
            case 3: {
                return CompleteProfileTabKt.invokeOCRPreview(this.id, (Composer) composer, (Integer) changed);
            }
            case 4: {
                return CompleteProfileTabKt.invokeEmptyStatePreview(this.id, (Composer) composer, (Integer) changed);
            }
            case 5: {
                return LeadHeaderKt.previewLambda(this.id, (Composer) composer, (Integer) changed);
            }
            case 6: {
                return LeadHeaderKt.previewDraftLambda(this.id, (Composer) composer, (Integer) changed);
            }
            case 7: {
                Composer specEffectResult = (Composer) composer;
                ((Integer) changed).intValue();
                StaticContent.content(specEffectResult, ComposeUtils.updateChangedFlags(this.id | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                return LoadingScreenKt.invokeLoadingScreen(this.id, (Composer) composer, (Integer) changed);
            }
            default: {
                // This branch is reached for type 9 and every other unlisted value.
                Composer composer1 = (Composer) composer;
                ((Integer) changed).intValue();
                CaptureScreenKt.OcrNotSupportedMessage(composer1, ComposeUtils.updateChangedFlags(this.id | 1));
                return Unit.INSTANCE;
            }

        }
    }
}
