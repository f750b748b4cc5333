/*
 * Compose content lambda that draws one search icon through e0_2.b. With useSearchIcon it uses
 * ComposeUtils.getIcon() labelled by a StringTable entry; otherwise it uses the ic_search drawable
 * labelled with the app's search string resource.
 */
package com.prirero.android.homefeed;

import androidx.compose.material.e0_2;

import app.branding.ComposeUtils;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;

import text.StringTable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SearchIconContent implements Function2 {

    public final boolean useSearchIcon;

    public SearchIconContent(final boolean useSearchIcon) {
        this.useSearchIcon = useSearchIcon;
    }

    @Override
    public final Object invoke(Object o, final Object n) {
        final Composer composer = (Composer) o;
        androidx.compose.runtime.d_2 composerImpl;
        // When the low two bits of the second argument equal 2 and J() returns true, only Y() runs
        // and no icon is drawn.
        if ((((Number) n).intValue() & 0x3) == 0x2 && (composerImpl = (androidx.compose.runtime.d_2) composer).J()) {
            composerImpl.Y();
        } else if (this.useSearchIcon) {
            final androidx.compose.runtime.d_2 currentComposer = (androidx.compose.runtime.d_2) composer;
            // Both branches place their icon between e0, called with a branch-specific constant,
            // and s(false).
            currentComposer.e0(-2009220651);
            e0_2.b(ComposeUtils.getIcon(), StringTable.getString(2536), null, 0L, currentComposer, 48, 12);
            currentComposer.s(false);
        } else {
            final androidx.compose.runtime.d_2 currentComposer = (androidx.compose.runtime.d_2) composer;
            currentComposer.e0(-2009053685);
            // This branch resolves the drawable through the composer and reads the label from the
            // application context.
            e0_2.b(ComposeUtils.painterResource(R.drawable.ic_search, currentComposer),
                    PrireRoApplication.Companion.getContext().getString(R.string.search), null, 0L, currentComposer, 0, 12);
            currentComposer.s(false);
        }
        return Unit.INSTANCE;
    }
}
