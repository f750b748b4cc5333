/*
 * Callback that writes a boolean into the shared state each time it runs.
 */
package meeting;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.MutableStateHolder;

public final class RequirabilityUpdater
implements Function0 {
    public final MutableStateHolder hasValue;
    public final boolean enabled;
    public final String label;
    public final List values;

    @Override
    public final Object invoke() {
        List array = this.values;
        // The result is true when values is non-empty, enabled is set or label is empty. For null
        // values, enabled false and label "Name", it is false. label is read only when the first
        // two tests fail, and it must then be non-null.
        boolean bl2 = (array != null && !((Collection) array).isEmpty()) || this.enabled || this.label.length() == 0;
        this.hasValue.setValue(bl2);
        return Unit.INSTANCE;
    }

    public RequirabilityUpdater(List values, boolean bl2, String string2, MutableStateHolder mutableState) {
        this.values = values;
        this.enabled = bl2;
        this.label = string2;
        this.hasValue = mutableState;
    }
}
