/*
 * Compose content lambda for the home feed's navigation bar. On each run it reads the fragment
 * view model's current UI state and obtains a BlocksListStateHolder from a remembered
 * BlocksListStateFactory. It then hands the navigation node, the state's navigationBarAction, the
 * fragment, the state and the holder to NavigationBarBody, which ToggleComponents.showContent
 * renders. The fragment and node are fixed at construction.
 */
package com.prirero.android.homefeed;

import app.branding.ToggleComponents;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.models.actions.NavigationBarAction;

import compose.RememberMarkers;

import app.feed.BlocksListStateFactory;
import app.feed.HomeFeedUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import androidx.compose.runtime.Composer;

public final class NavigationBarContent implements Function2 {

    public final HomeFeedComposeFragment fragment;
    public final JsonNode navigationNode;

    public NavigationBarContent(final HomeFeedComposeFragment fragment, final JsonNode navigationNode) {
        this.fragment = fragment;
        this.navigationNode = navigationNode;
    }

    @Override
    public final Object invoke(Object o, final Object n) {
        final Composer composer = (Composer) o;
        androidx.compose.runtime.d_2 composerImpl;
        // When the low two bits of the second argument equal 2 and J() on the composer returns
        // true, only Y() is called and no content is built; every other case takes the full path.
        if ((((Number) n).intValue() & 0x3) == 0x2 && (composerImpl = (androidx.compose.runtime.d_2) composer).J()) {
            composerImpl.Y();
        } else {
            final HomeFeedComposeFragment fragment = this.fragment;
            final HomeFeedUiState homeFeedUiState = fragment.getViewModel().getUiState();
            final Object[] inputs = new Object[0];
            final androidx.compose.runtime.d_2 currentComposer = (androidx.compose.runtime.d_2) composer;
            currentComposer.e0(-717109038);
            final boolean changed = currentComposer.j(fragment);
            Object remembered = currentComposer.T();
            // create the state factory once, or again when the fragment changes
            if (changed || remembered == RememberMarkers.EMPTY) {
                remembered = new BlocksListStateFactory(fragment, 2);
                currentComposer.o0(remembered);
            }
            final Function0 factory = (Function0) remembered;
            currentComposer.s(false);
            // The holder comes from a_2.c, given an empty inputs array and the remembered factory;
            // the cast assumes the factory yields a BlocksListStateHolder.
            final HomeFeedComposeFragment.BlocksListStateHolder holder = (HomeFeedComposeFragment.BlocksListStateHolder) androidx.compose.runtime.saveable.a_2.c(inputs,
                    null, factory, currentComposer, 0, 6);
            final NavigationBarAction navigationBarAction = homeFeedUiState.navigationBarAction;
            ToggleComponents.showContent(false, false, ComposableLambdas.create(-2053979079,
                    new NavigationBarBody(this.navigationNode, navigationBarAction, this.fragment, homeFeedUiState, holder), currentComposer),
                    currentComposer, 384, 3);
        }
        return Unit.INSTANCE;
    }
}
