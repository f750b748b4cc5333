/*
 * Packs several click and back-press handlers into one Function0, chosen by kind, with four
 * untyped arguments cast to the types each branch needs. Kind 0 clears or toggles the event list
 * search, and kind 1 closes a contextual menu and runs its action. Kinds 2 and 3 open media from a
 * URL or fall back to a fullscreen image. Any other kind forwards to
 * UniversalCaptureContent.onBackPressed. The arguments must match the types the kind expects, or
 * invoke throws ClassCastException.
 */
package app.eventlist.state;

import activation.accountlogin.ScreenContentLambda;

import android.view.View;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.events.eventlist.presentation.EventListFragment;
import com.prirero.android.helpers.ActivityFinder;
import com.prirero.android.helpers.ContentHelper;
import com.prirero.android.universalcapture.ui.container.UniversalCaptureContent;
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment;

import app.feed.elements.ContextualMenuElement;
import app.feed.elements.FeedCard;
import app.feed.elements.ScriptActionRef;

import feedtabs.HomeFeedTabState;
import feedtabs.TabStateController;

import feedui.CardDefaults;
import feedui.MenuDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.livestream.SingletonHolder;

import runtime.MutableStateHolder;
import runtime.StateHolder;

import sheets.SheetHost;

import text.StringTable;

public final class EventListClickAction implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 3 uses the back-press branch.
     */
    public final int kind;
    /**
     * What each param means depends on kind. It is cast only when invoke runs, so a mismatched
     * argument fails then, not at construction.
     */
    public final Object param_0;
    public final Object param_1;
    public final Object param_2;
    public final Object param_3;

    public EventListClickAction(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.param_0 = obj;
        this.param_1 = obj2;
        this.param_2 = obj3;
        this.param_3 = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EventListFragment fragment = (EventListFragment) this.param_0;
                HomeFeedTabState tabState = (HomeFeedTabState) this.param_1;
                StateHolder queryText = (StateHolder) this.param_2;
                MutableStateHolder visibilityState = (MutableStateHolder) this.param_3;
                // A non-empty query is replaced through onSearchTextChanged with a fixed table
                // string instead of toggling visibility. The query state must hold a non-null
                // String.
                if (((String) queryText.getValue()).length() > 0) {
                    fragment.getViewModel().onSearchTextChanged(StringTable.get(3621));
                } else {
                    // Tab state is optional; when it is absent, only the visibility toggle runs.
                    if (tabState != null) {
                        ((TabStateController) tabState).dismiss();
                    }
                    // Flips the stored boolean, so two clicks with an empty query bring it back to
                    // its first value.
                    visibilityState.setValue(!ScreenContentLambda.readBooleanValue(visibilityState));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 function = (Function2) this.param_0;
                ContextualMenuElement element = (ContextualMenuElement) this.param_1;
                ScriptActionRef actionRef = (ScriptActionRef) this.param_2;
                MutableStateHolder menuState = (MutableStateHolder) this.param_3;
                int defaultFlags = MenuDefaults.defaultFlags;
                // The menu is closed before the callback runs, so the callback sees it already
                // hidden.
                menuState.setValue(Boolean.FALSE);
                // The callback receives the element id and the chosen action, in that order.
                function.invoke(element.elementId, actionRef.action);
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) this.param_0;
                String url = (String) this.param_1;
                String title = (String) this.param_2;
                coil.compose.AsyncImagePainter painter = (coil.compose.AsyncImagePainter) this.param_3;
                // If no activity is found from the view, nothing opens.
                PrireRoActivity activity = ActivityFinder.findPrireRoActivity(view);
                if (activity != null) {
                    // A null or empty URL selects the fullscreen image built from the painter's
                    // value. Any other URL is parsed and opened in the player with the title.
                    if (!(url == null || url.length() == 0)) {
                        ContentHelper.openPlayer(activity, title, SingletonHolder.parseUrl(url));
                    } else {
                        ContentHelper.openFullscreenImage(view, painter.j().b.toString());
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                FeedCard card = (FeedCard) this.param_0;
                PrireRoActivity activity = (PrireRoActivity) this.param_1;
                View view = (View) this.param_2;
                coil.compose.AsyncImagePainter painter = (coil.compose.AsyncImagePainter) this.param_3;
                float cornerRadius = CardDefaults.cornerRadius;
                String link = card.link;
                // Unlike kind 2, the link is checked first. A non-empty link with a null activity
                // opens nothing, while an empty link opens the fullscreen image even without an
                // activity.
                if (!(link == null || link.length() == 0)) {
                    if (activity != null) {
                        String parsed = SingletonHolder.parseUrl(card.link);
                        ContentHelper.openPlayer(activity, card.title, parsed);
                    }
                } else {
                    ContentHelper.openFullscreenImage(view, painter.j().b.toString());
                }
                // Returns Boolean.TRUE rather than Unit, whichever path ran.
                return Boolean.TRUE;
            }
            default:
                // The four params must be a SheetHost, a CoroutineScope, a PagerState and a
                // UniversalCaptureFragment, in that order.
                return UniversalCaptureContent.onBackPressed((SheetHost) this.param_0, (CoroutineScope) this.param_1,
                        (androidx.compose.foundation.pager.PagerState) this.param_2, (UniversalCaptureFragment) this.param_3);
        }
    }
}
