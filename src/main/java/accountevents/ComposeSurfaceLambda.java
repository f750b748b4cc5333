/*
 * Renders an action button as composable content, wrapping a click callback supplied at
 * construction. The two variants differ only in the cached composable lambda they pass as the
 * button's first argument: EmptyContentCache for variant 0 and PlaceholderContentCache for any
 * other value. invoke unboxes the Number flag and delegates to render.
 */
package accountevents;

import androidx.compose.runtime.d_2;

import app.branding.ComposeStateFactory;

import graphics.PollAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeSurfaceLambda implements Function2 {
    public final int variant;
    public final Function0 content;

    public ComposeSurfaceLambda(int i, Function0 function0) {
        this.variant = i;
        this.content = function0;
    }

    public final void render(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                // When the low two bits of changed equal 2 and the composer's J() returns true,
                // Y() is called and no button is emitted. Otherwise the button is emitted.
                if ((changed & 3) == 2) {
                    d_2 composerImpl = (d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                // The stored content becomes the click callback. Both tint objects are built fresh
                // on every pass through here.
                ComposeStateFactory.ActionButton(EmptyContentCache.cachedLambda, new PollAction(PollAction.CONTENT_TINT), new PollAction(PollAction.CONTAINER_TINT), this.content, null, 0.0f, null, null, composer, 438, 240);
                return;
            default:
                if ((changed & 3) == 2) {
                    d_2 composerImpl2 = (d_2) composer;
                    if (composerImpl2.J()) {
                        composerImpl2.Y();
                        return;
                    }
                }
                ComposeStateFactory.ActionButton(PlaceholderContentCache.cachedLambda, new PollAction(PollAction.CONTENT_TINT), new PollAction(PollAction.CONTAINER_TINT), this.content, null, 0.0f, null, null, composer, 438, 240);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
