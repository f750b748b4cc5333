/*
 * Holds the arguments for either the landing footer or a web view composable and replays them as a
 * Function2 of composer and changed value. Id 0 hands everything to the fragment's footer method
 * and returns its result. Any other id calls the web view composable and returns Unit.
 */
package app.activation.compose;

import app.branding.ComposeUtils;

import app.ui.compose.PrireRoWebViewKt;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;
import com.prirero.android.ui.elements.PrireRoWebView;
import com.prirero.android.ui.webview.WebViewUiState;
import com.prirero.android.ui.webview.WebViewViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import theme.ContentColors;

public final class WebViewLambda implements Function2 {

    /**
     * Typed as Function so one field serves both branches: id 0 casts the callbacks to Function0,
     * the other branch to Function1.
     */
    public final Function callback1;
    public final Function callback2;
    public final Object target;
    public final ContentColors colors;
    public final Object arg1;
    public final Object arg2;
    public final int changed;
    public final int extra;
    public final int id;

    public WebViewLambda(Object target, ContentColors colors, Object arg1, Object arg2, Function callback1, Function callback2, int changed, int extra, int id) {
        this.id = id;
        this.target = target;
        this.colors = colors;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.changed = changed;
        this.extra = extra;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        Unit result = Unit.INSTANCE;
        int id = this.id;
        switch (id) {
            // This branch passes the raw mask plus extra and p2; the web view branch instead
            // applies updateChangedFlags to changed|1, so 6 becomes 7, and ignores p2.
            case 0: return LandingPageFragment.footerViewLambda((LandingPageFragment)this.target, this.colors, (FooterState)this.arg1, (Function0)this.arg2, (Function0)this.callback1, (Function0)this.callback2, this.changed, this.extra, composer, (Integer)p2);
            default:
                PrireRoWebViewKt.PrireRoWebView((PrireRoWebView)this.target, this.colors, (WebViewViewModel)this.arg1, (WebViewUiState.PrireRoWebView)this.arg2, (Function1)this.callback1, (Function1)this.callback2, composer, ComposeUtils.updateChangedFlags(this.changed|1), this.extra);
                return result;
        }
    }
}
