/*
 * Binds a LiveStreamViewState and runs one of five actions on it: hiding the poll, dismissing the
 * highlighted question, disabling subtitles, hiding the subtitles sheet, or toggling the player.
 */
package com.prirero.android.ui.livestream.compose.composables;

import com.prirero.android.ui.livestream.state.LiveStreamViewState;

import kotlin.jvm.functions.Function0;

public final class LiveStreamStateGetter implements Function0 {
    public final int kind;
    public final LiveStreamViewState viewState;

    public LiveStreamStateGetter(LiveStreamViewState liveStreamViewState, int i) {
        this.kind = i;
        this.viewState = liveStreamViewState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        LiveStreamViewState liveStreamViewState = this.viewState;
        // Kinds 0 to 3 are matched exactly. Kind 4 and every other value, negatives included,
        // reach togglePlayer.
        switch (i) {
            case 0:
                return PollingKt$AnimatedPollInformationCard$2.hidePoll(liveStreamViewState);
            case 1:
                return QuestionsKt$AnimatedHighlightedQuestionCard$2.dismissHighlighted(liveStreamViewState);
            case 2:
                return CaptionsKt.disableSubtitles(liveStreamViewState);
            case 3:
                return CaptionsKt.hideSubtitlesSheet(liveStreamViewState);
            default:
                return PlayerKt.togglePlayer(liveStreamViewState);
        }
    }
}
