/*
 * Stores the arguments of one of two composable calls in untyped fields and replays them when
 * invoked with a composer and a changed value. Each constructor fixes type and fills the same
 * fields with different types, so invoke casts each field back to the type its constructor stored.
 * The first constructor sets type 0 and replays through e_2.K; the second sets type 1 and replays
 * through PollingKt.PollContent.
 */
package app.compose.lambdas;

import actions.PollAction;

import app.branding.ComposeUtils;
import app.feed.elements.FooterActionElement;

import com.prirero.android.ui.livestream.compose.composables.PollingKt;
import com.prirero.android.ui.livestream.state.LiveStreamViewState;
import com.prirero.android.ui.livestream.state.PollUiState;

import androidx.compose.runtime.Composer;

import layout.ComposeScope;
import layout.LayoutSpec;

import render.RenderOptions;

import theme.ContentColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that call their target with the stored arguments, selected by type.
 */
public final class PollingScreenLambda implements Function2 {

    /**
     * Field names do not describe their contents: each holds a different argument depending on
     * which constructor ran, e.g. modifier holds a ComposeScope for type 0 and a ContentColors for
     * type 1.
     */
    public final Object listener;
    public final Object viewState;
    public final int flags;
    public final int page;
    public final int type;
    public final Object pollState;
    public final Object pagerState;
    public final Object modifier;

    /**
     * This constructor sets type 0; pagerState receives the PollAction and listener the
     * RenderOptions.
     */
    public PollingScreenLambda(
            final ComposeScope modifier,
            final FooterActionElement pollState,
            final Function2 viewState,
            final RenderOptions listener,
            final PollAction pagerState,
            final int flags,
            final int page
    ) {
        this.type = 0;
        this.modifier = modifier;
        this.pollState = pollState;
        this.viewState = viewState;
        this.listener = listener;
        this.pagerState = pagerState;
        this.flags = flags;
        this.page = page;
    }

    public PollingScreenLambda(
            final ContentColors modifier,
            final LiveStreamViewState pollState,
            final PollUiState viewState,
            final androidx.compose.foundation.pager.PagerState listener,
            final int flags,
            final LayoutSpec pagerState,
            final int page
    ) {
        this.type = 1;
        this.modifier = modifier;
        this.pollState = pollState;
        this.viewState = viewState;
        this.listener = listener;
        this.flags = flags;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke(final Object arg1, final Object arg2) {
        // Any type other than 0 uses the second constructor's layout; since only the constructors
        // set type, the casts match what was stored.
        switch (this.type) {
            case 0: {
                ComposeScope scope = (ComposeScope) this.modifier;
                FooterActionElement content = (FooterActionElement) this.pollState;
                Function2 layoutMode = (Function2) this.viewState;
                RenderOptions state = (RenderOptions) this.listener;
                PollAction scaleMode = (PollAction) this.pagerState;
                int playbackQuality = this.page;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();

                // The incoming changed value is only cast to Integer. The stored flags with bit 0
                // set, e.g. 2 becomes 3, go through ComposeUtils.updateChangedFlags, and page is
                // passed last.
                com.bumptech.glide.e_2.K(scope, content, layoutMode, state, scaleMode, composer,
                        ComposeUtils.updateChangedFlags(this.flags | 1), playbackQuality);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike type 0, this branch passes flags and page as plain arguments and forwards
                // the incoming changed Integer unchanged, returning PollContent's result.
                return PollingKt.PollContent(
                        (ContentColors) this.modifier,
                        (LiveStreamViewState) this.pollState,
                        (PollUiState) this.viewState,
                        (androidx.compose.foundation.pager.PagerState) this.listener,
                        this.flags, (LayoutSpec) this.pagerState,
                        this.page, (Composer) arg1,
                        (Integer) arg2
                );
            }
        }
    }
}
