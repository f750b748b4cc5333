/*
 * Binds a LiveStreamViewModel and a kind, so one class serves four string callbacks: opening a Pax
 * detail, updating the word-cloud text, sending a word-cloud entry, and upvoting a question.
 */
package com.prirero.android.ui.livestream.compose;

import com.prirero.android.ui.livestream.LiveStreamViewModel;

import kotlin.jvm.functions.Function1;

public final class LiveStreamModelHandler implements Function1 {
    public final int kind;
    public final LiveStreamViewModel model;

    public LiveStreamModelHandler(LiveStreamViewModel liveStreamViewModel, int i) {
        this.kind = i;
        this.model = liveStreamViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        LiveStreamViewModel liveStreamViewModel = this.model;
        // Every branch casts the argument to String. Kinds 3 and above, and negative kinds, all
        // reach upvoteQuestion.
        switch (i) {
            case 0:
                return LiveStreamScreenKt.openPaxDetail(liveStreamViewModel, (String) obj);
            case 1:
                return LiveStreamScreenKt.onWordCloudTextChanged(liveStreamViewModel, (String) obj);
            case 2:
                return LiveStreamScreenKt.sendWordCloudEntry(liveStreamViewModel, (String) obj);
            default:
                return LiveStreamScreenKt.upvoteQuestion(liveStreamViewModel, (String) obj);
        }
    }
}
