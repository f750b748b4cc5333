/*
 * Composable body that shows a LoadingAnimation driven by a PollAction built from
 * PollAction.DEFAULT_VALUE; it is a stateless singleton that ActivationComposables wraps.
 */
package app.activation.ui;

import actions.PollAction;

import com.prirero.android.compose.formcomponents.FormComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FormContent implements Function2 {
    public static final FormContent INSTANCE = new FormContent();

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The animation is drawn unless the low two flag bits are 2 and J() returns true, in which
        // case only Y() is called.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.d_2) composer).J()) {
            long value = PollAction.DEFAULT_VALUE;
            FormComponentsKt.LoadingAnimation(new PollAction(value), composer, 6, 0);
        } else {
            ((androidx.compose.runtime.d_2) composer).Y();
        }
        return Unit.INSTANCE;
    }
}
