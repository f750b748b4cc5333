/*
 * Wraps a two-argument callback and a FeedCard so that a later no-argument invoke calls the
 * callback with the card's id and action and returns Unit. Kind 0, kind 1 and any other value all
 * run the same call, so kind does not affect the outcome.
 */
package app.compose.lambdas;

import app.feed.elements.FeedCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FinishActionLambda implements Function0 {
    public final int kind;
    public final Function2 $callback;
    public final FeedCard $feedCard;

    /**
     * Stores references only; the card is read on each invoke, so getId and getAction reflect its
     * state at call time.
     */
    public FinishActionLambda(Function2 managerDelegate, FeedCard mobileHomeElement, int kind) {
        this.kind = kind;
        this.$callback = managerDelegate;
        this.$feedCard = mobileHomeElement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function2 elfFetchedCallback = this.$callback;
                FeedCard args = this.$feedCard;
                // The callback's return value is discarded; every branch returns Unit.INSTANCE.
                elfFetchedCallback.invoke(args.getId(), args.getAction());
                return Unit.INSTANCE;
            case 1:
                Function2 trustManagerDelegate = this.$callback;
                FeedCard card = this.$feedCard;
                trustManagerDelegate.invoke(card.getId(), card.getAction());
                return Unit.INSTANCE;
            default:
                Function2 trackData = this.$callback;
                FeedCard feedCard = this.$feedCard;
                trackData.invoke(feedCard.getId(), feedCard.getAction());
                return Unit.INSTANCE;
        }
    }
}
