/*
 * Draws a navigation bar action's icon as a fixed-size, tinted image for a composer. The
 * constructor keeps the action, palette, painter and a kind. invoke unboxes the changed Number and
 * calls render. render takes the same path for every kind, except for its replaceable-group key
 * and the id given to RememberedCallbacks.create: 3 for kind 0 and 9 otherwise. The image carries
 * the action's title and, via e_2.l, its path, and is tinted with the palette's onBlue color.
 */
package app.ui.compose2;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.prirero.android.models.actions.NavigationBarAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationBarActionItem implements Function2 {
    public final int kind;
    public final NavigationBarAction action;
    public final app.ui.compose.ColorPalette palette;
    /**
     * An AsyncImagePainter, passed to c_2.b as the first argument on each render.
     */
    public final coil.compose.AsyncImagePainter imageLoader;

    public NavigationBarActionItem(NavigationBarAction navigationBarAction, app.ui.compose.ColorPalette colorPalette, coil.compose.AsyncImagePainter painter, int kind) {
        this.kind = kind;
        this.action = navigationBarAction;
        this.palette = colorPalette;
        this.imageLoader = painter;
    }

    // Draws the action's icon as a 24x24 image tinted with the palette color
    public final void render(runtime.Composer composer, int changed) {
        // The filter factory, the empty marker and the base modifier are read once up front and
        // shared by both branches.
        graphics.BlendFilterFactory filterFactory = graphics.BlendFilterFactory.INSTANCE;
        slots.EmptyMarker emptyMarker = composition.CompositionDefaults.EMPTY;
        app.search.ui.BaseContentColors base = app.search.ui.BaseContentColors.INSTANCE;
        switch (this.kind) {
            case 0: {
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer skipComposer = (androidx.compose.runtime.Composer) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                float size = 24;
                // The value 24 is passed to both u_2.h and u_2.q, applied one after the other to
                // the base ContentColors.
                app.search.ui.ContentColors sized = androidx.compose.foundation.layout.u_2.q(androidx.compose.foundation.layout.u_2.h(base, size), size);
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceableGroup(-803001104);
                Object remembered = composerImpl.rememberedValue();
                // A remembered value is reused when present. Only when the slot holds the empty
                // marker is a new semantics block built with RememberedCallbacks.create using id
                // 3.
                Function1 semanticsBlock = (Function1) (remembered == emptyMarker ? callbacks.RememberedCallbacks.create(3, composerImpl) : remembered);
                composerImpl.endReplaceableGroup();
                // The sized modifier is wrapped by withSemantics with false as its boolean
                // argument, then passed to e_2.l together with the action's path.
                app.search.ui.ContentColors tagged = androidx.compose.ui.platform.e_2.l(semantics.SemanticsModifiers.withSemantics(sized, false, semanticsBlock), action.getPath());
                String title = action.getTitle();
                long tint = palette.onBlue;
                // On API 29 and above, the tint and the value 5 go straight to the factory. Older
                // releases build a PorterDuffColorFilter, whose constructor needs a color int and
                // a PorterDuff.Mode; b_2.x and b_2.A supply these from the same two values. In
                // both cases ColorFilter2 also keeps tint and 5.
                graphics.ColorFilter2 colorFilter = new graphics.ColorFilter2(tint, 5, Build.VERSION.SDK_INT >= 29 ? filterFactory.create(tint, 5) : new PorterDuffColorFilter(androidx.compose.ui.graphics.b_2.x(tint), androidx.compose.ui.graphics.b_2.A(5)));
                androidx.compose.foundation.c_2.b(imageLoader, title, tagged, null, null, 0.0f, colorFilter, composerImpl, 0, 56);
                return;
            }
            // Every kind other than 0 lands here. The steps match kind 0 apart from the group key
            // and callback id 9.
            default: {
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer skipComposer = (androidx.compose.runtime.Composer) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                float size = 24;
                app.search.ui.ContentColors sized = androidx.compose.foundation.layout.u_2.q(androidx.compose.foundation.layout.u_2.h(base, size), size);
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceableGroup(-139332613);
                Object remembered = composerImpl.rememberedValue();
                Function1 semanticsBlock = (Function1) (remembered == emptyMarker ? callbacks.RememberedCallbacks.create(9, composerImpl) : remembered);
                composerImpl.endReplaceableGroup();
                app.search.ui.ContentColors tagged = androidx.compose.ui.platform.e_2.l(semantics.SemanticsModifiers.withSemantics(sized, false, semanticsBlock), action.getPath());
                String title = action.getTitle();
                long tint = palette.onBlue;
                graphics.ColorFilter2 colorFilter = new graphics.ColorFilter2(tint, 5, Build.VERSION.SDK_INT >= 29 ? filterFactory.create(tint, 5) : new PorterDuffColorFilter(androidx.compose.ui.graphics.b_2.x(tint), androidx.compose.ui.graphics.b_2.A(5)));
                androidx.compose.foundation.c_2.b(imageLoader, title, tagged, null, null, 0.0f, colorFilter, composerImpl, 0, 56);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                render((runtime.Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                render((runtime.Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }
}
