/*
 * Defers a call to a two-argument callback with an attachment element's id and action until a
 * no-argument invoke. Every kind makes that call exactly once. Kinds 0 and 1 call it directly,
 * while kind 2 and any other kind first read FeedTopicComposableKt.getTopicGap(). Kinds 0 and 2
 * return Unit, and kind 1 and any other kind return Boolean.TRUE.
 */
package app.compose.lambdas;

import app.feed.elements.AttachmentElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotifyListenerLambda implements Function0 {
    public final int kind;
    public final Function2 $callback;
    public final AttachmentElement $feedCard;

    public NotifyListenerLambda(Function2 commentFocusRequest, AttachmentElement feedLikeBlock, int kind) {
        this.kind = kind;
        this.$callback = commentFocusRequest;
        this.$feedCard = feedLikeBlock;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function2 invalidResponse = this.$callback;
                AttachmentElement elementId = this.$feedCard;
                // The id and action come from the element captured at construction and are read
                // only when invoke runs.
                invalidResponse.invoke(elementId.getId(), elementId.getAction());
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 remoteAudioTrack = this.$callback;
                AttachmentElement where = this.$feedCard;
                remoteAudioTrack.invoke(where.getId(), where.getAction());
                // The callback's own return value is discarded; kind 1 always reports
                // Boolean.TRUE.
                return Boolean.TRUE;
            }
            case 2: {
                // reads the static field so FeedTopicComposableKt is initialized
                float tmp = FeedTopicComposableKt.getTopicGap();
                Function2 entropyInsufficientForQuality = this.$callback;
                AttachmentElement element = this.$feedCard;
                entropyInsufficientForQuality.invoke(element.getId(), element.getAction());
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 2, such as 3, repeats kind 2's read of the topic gap
                // before the callback and differs from kind 2 only in returning Boolean.TRUE.
                float tmp = FeedTopicComposableKt.getTopicGap();
                Function2 format = this.$callback;
                AttachmentElement path = this.$feedCard;
                format.invoke(path.getId(), path.getAction());
                return Boolean.TRUE;
            }
        }
    }
}
