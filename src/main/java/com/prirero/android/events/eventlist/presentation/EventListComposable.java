/*
 * Renders parts of the event list screen through one Function2 class whose switchId, fixed by the
 * constructor used, selects one of four composable bodies in compose; invoke only casts its two
 * arguments and forwards them. The bodies nest new instances of this same class as content
 * lambdas: id 3 wraps an id 0 instance, id 0 wraps id 2, and id 2 wraps id 1. In this way one set
 * of shared objects (fragment, translations, focus object, state holders, tab state and action
 * callback) flows down the chain. Each constructor has its own parameter order, so every nested
 * call must match its target constructor exactly, and some holders change fields on the way down.
 */
package com.prirero.android.events.eventlist.presentation;

import androidx.compose.material.p0_2;
import androidx.compose.runtime.d_2;
import androidx.compose.ui.focus.f_2;

import activation.ScreenContentLambda;

import colors.PollAction;

import app.branding.BlockThemeColors;
import app.branding.ComposeStateFactory;
import app.branding.ViewUtils;

import datetime.DateAndDurationState;

import app.i18n.TranslationProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import modes.BinTargetMode;

import androidx.compose.runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.Effects;
import runtime.MutableStateHolder;
import runtime.StateHolder;

import app.compose.screens.ScreenContent;

import app.eventlist.state.SearchBarContent;

import state.StateReaders;

import tabs.HomeFeedTabState;

import text.StringTable;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import app.search.ui.ModifierChain;
import app.search.ui.Size3;

public final class EventListComposable implements Function2 {
    // selects which of the composable bodies this instance renders
    public final int switchId;
    public final StateHolder listState;
    public final EventListFragment fragment;
    public final MutableStateHolder pollingState;
    /**
     * Holds a ColorPalette for ids 0 to 2, whose bodies cast it to that type, and a
     * MutableStateHolder for id 3, whose default body casts it to that type. An instance built
     * with the wrong constructor would make those casts fail.
     */
    public final Object owner;
    public final TranslationProvider strings;
    public final f_2 focusState;
    public final MutableStateHolder boolState;
    /**
     * In the id 1 body this is read only for its parent, which decides whether a back action is
     * passed.
     */
    public final StateHolder scrollState;
    public final HomeFeedTabState tabState;
    public final Function0 onActionClick;

    /**
     * Builds an id 0 instance. The default body calls this with the palette it looked up, and
     * every state holder stays in the field of the same name.
     */
    public EventListComposable(StateHolder stateHolder, EventListFragment eventListFragment, ColorPalette colorPalette, MutableStateHolder mutableStateHolder, Function0 function0, TranslationProvider translationProvider, f_2 focusRequester, MutableStateHolder mutableStateHolder2, StateHolder stateHolder2, HomeFeedTabState homeFeedTabState) {
        this.switchId = 0;
        this.listState = stateHolder;
        this.fragment = eventListFragment;
        this.owner = colorPalette;
        this.pollingState = mutableStateHolder;
        this.onActionClick = function0;
        this.strings = translationProvider;
        this.focusState = focusRequester;
        this.boolState = mutableStateHolder2;
        this.scrollState = stateHolder2;
        this.tabState = homeFeedTabState;
    }

    /**
     * Builds the id 3 instance that starts the chain. Its last argument becomes owner and is later
     * handed to ScreenContent as a MutableStateHolder.
     */
    public EventListComposable(MutableStateHolder stateHolder, EventListFragment eventListFragment, MutableStateHolder mutableStateHolder, Function0 function0, TranslationProvider translationProvider, f_2 focusRequester, MutableStateHolder mutableStateHolder2, MutableStateHolder mutableStateHolder3, HomeFeedTabState homeFeedTabState, MutableStateHolder mutableStateHolder4) {
        this.switchId = 3;
        this.listState = stateHolder;
        this.fragment = eventListFragment;
        this.pollingState = mutableStateHolder;
        this.onActionClick = function0;
        this.strings = translationProvider;
        this.focusState = focusRequester;
        this.boolState = mutableStateHolder2;
        this.scrollState = mutableStateHolder3;
        this.tabState = homeFeedTabState;
        this.owner = mutableStateHolder4;
    }

    /**
     * Builds an id 1 instance. The id 2 body passes boolState and pollingState in swapped
     * positions, so the child's pollingState is the parent's boolState and the reverse.
     */
    public EventListComposable(Function0 function0, TranslationProvider translationProvider, f_2 focusRequester, ColorPalette colorPalette, EventListFragment eventListFragment, MutableStateHolder mutableStateHolder, StateHolder stateHolder, MutableStateHolder mutableStateHolder2, StateHolder stateHolder2, HomeFeedTabState homeFeedTabState) {
        this.switchId = 1;
        this.onActionClick = function0;
        this.strings = translationProvider;
        this.focusState = focusRequester;
        this.owner = colorPalette;
        this.fragment = eventListFragment;
        this.pollingState = mutableStateHolder;
        this.listState = stateHolder;
        this.boolState = mutableStateHolder2;
        this.scrollState = stateHolder2;
        this.tabState = homeFeedTabState;
    }

    /**
     * Builds an id 2 instance. The id 0 body passes its scrollState into this constructor's
     * listState slot and its listState into the scrollState slot, so the two holders change places
     * in the child.
     */
    public EventListComposable(ColorPalette colorPalette, MutableStateHolder mutableStateHolder, Function0 function0, TranslationProvider translationProvider, f_2 focusRequester, EventListFragment eventListFragment, MutableStateHolder mutableStateHolder2, StateHolder stateHolder, StateHolder stateHolder2, HomeFeedTabState homeFeedTabState) {
        this.switchId = 2;
        this.owner = colorPalette;
        this.pollingState = mutableStateHolder;
        this.onActionClick = function0;
        this.strings = translationProvider;
        this.focusState = focusRequester;
        this.fragment = eventListFragment;
        this.boolState = mutableStateHolder2;
        this.listState = stateHolder;
        this.scrollState = stateHolder2;
        this.tabState = homeFeedTabState;
    }

    public final void compose(Composer composer, int changed) {
        switch (this.switchId) {
            case 0:
                {
                    // Every branch starts with this guard. When the two low bits of changed equal
                    // 2 (for example changed = 6, since 6 & 3 = 2) and J() returns true, it calls
                    // Y() and returns without building anything. Any other bit pattern, such as 3
                    // or 0, always runs the body.
                    if ((changed & 3) == 2) {
                        d_2 skipComposer = (d_2) composer;
                        if (skipComposer.J()) {
                            skipComposer.Y();
                            return;
                        }
                    }
                    // The id 2 child built here receives this instance's owner as its palette and
                    // its action callback, strings and focus object unchanged.
                    ViewUtils.LinearProgressIndicator(null, null, 0L, 0L, DateAndDurationState.DEFAULT,
                            ComposableLambdas.create(1563718979,
                            new EventListComposable((ColorPalette) this.owner, this.pollingState, this.onActionClick, this.strings, this.focusState, this.fragment, this.boolState, this.scrollState, this.listState, this.tabState), composer),
                            composer, 1572864, 31);
                    // This value is read before the effect is prepared and is passed as the first
                    // argument to Effects.launch.
                    Boolean stateValue = StateReaders.readBooleanValue(this.boolState);
                    d_2 composerImpl = (d_2) composer;
                    composerImpl.e0(-59077342);
                    // The code uses | rather than || so that both checks on listState and fragment
                    // run even when the first is already true.
                    boolean invalid = composerImpl.h(this.listState) | composerImpl.j(this.fragment);
                    Object remembered = composerImpl.T();
                    // A new effect object is created and stored through o0 only when a check
                    // returned true or T() returned the BinTargetMode.EMPTY marker. Otherwise the
                    // object from an earlier run is reused and keeps the focus object, boolState,
                    // listState and fragment it was built with.
                    if (invalid || remembered == BinTargetMode.EMPTY) {
                        composerImpl.o0(remembered = new EventListFragment$onCreateView$1$1$3$1$2$1(this.focusState, this.boolState, this.listState, this.fragment, null));
                    }
                    Function2 effect = (Function2) remembered;
                    composerImpl.s(false);
                    Effects.launch(stateValue, effect, composerImpl);
                    return;
                }
            case 1:
                {
                    if ((changed & 3) == 2) {
                        d_2 skipComposer = (d_2) composer;
                        if (skipComposer.J()) {
                            skipComposer.Y();
                            return;
                        }
                    }
                    // The search bar content receives the strings, focus object, palette,
                    // fragment, both boolean holders and listState.
                    androidx.compose.runtime.internal.a_2 content = ComposableLambdas.create(-2046441613, new SearchBarContent(this.strings, this.focusState, (ColorPalette) this.owner, this.fragment, this.pollingState, this.listState, this.boolState), composer);
                    PollAction Blue = new PollAction(PollAction.BLUE);
                    PollAction Black = new PollAction(PollAction.BLACK);
                    // The back action is passed only when the value read from scrollState has a
                    // non-null parent; otherwise TopBar receives null.
                    Function0 backAction = StateReaders.readStateValue(this.scrollState).parent != null ? this.onActionClick : null;
                    // The title is the translated string-table text only while pollingState reads
                    // true; otherwise null is passed.
                    String title = StateReaders.readBooleanValue(this.pollingState) ? this.strings.translate(StringTable.get(7511)) : null;
                    ComposeStateFactory.TopBar(content, Blue, Black, backAction, title, 0.0F, null,
                            ComposableLambdas.create(-154205852, new ScreenContent(this.strings, this.listState, this.fragment, this.tabState, this.pollingState, this.scrollState), composer),
                            composer, 12779958, 64);
                    return;
                }
            case 2:
                {
                    if ((changed & 3) == 2) {
                        d_2 skipComposer = (d_2) composer;
                        if (skipComposer.J()) {
                            skipComposer.Y();
                            return;
                        }
                    }
                    ModifierChain modifier = androidx.compose.foundation.layout.a_2.p(Size3.DEFAULT, 12, 8);
                    long transparent = PollAction.TRANSPARENT;
                    // The container colour is the palette's accent while pollingState holds true
                    // and transparent otherwise, and the colour argument before it is always
                    // transparent. The value is read with getValue and cast to Boolean, so the
                    // holder must contain a Boolean.
                    BlockThemeColors.Container(modifier, null, transparent, ((Boolean) this.pollingState.getValue()).booleanValue() ? ((ColorPalette) this.owner).accent : transparent, false, 0.0F,
                            ComposableLambdas.create(-1260134575,
                            new EventListComposable(this.onActionClick, this.strings, this.focusState, (ColorPalette) this.owner, this.fragment, this.boolState, this.listState, this.pollingState, this.scrollState, this.tabState), composer),
                            composer, 1573254, 50);
                    return;
                }
            default:
                {
                    if ((changed & 3) == 2) {
                        d_2 skipComposer = (d_2) composer;
                        if (skipComposer.J()) {
                            skipComposer.Y();
                            return;
                        }
                    }
                    // In this branch the palette comes from the composer through the
                    // PreviewStateHolder.CURRENT key rather than from owner, because owner holds a
                    // state holder here.
                    CompositionLocalKey localColors = PreviewStateHolder.CURRENT;
                    d_2 composerImpl = (d_2) composer;
                    ColorPalette colors = (ColorPalette) composerImpl.m(localColors);
                    // Three content lambdas are passed in. They are the id 0 child built with the
                    // looked-up palette, a ScreenContentLambda created with 17, and a
                    // ScreenContent that receives owner cast to MutableStateHolder.
                    p0_2.a(null, null,
                            ComposableLambdas.create(-532536506, new EventListComposable(this.listState, this.fragment, colors, this.pollingState, this.onActionClick, this.strings, this.focusState, this.boolState, this.scrollState, this.tabState),
                            composerImpl), null, null, ComposableLambdas.create(706182115, new ScreenContentLambda(this.fragment, colors, this.strings, 17), composerImpl), 0, false, null, false,
                            null, 0.0F, 0L, 0L, 0L, PollAction.BLUE, 0L,
                            ComposableLambdas.create(-1720554707, new ScreenContent(this.fragment, this.listState, this.strings, colors, this.boolState, (MutableStateHolder) this.owner), composerImpl),
                            composerImpl, 196992, 12779520, 98267);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every case does the same work. p1 must be a Composer and p2 a Number whose int value
        // becomes the changed flags, and the result is always Unit.INSTANCE.
        switch (this.switchId) {
            case 0:
                compose((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 1:
                compose((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 2:
                compose((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                compose((Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
}
