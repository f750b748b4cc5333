package app.eventlist.state;

import activation.accountlogin.ScreenContentLambda;

import androidx.compose.material.e1_2;

import branding.SearchTextField;

import com.prirero.android.events.eventlist.presentation.EventListFragment;
import com.prirero.android.translations.TrDocument;

import graphics.PollAction;

import app.i18n.TranslationProvider;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import runtime.MutableStateHolder;
import runtime.StateHolder;

import slots.EmptyMarker;

import targets.BinTargetMode;

import text.StringTable;

import app.ui.compose.ColorPalette;

import app.search.ui.ContentColors;
import app.search.ui.Size3;

import unnamed.PreviewActionHandler;

import app.util.CommonUtils;

/**
 * Top-bar content showing a translated title while search is hidden and a focused search field
 * while it is shown.
 */
public final class SearchBarContent implements Function2 {
    public final TranslationProvider $translator;
    public final androidx.compose.ui.focus.f_2 $focusRequester;
    public final ColorPalette $uiState;
    public final EventListFragment $fragment;
    public final MutableStateHolder $queryState;
    public final StateHolder $queryText;
    public final MutableStateHolder $visibilityState;

    public SearchBarContent(TranslationProvider translationProvider, androidx.compose.ui.focus.f_2 f_, ColorPalette eventListUiState,
            EventListFragment eventListFragment, MutableStateHolder mutableState, StateHolder stateHolder, MutableStateHolder mutableState2) {
        this.$translator = translationProvider;
        this.$focusRequester = f_;
        this.$uiState = eventListUiState;
        this.$fragment = eventListFragment;
        this.$queryState = mutableState;
        this.$queryText = stateHolder;
        this.$visibilityState = mutableState2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        androidx.compose.runtime.d_2 composerImpl;
        // Drawing is skipped only when the low two flag bits equal 2 and the composer check also
        // passes. Otherwise the content is emitted.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.d_2) composer).J()) {
            composerImpl.Y();
        } else {
            // queryState decides which branch is drawn. Each branch opens its own e0 group and
            // closes it with s(false).
            boolean searchVisible = ScreenContentLambda.readBooleanValue(this.$queryState);
            TranslationProvider translator = this.$translator;
            if (!searchVisible) {
                androidx.compose.runtime.d_2 impl = (androidx.compose.runtime.d_2) composer;
                impl.e0(1589488702);
                Map translations = TrDocument.getTranslations();
                e1_2.b(translator.translate(StringTable.get(3630), translations), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, impl, 0, 3120, 120830);
                impl.s(false);
            } else {
                androidx.compose.runtime.d_2 impl = (androidx.compose.runtime.d_2) composer;
                impl.e0(1590106377);
                ContentColors focusChangedInput = androidx.compose.ui.focus.a_2.e(Size3.base, this.$focusRequester);
                String str = (String) this.$queryText.getValue();
                ColorPalette eventListUiState = this.$uiState;
                // foreground1 feeds the PollAction passed to the field, and the placeholder uses
                // foreground2.
                long j = eventListUiState.foreground1;
                PollAction provider = new PollAction(j);
                impl.e0(-1057073993);
                EventListFragment eventListFragment = this.$fragment;
                // The text-change callback is rebuilt whenever the fragment differs from the one
                // recorded last time.
                boolean changed = impl.j(eventListFragment);
                Object obj = impl.T();
                EmptyMarker empty = BinTargetMode.EMPTY;
                // Remembered callbacks are created only once per composition
                if (changed || obj == empty) {
                    obj = new EventListCallback(eventListFragment, 0);
                    impl.o0(obj);
                }
                Function1 onTextChanged = (Function1) obj;
                Object remembered = androidx.fragment.app.r_2.g(impl, false, -1057067568);
                // The search callback is created only when the slot is still empty.
                Function1 onSearch = (Function1) (remembered == empty ? CommonUtils.createAndAttachRecord(6, impl) : remembered);
                impl.s(false);
                String str2 = translator.translate("eventslist.search.placeholder", TrDocument.getTranslations());
                long j2 = eventListUiState.foreground2;
                impl.e0(-1057051728);
                Object obj2 = impl.T();
                // Unlike the text callback, this one is not rebuilt on a fragment change, so it
                // keeps the first visibilityState it captured.
                if (obj2 == empty) {
                    obj2 = new PreviewActionHandler(5, this.$visibilityState);
                    impl.o0(obj2);
                }
                Function1 onFocusChanged = (Function1) obj2;
                impl.s(false);
                SearchTextField.render(focusChangedInput, str, provider, onTextChanged, onSearch, 0L, str2, j2, onFocusChanged, impl, 100687872, 32);
                impl.s(false);
            }
        }
        return Unit.INSTANCE;
    }
}
