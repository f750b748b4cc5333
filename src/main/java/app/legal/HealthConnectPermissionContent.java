/*
 * Composable content for the Health Connect permission screen, invoked through Function2 with a
 * Composer and an int of change flags. An instance with a mode other than 0 is the outer layer: it
 * calls e_2.m with a lambda that is a new instance of this class in mode 0, sharing the same
 * activity and state. The mode 0 instance calls p0_2.a with a lambda that builds
 * HealthConnectPermissionBody from that activity and state.
 */
package app.legal;

import androidx.compose.material.e_2;
import androidx.compose.material.p0_2;

import com.prirero.android.steps.HealthConnectPermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;
import androidx.compose.runtime.Composer;
import runtime.MutableStateHolder;

public final class HealthConnectPermissionContent implements Function2 {
    /**
     * Only 0 is tested; every other value takes the outer-layer path.
     */
    public final int mode;
    public final HealthConnectPermissionActivity activity;
    public final MutableStateHolder state;

    public HealthConnectPermissionContent(HealthConnectPermissionActivity healthConnectPermissionActivity, MutableStateHolder mutableStateHolder, int i) {
        this.mode = i;
        this.activity = healthConnectPermissionActivity;
        this.state = mutableStateHolder;
    }

    public final void content(Composer composer,  int i) {
        int i2 = this.mode;
        MutableStateHolder state = this.state;
        HealthConnectPermissionActivity activity = this.activity;
        switch (i2) {
            case 0:
                // When the low two bits of i equal 2 and the composer's J() check is true, Y() is
                // called and nothing is emitted on this pass.
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                p0_2.a(null, p0_2.d(composer), null, null, null, null, 0, false, null, false, null, 0.0f, 0, 0, 0, 0, 0, ComposableLambdas.composableLambda(1664239832, new com.prirero.android.steps.HealthConnectPermissionBody(activity, state), composer), composer, 0, 12582912, 131069);
                return;
            default:
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                // The nested instance is built with mode 0, so the inner call runs the p0_2.a
                // branch.
                e_2.m(null, null, 0, 0, null, 0.0f, ComposableLambdas.composableLambda(1196132310, new HealthConnectPermissionContent(activity, state, 0), composer), composer, 1572864, 63);
                return;
        }
    }

    /**
     * Both branches are the same: intObj must be a Number, which is unboxed into the flags, and
     * the call always returns Unit.
     */
    public final Object invoke(Object composerObj, Object intObj) {
        switch (this.mode) {
            case 0:
                content((Composer) composerObj, ((Number) intObj).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) composerObj, ((Number) intObj).intValue());
                return Unit.INSTANCE;

        }
    }
}
