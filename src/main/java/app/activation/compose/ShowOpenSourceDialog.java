/*
 * A singleton activation-page event whose key is computed by CommonUtils.randomUuid from a
 * StringTable entry. Equality depends only on type, so any two instances compare equal and share
 * one fixed hash code.
 */
package app.activation.compose;

import app.util.CommonUtils;

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent;

import text.StringTable;

public final class ShowOpenSourceDialog extends ActivationPageEvent {
    public static final ShowOpenSourceDialog INSTANCE = new ShowOpenSourceDialog();

    public ShowOpenSourceDialog() {
        super(CommonUtils.randomUuid(StringTable.get(4791)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowOpenSourceDialog)) {
            return false;
        }
        ShowOpenSourceDialog showOpenSourceDialog = (ShowOpenSourceDialog) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant so that it stays consistent with the type-only equals.
        return -2115850460;
    }

    @Override
    public final String toString() {
        return "ShowOpenSourceDialog";
    }
}
