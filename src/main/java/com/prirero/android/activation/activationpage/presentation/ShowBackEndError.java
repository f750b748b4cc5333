/*
 * Page event that carries a back-end error code and message alongside the randomUuid result passed
 * up to ActivationPageEvent.
 */
package com.prirero.android.activation.activationpage.presentation;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowBackEndError extends ActivationPageEvent {
    public final int errorCode;
    public final String message;

    public ShowBackEndError(int errorCode, String message) {
        super(CommonUtils.randomUuid(StringTable.get(6647)));
        this.errorCode = errorCode;
        this.message = message;
    }
}
