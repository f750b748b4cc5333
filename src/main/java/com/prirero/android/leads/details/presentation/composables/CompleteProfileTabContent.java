/*
 * Captures the arguments of a complete-profile tab composable so it can be called again as a
 * function of a Composer and an Integer. $id picks CompleteProfileTab$lambda$1 or
 * CompleteProfileTabDefault$lambda$0, and both receive the same captured values plus the two
 * invoke arguments.
 */
package com.prirero.android.leads.details.presentation.composables;

import com.prirero.android.leads.details.presentation.BannerInfo;
import com.prirero.android.leads.details.presentation.CompleteProfileTabState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class CompleteProfileTabContent implements Function2 {
    public final int $id;
    public final int $$changed;
    public final int $$default;
    public final CompleteProfileTabState f$0;
    public final BannerInfo f$1;
    public final Function2 f$2;
    public final Function1 f$3;
    public final String f$4;
    public final boolean f$5;

    /**
     * The constructor order (state, string, banner, flag, then the two functions) differs from the
     * field numbering: f$4 holds the string and f$5 holds the flag.
     */
    public CompleteProfileTabContent(CompleteProfileTabState completeProfileTabState, String str, BannerInfo bannerInfo, boolean z, Function2 function2, Function1 function1, int i, int i2, int i3) {
        this.$id = i3;
        this.f$0 = completeProfileTabState;
        this.f$4 = str;
        this.f$1 = bannerInfo;
        this.f$5 = z;
        this.f$2 = function2;
        this.f$3 = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                // $$changed and $$default pass through unchanged. Only the two invoke arguments
                // vary from call to call.
                return CompleteProfileTabKt.CompleteProfileTab$lambda$1(this.f$0, this.f$4, this.f$1, this.f$5, this.f$2, this.f$3, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return CompleteProfileTabKt.CompleteProfileTabDefault$lambda$0(this.f$0, this.f$4, this.f$1, this.f$5, this.f$2, this.f$3, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
