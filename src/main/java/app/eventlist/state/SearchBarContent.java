/*
 * Draws the event list toolbar's center content: a translated title when the search is hidden, or
 * a focusable search field when it is shown. Visibility is read from queryState and the text from
 * queryText, while focus changes are written into visibilityState. The text-change and focus
 * callbacks are kept across recompositions through the composer's remembered values.
 */
package app.eventlist.state;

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
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;

import text.StringTable;

import app.ui.compose.ColorPalette;

import app.util.CommonUtils;

public final class SearchBarContent implements Function2 {
    public final TranslationProvider $translator;
    public final FocusRequester $focusRequester;
    /**
     * Supplies foreground1 for the field and foreground2, which is passed with the placeholder.
     */
    public final ColorPalette $uiState;
    public final EventListFragment $fragment;
    public final MutableState $queryState;
    public final State $queryText;
    public final MutableState $visibilityState;

    public SearchBarContent(TranslationProvider translationProvider, FocusRequester f_, ColorPalette eventListUiState,
            EventListFragment eventListFragment, MutableState mutableState, State stateHolder, MutableState mutableState2) {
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
        Composer composerImpl;
        // Skips when the low two flag bits equal 2 and the composer can skip.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // queryState must hold a non-null Boolean, because it is unboxed here.
            boolean searchVisible = (Boolean) this.$queryState.getValue();
            TranslationProvider translator = this.$translator;
            if (!searchVisible) {
                Composer impl = composer;
                // Each branch opens and closes its own replace group with a fixed key, so the slot
                // table stays consistent when the branch flips; the start and end calls must stay
                // paired.
                impl.startReplaceGroup(1589488702);
                Map translations = TrDocument.INSTANCE.getTranslations();
                // The title is a string-table key translated with the shared translation map.
                e1_2.b(translator.translate(StringTable.get(3630), translations), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, null, impl, 0, 3120, 120830);
                impl.endReplaceGroup();
            } else {
                Composer impl = composer;
                impl.startReplaceGroup(1590106377);
                // Attaching the focus requester lets code that holds it move focus into the field.
                Modifier focusChangedInput = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(Modifier.Companion, this.$focusRequester);
                String str = (String) this.$queryText.getValue();
                ColorPalette eventListUiState = this.$uiState;
                // The field color is the palette's foreground1, wrapped in a PollAction.
                long j = eventListUiState.foreground1;
                PollAction provider = new PollAction(j);
                impl.startReplaceGroup(-1057073993);
                EventListFragment eventListFragment = this.$fragment;
                // changed(fragment) is true when a different fragment instance is passed, which
                // forces a new callback bound to it.
                boolean changed = impl.changed(eventListFragment);
                Object obj = impl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // Remembered callbacks are created only once per composition
                if (changed || obj == empty) {
                    obj = new EventListCallback(eventListFragment, 0);
                    impl.updateRememberedValue(obj);
                }
                Function1 onTextChanged = (Function1) obj;
                Object remembered = androidx.fragment.app.r_2.g(impl, false, -1057067568);
                // The search callback comes from the remembered slot. When that slot is empty, it
                // comes from CommonUtils.createAndAttachRecord with 6 and the composer.
                Function1 onSearch = (Function1) (remembered == empty ? CommonUtils.createAndAttachRecord(6, impl) : remembered);
                impl.endReplaceGroup();
                String str2 = translator.translate("eventslist.search.placeholder", TrDocument.INSTANCE.getTranslations());
                long j2 = eventListUiState.foreground2;
                impl.startReplaceGroup(-1057051728);
                Object obj2 = impl.rememberedValue();
                // Remembered with no key, so it is created once and reused on later
                // recompositions.
                if (obj2 == empty) {
                    // Writes true when the field gains focus and false when it loses it.
                    obj2 = (Function1<FocusState, Unit>) focusState -> { this.$visibilityState.setValue(focusState.isFocused()); return Unit.INSTANCE; };
                    impl.updateRememberedValue(obj2);
                }
                Function1 onFocusChanged = (Function1) obj2;
                impl.endReplaceGroup();
                // The focus modifier, current text, colors, callbacks and placeholder are all
                // passed to SearchTextField.render.
                SearchTextField.render(focusChangedInput, str, provider, onTextChanged, onSearch, 0L, str2, j2, onFocusChanged, impl, 100687872, 32);
                impl.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
