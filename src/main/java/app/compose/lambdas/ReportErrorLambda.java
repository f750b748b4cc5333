/*
 * Defers a call to a two-argument callback with a Supplementary's id and action until a
 * no-argument invoke. Each kind makes the call once, and kind 1 first reads
 * FeedTopicComposableKt.getTopicGap(). Kinds 0 and 1 return Boolean.TRUE, and any other kind
 * returns Unit.
 */
package app.compose.lambdas;

import app.feed.elements.Supplementary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportErrorLambda implements Function0 {
    public final int kind;
    public final Function2 $callback;
    public final Supplementary $feedCard;

    public ReportErrorLambda(Function2 jsonFallbackDecoder, Supplementary badge, int kind) {
        this.kind = kind;
        this.$callback = jsonFallbackDecoder;
        this.$feedCard = badge;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function2 path = this.$callback;
                Supplementary supplementary = this.$feedCard;
                // The callback's return value is discarded; for kind 0 the result is always
                // Boolean.TRUE.
                path.invoke(supplementary.getId(), supplementary.getAction());
                return Boolean.TRUE;
            case 1:
                // reads the static field so FeedTopicComposableKt is initialized
                float tmp = FeedTopicComposableKt.getTopicGap();
                Function2 deps = this.$callback;
                Supplementary qimeraModule = this.$feedCard;
                deps.invoke(qimeraModule.getId(), qimeraModule.getAction());
                return Boolean.TRUE;
            // Any kind other than 0 or 1, such as 2 or -1, lands here and returns Unit instead of
            // Boolean.TRUE.
            default:
                Function2 hardwareKeyError = this.$callback;
                Supplementary message = this.$feedCard;
                hardwareKeyError.invoke(message.getId(), message.getAction());
                return Unit.INSTANCE;
        }
    }
}
