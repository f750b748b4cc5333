/*
 * Wraps one no-argument callback behind a numeric selector fixed at construction, and invoke
 * switches on it. Ids 0 to 3 and 14 hand the callback to static helpers and return their result.
 * The rest call it directly (ids 7 and 12 only when it is non-null) and return Unit.
 */
package app.activation.compose;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;
import com.prirero.android.leads.details.presentation.composables.LeadHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackLambda implements Function0 {

    /**
     * May be null for ids 7 and 12, which check before calling; ids 4 to 6, 8 to 11, 13, 15 upward
     * and negatives (through default) call it unconditionally and throw NullPointerException on
     * null.
     */
    public final Function0 callback;
    public final int id;

    /**
     * Argument order is id then callback; the id picks the branch in invoke for the whole life of
     * the object.
     */
    public CallbackLambda(int id, Function0 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override 
    public final Object invoke() {
        int id = this.id;
        Function0 callback = this.callback;
        switch (id) {
            // Ids 0 to 3 pass the field rather than the local copy; both hold the same reference.
            case 0: return LandingPageFragment.footerViewFirstAction(this.callback);
            case 1: return LandingPageFragment.footerViewActionInvoke(this.callback);
            case 2: return LandingPageFragment.footerViewThirdAction(this.callback);
            case 3: return LandingPageFragment.footerButtonInvoke(this.callback);
            case 4: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 7:
                if (callback!=null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 8: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                callback.invoke();
                return Unit.INSTANCE;
            }                
            case 11: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 12:
                if (callback==null) {
                    return Unit.INSTANCE;
                }
                callback.invoke();
                return Unit.INSTANCE;
            case 13: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 14: return LeadHeaderKt.invokeFunction(callback);
            case 15: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                callback.invoke();
                return Unit.INSTANCE;
            }
            // Catches every id not listed, including negatives and values above 18, so id 25, for
            // example, simply calls the callback.
            default: {
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
