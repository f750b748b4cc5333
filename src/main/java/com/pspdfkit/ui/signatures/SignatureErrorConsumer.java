/*
 * Logs a failure as an error together with the contents of a list, under one of two log tags
 * chosen by an integer type. Type 0 uses the electronic signature fragment tag, and any other
 * value uses the signature picker fragment tag.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.utils.PdfLog;

import functions.ValueConsumer;

import text.StringTable;

import java.util.List;

public final class SignatureErrorConsumer implements ValueConsumer {
    public final int type;
    public final List target;

    public SignatureErrorConsumer(int type, List list) {
        this.type = type;
        this.target = list;
    }

    /**
     * The argument is cast to Throwable, so anything else passed here throws ClassCastException.
     * The message is the string-table text followed by the list's toString.
     */
    @Override
    public final void accept(Object throwable) {
        int type = this.type;
        List list = this.target;
        String message = StringTable.get(6178);
        switch (type) {
            case 0:
                PdfLog.e("PSPDFKit.ElectronicSignatureFragment", (Throwable) throwable, message + list);
                return;
            default:
                PdfLog.e("PSPDFKit.SignaturePickerFragment", (Throwable) throwable, message + list);
                return;
        }
    }
}
