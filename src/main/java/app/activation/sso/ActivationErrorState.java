/*
 * An activation page event that carries an error message. Each instance gets the identifier
 * CommonUtils.randomUuid produces from string table entry 5478.
 */
package app.activation.sso;

import app.util.CommonUtils;

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent;

import text.StringTable;

public final class ActivationErrorState extends ActivationPageEvent {
    public final String message;

    public ActivationErrorState(String message) {
        super(CommonUtils.randomUuid(StringTable.get(5478)));
        this.message = message;
    }
}
