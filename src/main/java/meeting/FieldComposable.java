/*
 * Composable body for a form text field whose modifier chain carries two handlers over the shared
 * state: a PreviewActionHandler and a RequirabilityUpdater that sets the state. Each call either
 * skips drawing or rebuilds the chain. Handlers cached in the composer's slots are reused when
 * their inputs report no change. The chain goes to ShowPdfView.TextField together with the
 * captured label, hint, error flag, requirability and onChange callback.
 */
package meeting;

import androidx.compose.foundation.layout.u_2;

import app.util.ShowPdfView;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import markers.SlotMarkers;

import androidx.compose.runtime.Composer;
import runtime.MutableStateHolder;

import slots.EmptyMarker;

import text.StringTable;

import app.search.ui.ContentColors;
import app.search.ui.Size3;

import unnamed.PreviewActionHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldComposable
implements Function2 {
    public final MutableStateHolder state;
    public final List values;
    public final String label;
    public final boolean showError;
    public final RequirabilityType requirability;
    public final Function1 onChange;
    public final boolean enabled;
    public final String hint;

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        androidx.compose.runtime.d_2 skipping;
        // When the low two bits of the changed flags equal 2 and J() reports true, Y() is called
        // and nothing is drawn. Flags of 6 take this path (6 & 3 = 2), while flags of 7 do not.
        if ((((Number) object2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.d_2) composer).J()) {
            skipping.Y();
        } else {
            ContentColors modifier = u_2.g(Size3.INSTANCE);
            androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
            composerImpl.e0(-1838815980);
            MutableStateHolder state = this.state;
            boolean bl2 = composerImpl.h(state);
            Object t3 = composerImpl.T();
            EmptyMarker empty = SlotMarkers.EMPTY;
            // The first handler is rebuilt only when h(state) reports true or the slot still holds
            // the EMPTY marker. Otherwise the stored handler is reused.
            if (bl2 || t3 == empty) {
                t3 = new PreviewActionHandler(9, state);
                composerImpl.o0(t3);
            }
            Function1 onFocus = (Function1) t3;
            composerImpl.s(false);
            ContentColors modifier2 = androidx.compose.ui.focus.a_2.k(modifier, onFocus);
            composerImpl.e0(-1838810470);
            boolean bl4 = composerImpl.h(state);
            // All four checks run, because |= does not short-circuit. If any one reports true, the
            // RequirabilityUpdater is rebuilt with the current values, enabled flag, label and
            // state.
            bl4 |= composerImpl.j(this.values);
            bl4 |= composerImpl.i(this.enabled);
            bl4 |= composerImpl.h(this.label);
            Object object3 = composerImpl.T();
            if (bl4 || object3 == empty) {
                object3 = new RequirabilityUpdater(this.values, this.enabled, this.label, state);
                composerImpl.o0(object3);
            }
            Function0 onClick = (Function0) object3;
            composerImpl.s(false);
            ContentColors modifier3 = androidx.compose.foundation.f_2.c(modifier2, false, null, onClick, 7);
            // Both handlers reach TextField only through modifier3, while onChange is passed to it
            // directly.
            ShowPdfView.TextField(modifier3, this.hint, null, this.label, null, null, null, false, 1, null, this.showError, this.requirability, false, StringTable.lookup(984), this.onChange, composerImpl, 100663296, 3072, 4852);
        }
        return Unit.INSTANCE;
    }

    public FieldComposable(MutableStateHolder mutableState, List list, boolean bl2, String string2, String string3, boolean bl3, RequirabilityType requirabilityType, Function1 function1) {
        this.state = mutableState;
        this.values = list;
        this.enabled = bl2;
        this.label = string2;
        this.hint = string3;
        this.showError = bl3;
        this.requirability = requirabilityType;
        this.onChange = function1;
    }
}
