/*
 * Rebuilds navigation directions from an intent. The action id comes from an int extra and
 * defaults to -1 when absent; the arguments come from the "NAV_DIRECTIONS_BUNDLE" bundle extra.
 */
package app.lambdas;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import text.StringTable;

public final class NavArguments implements NavDirections {
    public final Intent intent;

    public NavArguments(Intent intent) {
        super();
        this.intent = intent;
    }

    @Override
    public final int getActionId() {
        return this.intent.getIntExtra(StringTable.get(2715), -1);
    }

    @Override
    public final Bundle getArguments() {
        // Returns null when the intent has no such bundle.
        return this.intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE");
    }
}
