/*
 * Lets FormTab and ReadOnlyForm be invoked again with a Composer and an Integer by capturing their
 * form state, two one-argument functions and the $$changed value.
 */
package com.prirero.android.leads.details.presentation.composables;

import com.prirero.android.leads.details.presentation.FormUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FormTabContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final FormUiState f$0;
    public final Function1 f$1;
    public final Function1 f$2;

    public FormTabContent(FormUiState formUiState, Function1 function1, Function1 function12, int i, int i2) {
        this.$id = i2;
        this.f$0 = formUiState;
        this.f$1 = function1;
        this.f$2 = function12;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 runs FormTab$lambda$0 and any other id runs ReadOnlyForm$lambda$13. Both get
        // identical captured arguments, so the two branches differ only in the target method.
        switch (this.$id) {
            case 0:
                return FormTabKt.FormTab$lambda$0(this.f$0, this.f$1, this.f$2, this.$$changed, (Composer) obj, (Integer) obj2);
            default:
                return FormTabKt.ReadOnlyForm$lambda$13(this.f$0, this.f$1, this.f$2, this.$$changed, (Composer) obj, (Integer) obj2);
        }
    }
}
