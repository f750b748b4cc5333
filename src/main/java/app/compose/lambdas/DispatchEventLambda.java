/*
 * Defers a call to a two-argument callback with an author element's id and action until invoke
 * runs without arguments. Each of the five branches calls $callback.invoke(getId(), getAction())
 * once and differs only in the value returned. Kinds 0, 1 and 3 return Unit, while kind 2 and any
 * kind outside 0 to 3 return Boolean.TRUE, so a caller that needs a Boolean result must construct
 * it with one of those kinds.
 */
package app.compose.lambdas;

import app.feed.elements.AuthorElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchEventLambda implements Function0 {
    public final int kind;
    public final Function2 $callback;
    public final AuthorElement $feedCard;

    /**
     * Only references are stored; nothing is read from the element until invoke, so a null
     * callback or element fails then with NullPointerException rather than here.
     */
    public DispatchEventLambda(Function2 activationOptionsCallback, AuthorElement authorInfoElement, int kind) {
        this.kind = kind;
        this.$callback = activationOptionsCallback;
        this.$feedCard = authorInfoElement;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function2 profileEntropy = this.$callback;
                AuthorElement rsaKeyInvalid = this.$feedCard;
                // getId and getAction are read when invoke runs, not at construction, so the
                // callback sees the element's values as they are at that moment.
                profileEntropy.invoke(rsaKeyInvalid.getId(), rsaKeyInvalid.getAction());
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 args = this.$callback;
                AuthorElement flags = this.$feedCard;
                args.invoke(flags.getId(), flags.getAction());
                return Unit.INSTANCE;
            }
            case 2: {
                Function2 errorDownloadFailed = this.$callback;
                AuthorElement element = this.$feedCard;
                errorDownloadFailed.invoke(element.getId(), element.getAction());
                // The callback has already run when Boolean.TRUE is returned, and its own return
                // value is discarded.
                return Boolean.TRUE;
            }
            case 3: {
                Function2 invalidInput = this.$callback;
                AuthorElement element = this.$feedCard;
                invalidInput.invoke(element.getId(), element.getAction());
                return Unit.INSTANCE;
            }
            default: {
                Function2 reduce = this.$callback;
                AuthorElement scope = this.$feedCard;
                reduce.invoke(scope.getId(), scope.getAction());
                // Any kind other than 0 to 3, such as 4 or -1, lands here and returns Boolean.TRUE
                // like kind 2.
                return Boolean.TRUE;
            }
        }
    }
}
