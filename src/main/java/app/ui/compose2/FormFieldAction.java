/*
 * Replays a single FormComponentsKt.ActivationCodeInput call with the stored colors, two strings
 * and four callbacks each time invoke runs, taking the Composer from the first argument and
 * ignoring the second. changedFlags gets bit 0 set before ComposeUtils.updateChangedFlags,
 * defaultFlags is passed unchanged, and invoke returns Unit.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.branding.ComposeUtils;
import com.prirero.android.compose.formcomponents.FormComponentsKt;
import androidx.compose.runtime.Composer;
import app.search.ui.ContentColors;

public final class FormFieldAction implements Function2 {
    public final ContentColors item;
    public final String first;
    public final String second;
    public final Function1 onChange;
    public final Function0 onFocus;
    public final Function0 onBlur;
    public final Function0 onDone;
    public final int changedFlags;
    public final int defaultFlags;

    public FormFieldAction(ContentColors item, String first, String second, Function1 onChange, Function0 onFocus, Function0 onBlur, Function0 onDone, int changedFlags, int defaultFlags) {
        this.item = item;
        this.first = first;
        this.second = second;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object o2) {
        // Arguments keep constructor order, so first and second reach ActivationCodeInput as its
        // second and third parameters, and the callbacks follow as onChange, onFocus, onBlur,
        // onDone.
        FormComponentsKt.ActivationCodeInput(
                item,
                first,
                second,
                onChange,
                onFocus,
                onBlur,
                onDone,
                (Composer) composer,
                ComposeUtils.updateChangedFlags(changedFlags | 1),
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
