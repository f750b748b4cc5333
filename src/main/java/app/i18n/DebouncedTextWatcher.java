/*
 * Text watcher that passes the edited text, as a string, to a callback, but only after a quiet
 * gap. A change is reported when more than one second has passed since the previous change. For
 * example, changes at 0, 400 and 1600 ms report the first and the third.
 */
package app.i18n;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import com.prirero.android.ui.views.SwitchFunction1;

import kotlin.jvm.functions.Function1;

public final class DebouncedTextWatcher implements TextWatcher {
    public long lastChangeTime;
    public final long delay;
    public final Function1 callback;

    public DebouncedTextWatcher(SwitchFunction1 switchFunction1) {
        this.delay = 1000L;
        this.callback = switchFunction1;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reports the text only when the previous change is older than the delay
        if (SystemClock.elapsedRealtime() - this.lastChangeTime > this.delay) {
            String obj = String.valueOf(editable);
            this.callback.invoke(obj);
        }
        // Updated after every change, reported or not, so steady typing keeps suppressing reports.
        this.lastChangeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
