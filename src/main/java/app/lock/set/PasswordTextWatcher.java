/*
 * Makes every text change in a watched field call SetLockFragment.spinCircle, whatever the mode.
 * The before-change and after-change hooks do nothing.
 */
package app.lock.set;

import android.text.Editable;
import android.text.TextWatcher;

import com.prirero.android.lock.app.set.SetLockFragment;

public final class PasswordTextWatcher implements TextWatcher {
    public final int mode;
    public final SetLockFragment fragment;

    public PasswordTextWatcher(SetLockFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Both branches run the same call, so mode only tells instances apart and does not change
     * behaviour.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
        SetLockFragment fragment = this.fragment;
        switch (i4) {
            case 0:
                fragment.spinCircle();
                return;
            default:
                fragment.spinCircle();
                return;
        }
    }
}
