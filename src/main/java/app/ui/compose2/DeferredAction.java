/*
 * Holds up to three captured values and performs one of twelve actions, chosen by caseId, when
 * invoke is called with no arguments. Each branch casts first, second and third to the types its
 * action needs, so what each slot must hold depends entirely on caseId. Most branches return Unit,
 * but cases 1, 8, 9 and 10 and the default return the result of the work they delegate to, and
 * case 5 returns Boolean.TRUE.
 */
package app.ui.compose2;

import android.webkit.ValueCallback;

import uistate.HomeFeedTabState;
import uistate.HomeFeedTabStateImpl;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.fragments.paginatedlist.PaginatedListViewModel;
import com.prirero.android.fragments.paginatedlist.RemotePagingSource;
import com.prirero.android.compose.formcomponents.FormComponentsKt;
import com.prirero.android.homefeed.HomeFeedComposeFragment;
import com.prirero.android.homefeed.HomeFeedViewModel;
import com.prirero.android.leads.data.model.Lookup;
import com.prirero.android.leads.details.presentation.composables.CompleteProfileTabKt;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.ui.elements.PrireRoWebView;
import com.prirero.android.ui.livestream.compose.composables.CaptionsKt;
import com.prirero.android.ui.livestream.compose.composables.QuestionsKt;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import text.StringTable;

import app.attendance.form.MetadataFormState;
import app.compose.lambdas.FeedCommentComposableKt;
import app.feed.elements.ContextualMenuElement;
import app.feed.elements.ModeratorButton;
import app.feed.elements.ScriptActionRef;
import captions.CaptionItem;
import feed.blocks.EmptyBlock;
import feed.blocks.ListHeaderBlock;
import forms.FormFieldsState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredAction implements Function0 {
    /** Selects which action invoke performs. */
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * caseId comes last in the constructor, after the three slots.
     */
    public DeferredAction(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        switch (caseId) {
            case 0: {
                androidx.compose.ui.focus.f_2 focusRequester = (androidx.compose.ui.focus.f_2) first;
                String key = (String) second;
                FormFieldsState allFormFieldsState = (FormFieldsState) third;
                // focusRequester.b() runs before moveFocusForLength, which is given the key, the
                // full form state and 0 as its third argument.
                focusRequester.b();
                FormComponentsKt.moveFocusForLength(key, allFormFieldsState, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                PaginatedListViewModel model = (PaginatedListViewModel) first;
                String params = (String) second;
                Map paginationContext = (Map) third;
                // A new RemotePagingSource is built on every invoke, combining the view model's
                // navDoc, repository and path with the captured params and pagination context.
                return new RemotePagingSource(
                        model.navDoc,
                        model.prireRoRepository,
                        model.path,
                        params,
                        paginationContext
                );
            }
            case 2: {
                HomeFeedTabState homeTabState = (HomeFeedTabState) first;
                HomeFeedViewModel viewModel = (HomeFeedViewModel) second;
                HomeFeedComposeFragment.BlocksListStateHolder blocksListStateHolder =
                        (HomeFeedComposeFragment.BlocksListStateHolder) third;
                // Tab state may be null and is then skipped. A non-null value must be a
                // HomeFeedTabStateImpl, or the cast throws before the search is cleared.
                if (homeTabState != null) {
                    ((HomeFeedTabStateImpl) homeTabState).reset();
                }
                // The view model clears its search first, then the holder's search text is set
                // from StringTable entry 4983.
                viewModel.onClearSearch();
                blocksListStateHolder.setSearchText(StringTable.get(4983));
                return Unit.INSTANCE;
            }
            case 3: {
                Function2 handler = (Function2) first;
                String cta = (String) second;
                AppScriptInfo scriptInfo = (AppScriptInfo) third;
                // Cases 3, 4 and 6 forward to the handler with an identifier and the script info.
                // Case 3 passes the CTA string itself, and cases 4 and 6 pass the block's id.
                handler.invoke(cta, scriptInfo);
                return Unit.INSTANCE;
            }
            case 4: {
                Function2 handler = (Function2) first;
                EmptyBlock emptyBlock = (EmptyBlock) second;
                AppScriptInfo scriptInfo = (AppScriptInfo) third;
                handler.invoke(emptyBlock.id, scriptInfo);
                return Unit.INSTANCE;
            }
            case 5: {
                Function2 handler = (Function2) first;
                ContextualMenuElement contextualMenu = (ContextualMenuElement) second;
                ScriptActionRef scriptAction = (ScriptActionRef) third;
                int defaultFlags = FeedCommentComposableKt.defaultFlags;
                // Passes the menu's element id and the script action's action, and reports
                // Boolean.TRUE instead of Unit to the caller.
                handler.invoke(contextualMenu.elementId, scriptAction.action);
                return Boolean.TRUE;
            }
            case 6: {
                Function2 handler = (Function2) first;
                ListHeaderBlock block = (ListHeaderBlock) second;
                AppScriptInfo scriptInfo = (AppScriptInfo) third;
                handler.invoke(block.id, scriptInfo);
                return Unit.INSTANCE;
            }
            case 7: {
                Function2 action = (Function2) first;
                String elementId = (String) second;
                ModeratorButton button = (ModeratorButton) third;
                // The captured element id goes with the button's action, not with the button
                // itself.
                action.invoke(elementId, button.action);
                return Unit.INSTANCE;
            }
            case 8: {
                Function2 onOptionClick = (Function2) first;
                Lookup clickedOption = (Lookup) second;
                MetadataFormState metadataState = (MetadataFormState) third;
                // Whatever invokeLookupCallback returns is passed straight back.
                return CompleteProfileTabKt.invokeLookupCallback(onOptionClick, clickedOption, metadataState);
            }
            case 9: {
                ValueCallback callback = (ValueCallback) second;
                PrireRoWebView view = (PrireRoWebView) third;
                // first is cast to PrireRoActivity only when invoked, so a wrong slot type fails
                // here.
                return PrireRoWebView.PrireRoChromeClient.openFileChooser((PrireRoActivity) first, callback, view);
            }
            case 10: {
                Function1 callback = (Function1) first;
                CaptionItem track = (CaptionItem) second;
                LiveStreamViewState viewState = (LiveStreamViewState) third;
                // As in case 8, the delegate's result is returned as is.
                return CaptionsKt.onCaptionSelected(callback, track, viewState);
            }
            // Every caseId outside 0 to 10 runs this branch, returning the result of
            // shouldScrollToItem for the list state, questions and view state.
            default: {
                androidx.compose.foundation.lazy.f_2 lazyListState = (androidx.compose.foundation.lazy.f_2) first;
                List questions = (List) second;
                LiveStreamViewState viewState = (LiveStreamViewState) third;
                return QuestionsKt.shouldScrollToItem(lazyListState, questions, viewState);
            }
        }
    }
}
