/*
 * Click listener that runs each stored target string in order. Each string is parsed as a
 * PrireRoUri, turned into a function and executed against the host fragment. A target that fails
 * to parse or run is logged as a warning with the string and the error, and the remaining targets
 * still run. A null function is skipped.
 */
package app.i18n;

import android.view.View;

import androidx.fragment.app.Fragment;

import text.StringTable;

import com.prirero.android.api.PrireRoUri;
import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ToolbarItemClickListener implements View.OnClickListener {
    public final List targets;
    public final Fragment host;

    public ToolbarItemClickListener(ArrayList arrayList, Fragment host) {
        this.targets = arrayList;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.host;
        Iterator it = this.targets.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            try {
                PrireRoFunction function = PrireRoUri.parse(str).toFunction();
                if (function != null) {
                    function.execute(host);
                }
            } catch (Exception e) {
                Logger2.logWarningWithThrowable("i0", new StringBuilder(StringTable.get(425)).append(str).toString(), e);
            }
        }
    }
}
