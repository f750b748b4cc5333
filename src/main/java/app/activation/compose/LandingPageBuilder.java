/*
 * Packages the arguments of one of three composable calls and replays them as a Function2 taking a
 * composer and an Integer. Each constructor fixes the id that invoke switches on: 0 for the
 * landing content, 1 for a call into androidx.camera.core.e_2, 2 for the navigation action
 * buttons. The meaning of target, arg and flag depends on that id.
 */
package app.activation.compose;

import app.branding.ComposeUtils;
import app.branding.ViewUtils;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import theme.ContentColors;

public final class LandingPageBuilder implements Function2 {

    public final boolean flag;
    public final Object target;
    public final Object arg;
    public final int changed;
    public final int extra;
    public final int id;

    /**
     * Selects id 0; flag carries shouldShowLoader and target the fragment.
     */
    public LandingPageBuilder(LandingPageFragment fragment, ContentColors colors, boolean shouldShowLoader, int changed, int extra) {
        this.id = 0;
        this.target = fragment;
        this.arg = colors;
        this.flag = shouldShowLoader;
        this.changed = changed;
        this.extra = extra;
    }

    @Override 
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changed = this.changed;
        int id = this.id;
        Object target = this.target;
        Object arg = this.arg;
        switch (id) {
            // Only this branch forwards p2 and the raw stored mask; the others ignore p2 and pass
            // changed|1 through updateChangedFlags, so a stored 4 becomes 5 first.
            case 0: return LandingPageFragment.contentLambda((LandingPageFragment)target, (ContentColors)arg, this.flag, changed, this.extra, composer, (Integer)p2);
            case 1: {
                // Here extra follows the composer, while in the default branch it comes after the
                // updated mask, so the two call shapes are not interchangeable.
                androidx.camera.core.e_2.y((String)target, this.flag, (Function0)arg, ComposeUtils.updateChangedFlags(changed|1), composer, this.extra);
                return Unit.INSTANCE;
            }
            // Only the three constructors set id, to 0, 1 or 2, so this branch runs exactly for
            // the ArrayList constructor.
            default: {
                ViewUtils.NavigationActionButtons((ArrayList)target, this.flag, (Function1)arg, composer, ComposeUtils.updateChangedFlags(changed|1), this.extra);
                return Unit.INSTANCE;
            }
        }
    }

    public LandingPageBuilder(boolean flag, String text, Function0 onClick, int changed, int extra) {
        this.id = 1;
        this.flag = flag;
        this.target = text;
        this.arg = onClick;
        this.changed = changed;
        this.extra = extra;
    }

    public LandingPageBuilder(ArrayList items, boolean flag, Function1 onClick, int changed, int extra) {
        this.id = 2;
        this.target = items;
        this.flag = flag;
        this.arg = onClick;
        this.changed = changed;
        this.extra = extra;
    }

}
